package com.telsaria.taxi.mobile.driver.jobs;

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

import java.util.UUID;

/** Section I: bidding on prebooked jobs and the bids badge. */
@RunWith(RobolectricTestRunner.class)
public class BidJobsTest {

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

    private static View firstCard(FragmentActivity list, int id) {
        RecyclerView cards = list.findViewById(R.id.driverBidListFragment_bidsRecyclerView);
        return cards.getChildAt(0).findViewById(id);
    }

    /** I2: the badge counts the open bids and follows the push "bids updated". */
    @Test
    public void badgeCountsOpenBids() {
        assertTrue(DriverAtWork.awaitShown(DriverAtWork.main(), "(1)"));
        UUID second = driver.host.server.addJob("P-43", "Euston", 51.528, -0.1337, null, 0, 0, 20);
        driver.host.server.openForBids(second);
        driver.push("40");
        assertTrue(DriverAtWork.awaitShown(DriverAtWork.main(), "(2)"));
    }

    /** I1: a long press on Bid places the bid with the server. */
    @Test
    public void driverPlacesABid() {
        FragmentActivity list = bidList();
        ProgramHost.click(firstCard(list, R.id.viewHolder_cardView));
        View bid = firstCard(list, R.id.viewHolder_bidButton);
        bid.performLongClick();
        ProgramHost.idle();
        assertTrue("the server has the bid", ProgramHost.await(() -> driver.host.server.getBidders(job).contains(driver.host.driverId), 20000));
    }

    /** I1: a bid taken by another driver leaves the list on the push. */
    @Test
    public void takenBidLeavesTheList() {
        FragmentActivity list = bidList();
        driver.host.server.allocateJob(job, driver.host.server.addDriver("driver2", "secret2", "Bea Driver", "18", null));
        driver.push("50", "\"" + job + "\"");
        assertTrue(ProgramHost.await(() -> !DriverAtWork.shows(list, "Kings Cross"), 20000));
    }
}
