package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.job.AcceptJobActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import dispatch.DispatchServer;

/** Jobs C1-C10: the instruction loop, push messages and what the dispatcher's instructions show the driver. */
@RunWith(RobolectricTestRunner.class)
public class InstructionJobsTest {

    private OnDuty duty;
    private JobAtWork work;

    @After
    public void tearDown() {
        if (duty != null) {
            duty.stop();
        }
        if (work != null) {
            work.stop();
        }
    }

    /** C1: an instruction is fetched, handled and reported handled; the app's answer is performed on the server. */
    @Test
    public void c1InstructionIsHandledAndAnswered() throws Exception {
        duty = OnDuty.logIn();
        UUID job = duty.addJob("J-101");
        assertTrue("allocation handled", duty.allocate(job));
        assertTrue("received performed", duty.awaitPerformed(InstructionType.JOB_RECEIVED, job));
    }

    /** C2: the "new instruction" push polls at once; a push of a type the app doesn't know is dropped. */
    @Test
    public void c2PushPollsInstructionsAtOnce() throws Exception {
        duty = OnDuty.logIn(server -> server.setting("instructionServiceDelay", 600));
        ProgramHost.await(() -> false, 5000); // the first poll after the start is over
        UUID instruction = duty.host.server.queueInstruction(duty.host.driverId, 40, null, "40");

        duty.push("999", null);
        duty.push("4", null);
        assertFalse("no poll for other pushes", ProgramHost.await(() -> duty.host.server.isHandled(duty.host.driverId, instruction), 3000));
        duty.push("1", null);
        assertTrue("polled on the push", ProgramHost.await(() -> duty.host.server.isHandled(duty.host.driverId, instruction), 10000));
    }

    /** C3: a new push token is registered with the server in the device info. */
    @Test
    public void c3NewPushTokenIsRegistered() throws Exception {
        duty = OnDuty.logIn();
        FirebaseMessaging.getInstance().deliverNewToken(duty.host.app, "token-c3-new");
        assertTrue("device info with the token", ProgramHost.await(() -> {
            JsonObject info = duty.host.server.getDeviceInfo(ProgramHost.DEVICE_ID);
            return info != null && info.has("gcmRegId") && "token-c3-new".equals(info.get("gcmRegId").getAsString());
        }, 20000));
    }

    /** C4: push 20 moves the app to the first valid server of the list; a list with none is ignored. */
    @Test
    public void c4ServerChangedByPush() throws Exception {
        duty = OnDuty.logIn();
        DispatchServer other = new DispatchServer().start();
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(duty.host.app);
            String before = prefs.getString("LOGGED_IN_SERVER", null);
            duty.push("20", "\"ftp://nowhere\"");
            assertEquals("a list with no valid server changes nothing", before, prefs.getString("LOGGED_IN_SERVER", null));

            duty.push("20", "\"not a server;" + other.getBaseUri() + "\"");
            assertEquals(other.getBaseUri(), prefs.getString("LOGGED_IN_SERVER", null));
            assertEquals("not a server;" + other.getBaseUri(),
                    prefs.getString(duty.string(R.string.settings_connection_server_uri_key), null));
        } finally {
            other.stop();
        }
    }

    /** C6, C7: a status set by the dispatcher and a ban are shown to the driver. */
    @Test
    public void c6c7StatusChangeAndBanAreShown() throws Exception {
        duty = OnDuty.logIn();
        assertTrue(duty.instruct(40, null, "40"));
        assertTrue("status change shown", OnDuty.awaitAlert(duty.string(R.string.instructionsFragment_driverStatusChangedDialogMsg)));
        assertTrue(duty.instruct(44, null, null));
        assertTrue("ban shown", OnDuty.awaitAlert(duty.string(R.string.instructionsFragment_bannedMsg)));
    }

    /** C8: a reassignment of the device does not log out a driver who logged in with a password. */
    @Test
    public void c8DeviceReassignedIgnoredForAPasswordLogin() throws Exception {
        duty = OnDuty.logIn();
        assertTrue(duty.instruct(46, null, ProgramHost.DEVICE_ID));
        assertFalse("no reassignment", OnDuty.awaitAlert(duty.string(R.string.mainActivity_device_reassigned_msg)));
        assertFalse(duty.main.isFinishing());
    }

    /** C5: the dispatcher's edit of the job reaches the app while the driver's finish waits to go out: the driver is warned. */
    @Test
    public void c5UpdateAgainstTheDriversFinishIsShown() throws Exception {
        work = new JobAtWork();
        work.host.server.setting("instructionServiceDelay", 600); // the app polls on pushes and its own instructions
        work.host.server.setting("enableAtDropOff", true);
        work.login().allocate(12.5).toPassengerOnBoard().hot(65);
        work.host.server.editJob(work.jobId, job -> job.addProperty("number", "J-100B"));
        work.confirmFinish();
        assertTrue("conflict shown", OnDuty.awaitAlert(work.host.app.getString(R.string.instructionsFragment_unresolved_doneJobVsUpdate_msg)));
        assertEquals("the finish is not performed", 0, work.performed(14));
    }

    /** C9: the dispatcher edits the driver's job: the app fetches it anew, keeps its own status and tells the driver. */
    @Test
    public void c9JobUpdatedByDispatcher() throws Exception {
        duty = OnDuty.logIn();
        UUID job = duty.addJob("J-109");
        assertTrue(duty.allocate(job));
        assertNotNull(OnDuty.awaitStarted(duty.main, AcceptJobActivity.class, 10000));
        duty.host.server.editJob(job, j -> j.addProperty("number", "J-109B"));
        duty.push("1", null);
        assertTrue("update shown", OnDuty.awaitAlert(duty.string(R.string.instructionsFragment_jobUpdatedDialogMsg, "J-109B")));
    }

    /** C10: the dispatcher cancels the driver's job: it is shown by its number and the accept screen closes. */
    @Test
    public void c10JobCancelledByDispatcher() throws Exception {
        duty = OnDuty.logIn();
        UUID job = duty.addJob("J-110");
        assertTrue(duty.allocate(job));
        assertNotNull(OnDuty.awaitStarted(duty.main, AcceptJobActivity.class, 10000));
        FragmentActivity accept = ProgramHost.next(duty.main);

        assertTrue(duty.instruct(13, job, null));
        assertTrue("cancel shown", OnDuty.awaitAlert(duty.string(R.string.instructionsFragment_cancelledJobDialogMsg, "J-110")));
        assertTrue(ProgramHost.await(accept::isFinishing, 10000));
    }
}
