package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

/** The rules under section F: the chosen period filters the history and is kept for the next visit. */
@RunWith(RobolectricTestRunner.class)
public class HistoryRulesTest {

    private DriverAtWork driver;

    @Before
    public void setUp() throws Exception {
        driver = new DriverAtWork();
        driver.online();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private void finished(String number, long jobDate) {
        UUID job = driver.host.server.addJob(number, "Tower Bridge", 51.5055, -0.0754, null, 0, 0, 30);
        driver.host.server.editJob(job, j -> j.addProperty("jobDate", jobDate));
        driver.handled(driver.host.server.allocateJob(job, driver.host.driverId));
        driver.handled(driver.host.server.queueInstruction(driver.host.driverId, 14, job, null));
    }

    private FragmentActivity openHistory() {
        driver.menu("History");
        return DriverAtWork.opened(DriverAtWork.main(), JobHistoryListActivity.class);
    }

    @Test
    public void chosenPeriodFiltersAndIsKept() {
        finished("H-NOW", System.currentTimeMillis());
        finished("H-OLD", System.currentTimeMillis() - 40L * 24 * 3600 * 1000);

        FragmentActivity history = openHistory();
        assertTrue(DriverAtWork.awaitShown(history, "H-NOW"));
        ProgramHost.click(history.findViewById(R.id.jobHistoryListFragment_periodButton));
        DriverAtWork.pickMenuItem(history, "SELECT_PERIOD", "This week");
        assertTrue(DriverAtWork.awaitShown(history, "H-NOW"));
        assertFalse(DriverAtWork.shows(history, "H-OLD"));
        history.finish();
        ProgramHost.idle();

        FragmentActivity again = openHistory();
        assertEquals("This week", ((Button) again.findViewById(R.id.jobHistoryListFragment_periodButton)).getText().toString());
        assertTrue(DriverAtWork.awaitShown(again, "H-NOW"));
        assertFalse(DriverAtWork.shows(again, "H-OLD"));
    }
}
