package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.job.DoingJobDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E1–E9: the driver works an allocated job through its statuses up to the passenger on board. */
@RunWith(RobolectricTestRunner.class)
public class DoingJobTest {

    private JobAtWork w;

    @Before
    public void setUp() throws Exception {
        w = new JobAtWork();
        w.host.server.setting("coaAvailable", true);
        w.host.server.setting("enableDropIn5", true);
        w.host.server.setting("moveBackwardsBetweenStatuses", true);
        w.host.server.setting("onWayBackwardTimeout", -1);
        w.host.server.setting("atPickupBackwardTimeout", -1);
        w.login().allocate(12.5);
    }

    @After
    public void tearDown() {
        w.stop();
    }

    private String text(int id) {
        return w.main().getString(id);
    }

    /** E2, E3: on the way, at pickup and passenger on board, each reported to the server once. */
    @Test
    public void hotButtonReportsOnWayAtPickupAndPassengerOnBoard() {
        w.hot(20);
        assertEquals(text(R.string.mainActivity_fsm_DRIVER_AT_PICKUP), w.hotButton().getText().toString());
        w.hot(30);
        assertEquals(text(R.string.mainActivity_fsm_DRIVER_PASSENGER_ON_BOARD), w.hotButton().getText().toString());
        w.hot(40);
        assertEquals(1, w.performed(21));
        assertEquals(1, w.performed(22));
        assertEquals("Passenger on board",
                ((TextView) w.main().findViewById(R.id.statusBarFragment_stateTextView)).getText().toString());
    }

    /** E1: the job screen's next-step button reports the arrival and the screen stays for the next step. */
    @Test
    public void nextStepButtonOfTheJobScreenReportsArrival() {
        w.hot(20);
        ProgramHost.click(w.main().findViewById(R.id.mainActivity_jobDetailsButton));
        FragmentActivity screen = ProgramHost.next(w.main());
        assertTrue(screen instanceof DoingJobDetailsActivity);
        Button next = screen.findViewById(R.id.doingJobDetailsActivity_fsmButton);
        assertEquals(text(R.string.doingJobActivity_caption_fsm_DRIVER_AT_PICKUP), next.getText().toString());

        next.performLongClick();
        assertTrue(ProgramHost.await(() -> w.serverStatus() == 30, 30000));
        assertTrue(ProgramHost.await(() -> text(R.string.doingJobActivity_caption_fsm_DRIVER_PASSENGER_ON_BOARD)
                .equals(next.getText().toString()), 30000));
        assertFalse(screen.isFinishing());
    }

    /** E4: "drop in 5" from the menu once the passenger is on board. */
    @Test
    public void dropInFiveFromTheMenu() {
        w.toPassengerOnBoard();
        w.menu(text(R.string.mainActivity_fsm_DRIVER_DROP_IN_5));
        assertTrue("server got DROP_IN_5", ProgramHost.await(() -> w.serverStatus() == 60, 30000));
    }

    /** E6: stepping back from at pickup to on the way. */
    @Test
    public void stepBackFromPickupToOnTheWay() {
        w.hot(20);
        w.hot(30);
        w.menu(text(R.string.mainActivity_fsm_DRIVER_BACK_ON_WAY));
        assertTrue("server back on the way", ProgramHost.await(() -> w.serverStatus() == 20, 30000));
        assertTrue(ProgramHost.await(() -> text(R.string.mainActivity_fsm_DRIVER_AT_PICKUP)
                .equals(w.hotButton().getText().toString()), 30000));
    }

    /** E9: cancel on arrival; the server cancels the job and confirms, the app drops it. */
    @Test
    public void cancelOnArrivalDropsTheJob() {
        w.hot(20);
        w.hot(30);
        w.menu(text(R.string.mainActivity_fsm_DRIVER_CANCEL_ON_ARRIVAL));
        assertTrue("server cancelled on arrival", ProgramHost.await(() -> w.serverStatus() == 120, 30000));
        assertTrue("job gone from the main screen\n" + ProgramHost.describe(w.main()), ProgramHost.await(w::jobGone, 30000));
    }
}
