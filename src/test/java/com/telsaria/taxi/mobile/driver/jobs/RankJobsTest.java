package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.zones.AvailableRankZoneListActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.zones.RankServiceQueuesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

/** Section H: joining and leaving ranks, the rank position and the rank's service queues. */
@RunWith(RobolectricTestRunner.class)
public class RankJobsTest {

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
        assertTrue("status RANK sent", ProgramHost.await(() -> driver.host.server.getDriverStatus(driver.host.driverId) == 30, 20000));
        assertTrue(DriverAtWork.awaitShown(DriverAtWork.main(), "Rank #"));
    }

    /** H1 */
    @Test
    public void driverJoinsARankFromTheRankList() {
        driver.menu("Ranks");
        FragmentActivity list = DriverAtWork.opened(DriverAtWork.main(), AvailableRankZoneListActivity.class);
        assertTrue(DriverAtWork.awaitShown(list, "Central Station"));
        DriverAtWork.tapRow(list, "Central Station");
        assertTrue(ProgramHost.pressDialogButton(list, "JOIN_RANK_ZONE_CONFIRM", android.R.id.button1));

        assertTrue("the app reports status RANK", ProgramHost.await(() -> driver.host.server.getDriverStatus(driver.host.driverId) == 30, 30000));
        assertTrue("the list closes", ProgramHost.await(list::isFinishing, 5000));
        assertTrue(DriverAtWork.awaitShown(DriverAtWork.main(), "Rank #"));
    }

    /** H2: the position the server reports reaches the status bar, and reaching the front is told. */
    @Test
    public void rankPositionFollowsTheQueue() {
        UUID queue = driver.host.server.getServiceQueues(rank).get(0);
        UUID other = driver.host.server.addDriver("driver2", "secret2", "Bea Driver", "18", null);
        driver.host.server.queueInstruction(other, 41, null, rank.toString());
        driver.host.server.queueInstruction(other, 413, null, queue.toString());
        inRank();
        driver.handled(driver.host.server.queueInstruction(driver.host.driverId, 413, null, queue.toString()));
        assertTrue(DriverAtWork.awaitShown(DriverAtWork.main(), "Rank #2"));

        driver.host.server.queueInstruction(other, 42, null, null);
        assertTrue("position polled", DriverAtWork.awaitShown(DriverAtWork.main(), "Rank #1"));
        assertNotNull("first in the queue told", DriverAtWork.dialog("You are first in the queues: \"Airport\""));
    }

    /** H3 */
    @Test
    public void driverLeavesTheRank() {
        inRank();
        driver.perform("Leave rank");
        assertTrue("DRIVER_LEAVE_RANK performed", ProgramHost.await(() -> driver.host.server.getPerformed(driver.host.driverId)
                .stream().anyMatch(i -> i.get("type").getAsString().matches("27|DRIVER_LEAVE_RANK")), 30000));
        assertEquals(20, driver.host.server.getDriverStatus(driver.host.driverId));
        assertTrue(ProgramHost.await(() -> !DriverAtWork.shows(DriverAtWork.main(), "Rank #"), 10000));
    }

    /** H4: the queues screen joins a queue and shows the position. */
    @Test
    public void driverJoinsAServiceQueue() {
        inRank();
        ProgramHost.click(DriverAtWork.main().findViewById(R.id.mainActivity_rankServiceQueuesButton));
        FragmentActivity queues = DriverAtWork.opened(DriverAtWork.main(), RankServiceQueuesActivity.class);
        assertTrue(DriverAtWork.awaitShown(queues, "Airport"));
        ProgramHost.click(joinButton(queues, 0));
        DriverAtWork.pressLatestAlert("Airport");

        assertTrue("queue position shown", DriverAtWork.awaitShown(queues, "#1"));
    }

    /** H4: the OK on the joined-rank notice opens the queues of the rank the driver joined. */
    @Test
    public void joinedRankNoticeOpensTheRanksQueues() {
        inRank();
        android.app.Dialog notice = DriverAtWork.dialog("You joined the rank Central Station");
        ProgramHost.click(((android.app.AlertDialog) notice).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        FragmentActivity queues = DriverAtWork.opened(DriverAtWork.main(), RankServiceQueuesActivity.class);
        assertTrue(DriverAtWork.awaitShown(queues, "Airport"));
    }

    private static android.view.View joinButton(FragmentActivity queues, int row) {
        androidx.recyclerview.widget.RecyclerView list = queues.findViewById(R.id.rankServiceQueuesFragment_queuesRecyclerView);
        return list.getChildAt(row).findViewById(R.id.rankServiceQueue_joinImageView);
    }
}
