package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryItemActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

/** Section F: the job history. */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest {

    private DriverAtWork driver;

    @Before
    public void setUp() throws Exception {
        driver = new DriverAtWork();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** F1: today's finished job is listed, and a tap opens its details. */
    @Test
    public void finishedJobIsListedAndOpens() {
        driver.online();
        UUID job = driver.host.server.addJob("H-11", "Tower Bridge", 51.5055, -0.0754, "Paddington", 51.5154, -0.1755, 30);
        driver.handled(driver.host.server.allocateJob(job, driver.host.driverId));
        driver.handled(driver.host.server.queueInstruction(driver.host.driverId, 14, job, null));

        driver.menu("History");
        FragmentActivity history = DriverAtWork.opened(DriverAtWork.main(), JobHistoryListActivity.class);
        assertTrue(DriverAtWork.awaitShown(history, "H-11"));
        assertTrue(DriverAtWork.shows(history, "Tower Bridge"));
        DriverAtWork.tapRow(history, "H-11");

        FragmentActivity item = DriverAtWork.opened(history, JobHistoryItemActivity.class);
        assertTrue(DriverAtWork.awaitShown(item, "Paddington"));
    }

    /** F1: with future jobs on, a job booked for tomorrow is listed on the Future tab. */
    @Test
    public void bookedJobIsOnTheFutureTab() {
        driver.host.server.setting("displayFutureJobs", true);
        driver.online();
        UUID job = driver.host.server.addJob("H-21", "Tower Bridge", 51.5055, -0.0754, "Paddington", 51.5154, -0.1755, 30);
        driver.host.server.editJob(job, j -> j.addProperty("jobDate", System.currentTimeMillis() + 20 * 3600_000L));
        driver.host.server.bookJob(job, driver.host.driverId);

        driver.menu("History");
        FragmentActivity history = DriverAtWork.opened(DriverAtWork.main(), JobHistoryListActivity.class);
        assertTrue(history.findViewById(R.id.jobHistoryListFragment_futureJobsButton).isSelected());
        assertTrue(DriverAtWork.awaitShown(history, "H-21"));
    }
}
