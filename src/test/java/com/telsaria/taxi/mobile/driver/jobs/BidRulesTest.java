package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.bids.DriverBidListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/** The rules under section I: refused and rejected bids, and a won bid. */
@RunWith(RobolectricTestRunner.class)
public class BidRulesTest {

    private DriverAtWork driver;
    private UUID job;

    @Before
    public void setUp() throws Exception {
        driver = new DriverAtWork("displayDriverBids", true, "updateBidsInterval", 2);
        job = driver.host.server.addJob("P-42", "Kings Cross", 51.5308, -0.1238, "Heathrow", 51.47, -0.4543, 55);
        driver.host.server.openForBids(job);
        driver.online();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private FragmentActivity bidList() {
        View button = DriverAtWork.main().findViewById(R.id.mainActivity_driverBidsButton);
        assertTrue("bids button shown", ProgramHost.await(() -> button.getVisibility() == View.VISIBLE, 20000));
        ProgramHost.click(button);
        FragmentActivity list = DriverAtWork.opened(DriverAtWork.main(), DriverBidListActivity.class);
        assertTrue("the bid is listed", DriverAtWork.awaitShown(list, "Kings Cross"));
        return list;
    }

    private void bid(FragmentActivity list) {
        RecyclerView cards = list.findViewById(R.id.driverBidListFragment_bidsRecyclerView);
        ProgramHost.click(cards.getChildAt(0).findViewById(R.id.viewHolder_cardView));
        cards.getChildAt(0).findViewById(R.id.viewHolder_bidButton).performLongClick();
        ProgramHost.idle();
    }

    /** A bid on a job another driver got meanwhile is refused by the server, and the driver is told. */
    @Test
    public void bidOnATakenJobIsNotPlaced() {
        FragmentActivity list = bidList();
        driver.host.server.allocateJob(job, driver.host.server.addDriver("driver2", "secret2", "Bea Driver", "18", null));
        bid(list);
        assertTrue(ProgramHost.await(() -> "Your bid was not placed".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 20000));
        assertFalse(driver.host.server.getBidders(job).contains(driver.host.driverId));
    }

    /** BID_REJECTED: the dispatcher's reason is shown and the bid is gone on the server. */
    @Test
    public void rejectedBidShowsTheReason() {
        FragmentActivity list = bidList();
        bid(list);
        assertTrue(ProgramHost.await(() -> driver.host.server.getBidders(job).contains(driver.host.driverId), 20000));
        driver.handled(driver.host.server.queueInstruction(driver.host.driverId, 90, job, "Another driver is closer"));
        assertNotNull(DriverAtWork.dialog("Another driver is closer"));
        assertFalse(driver.host.server.getBidders(job).contains(driver.host.driverId));
    }

    /** A won bid arrives as an allocation: the job is the driver's and the bids button goes. */
    @Test
    public void wonBidArrivesAsAnAllocation() {
        FragmentActivity list = bidList();
        bid(list);
        assertTrue(ProgramHost.await(() -> driver.host.server.getBidders(job).contains(driver.host.driverId), 20000));
        driver.handled(driver.host.server.allocateJob(job, driver.host.driverId));
        assertTrue("job received", ProgramHost.await(() -> driver.host.server.getJob(job).get("status").getAsInt() >= 10, 20000));
        list.finish();
        ProgramHost.idle();
        assertTrue(ProgramHost.await(() -> DriverAtWork.main().findViewById(R.id.mainActivity_driverBidsButton).getVisibility() == View.GONE, 20000));
        assertTrue(DriverAtWork.awaitShown(DriverAtWork.main(), "P-42"));
    }
}
