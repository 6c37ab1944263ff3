package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.zones.RankServiceQueuesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.UUID;

/** The rules under section H: the dispatcher's rank instructions and leaving service queues. */
@RunWith(RobolectricTestRunner.class)
public class RankRulesTest {

    private DriverAtWork driver;
    private UUID rank;

    @Before
    public void setUp() throws Exception {
        driver = new DriverAtWork("rankPositionServiceDelay", 1);
        rank = driver.host.server.addRankZone("Central Station", 51.5, -0.12, "Airport", "Local");
        driver.online();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private void inRank() {
        driver.handled(driver.host.server.queueInstruction(driver.host.driverId, 41, null, rank.toString()));
        assertTrue(DriverAtWork.awaitShown(DriverAtWork.main(), "Rank #"));
    }

    /** DRIVER_LEFT_RANK from the dispatcher: the reason is shown and the driver is ONLINE again. */
    @Test
    public void dispatcherTakesTheDriverOutOfTheRank() {
        inRank();
        driver.handled(driver.host.server.queueInstruction(driver.host.driverId, 42, null, "Too far from the rank"));
        assertNotNull(DriverAtWork.dialog("You left the rank: Too far from the rank"));
        assertTrue("ONLINE sent", ProgramHost.await(() -> driver.host.server.getDriverStatus(driver.host.driverId) == 20, 20000));
        assertTrue(ProgramHost.await(() -> !DriverAtWork.shows(DriverAtWork.main(), "Rank #"), 10000));
    }

    /** DRIVER_JOIN_RANK_FAILED: the dispatcher's reason is shown, the driver stays ONLINE. */
    @Test
    public void refusedJoinShowsTheReason() {
        driver.handled(driver.host.server.queueInstruction(driver.host.driverId, 43, null, "The rank is full"));
        assertNotNull(DriverAtWork.dialog("The rank is full"));
        assertEquals(20, driver.host.server.getDriverStatus(driver.host.driverId));
    }

    /** DRIVER_LEFT_RANK_SERVICE_QUEUE from the dispatcher: its message is shown whole, semicolons and all. */
    @Test
    public void queueLeftNoticeShowsItsWholeMessage() {
        List<UUID> queues = driver.host.server.getServiceQueues(rank);
        inRank();
        driver.handled(driver.host.server.queueInstruction(driver.host.driverId, 411, null, queues.get(0) + ";Queue closed; rejoin at six"));
        assertNotNull(DriverAtWork.dialog("Queue closed; rejoin at six"));
    }

    /** Leaving one of two queues leaves that queue; leaving the last one leaves the rank. */
    @Test
    public void leavingTheLastQueueLeavesTheRank() {
        List<UUID> queues = driver.host.server.getServiceQueues(rank);
        inRank();
        driver.handled(driver.host.server.queueInstruction(driver.host.driverId, 413, null, queues.get(0) + ";" + queues.get(1)));
        ProgramHost.click(DriverAtWork.main().findViewById(R.id.mainActivity_rankServiceQueuesButton));
        FragmentActivity screen = DriverAtWork.opened(DriverAtWork.main(), RankServiceQueuesActivity.class);
        assertTrue(ProgramHost.await(() -> leave(screen, 0) != null && leave(screen, 1) != null, 20000));

        ProgramHost.click(leave(screen, 0));
        DriverAtWork.pressLatestAlert("Airport");
        assertTrue("one queue left", ProgramHost.await(() -> leave(screen, 0) == null && leave(screen, 1) != null, 20000));
        assertEquals(30, driver.host.server.getDriverStatus(driver.host.driverId));

        ProgramHost.click(leave(screen, 1));
        DriverAtWork.pressLatestAlert("Local");
        assertTrue("the rank left", ProgramHost.await(() -> driver.host.server.getDriverStatus(driver.host.driverId) == 20, 20000));
        assertTrue("the screen closes", ProgramHost.await(screen::isFinishing, 10000));
    }

    /** The row's leave button when it shows, else null. */
    private static View leave(FragmentActivity screen, int row) {
        RecyclerView list = screen.findViewById(R.id.rankServiceQueuesFragment_queuesRecyclerView);
        if (list == null || list.getChildCount() <= row) return null;
        View button = list.getChildAt(row).findViewById(R.id.rankServiceQueue_leaveImageView);
        return button.getVisibility() == View.VISIBLE ? button : null;
    }
}
