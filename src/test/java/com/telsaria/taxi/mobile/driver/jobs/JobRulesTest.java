package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the job's statuses rest on: the finish time limit, and the dispatcher's cancellation. */
@RunWith(RobolectricTestRunner.class)
public class JobRulesTest {

    private JobAtWork w;

    @Before
    public void setUp() throws Exception {
        w = new JobAtWork();
    }

    @After
    public void tearDown() {
        w.stop();
    }

    /** FINISH_TIME_LIMIT: a finish too soon after "on the way" is refused; nothing reaches the server. */
    @Test
    public void finishBeforeTheTimeLimitIsRefused() {
        w.host.server.setting("finishTimeLimit", 30);
        w.login().allocate(12.5).toPassengerOnBoard();
        w.hotButton().performLongClick();
        assertTrue("the limit is shown\n" + ProgramHost.describe(w.main()),
                ProgramHost.await(() -> JobAtWork.shown(w.main(), "FINISH_TIME_LIMIT"), 30000));
        assertEquals(40, w.serverStatus());
        assertEquals(0, w.performed(245));
        assertEquals(0, w.performed(54));
    }

    /** IN(JOB_CANCELLED): the dispatcher cancels the job on the way; the app drops it and shows the driver status. */
    @Test
    public void jobCancelledByTheDispatcherIsDropped() {
        w.login().allocate(12.5);
        w.hot(20);
        java.util.UUID cancel = w.host.server.queueInstruction(w.host.driverId, 13, w.jobId, null);
        assertTrue(ProgramHost.await(() -> w.host.server.isHandled(w.host.driverId, cancel), 30000));
        assertTrue("job gone from the main screen\n" + ProgramHost.describe(w.main()), ProgramHost.await(w::jobGone, 30000));
        assertTrue(ProgramHost.await(() -> !w.main().getString(R.string.mainActivity_fsm_DRIVER_AT_PICKUP)
                .equals(w.hotButton().getText().toString()), 30000));
    }
}
