package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.Process;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.activities.RepairActivity;
import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.PreferenceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Jobs N1-N5: stability issues, the push check, the position trail and crash reports. */
@RunWith(RobolectricTestRunner.class)
public class StabilityJobsTest {

    private OnDuty duty;

    @After
    public void tearDown() {
        if (duty != null) {
            duty.stop();
        }
    }

    private boolean issueRaised(String type, String details) {
        for (JsonObject issue : duty.host.server.getIssues()) {
            if (type.equals(issue.get("type").getAsString()) && issue.has("details")
                    && issue.get("details").getAsString().contains(details)) {
                return true;
            }
        }
        return false;
    }

    /** N1: a shutdown of the device noted before the start is reported once, with the battery state; a fresh install is no data clear. */
    @Test
    public void n1RebootIsReportedAsAStabilityIssue() throws Exception {
        long shutdown = System.currentTimeMillis() - 3_600_000;
        duty = OnDuty.logIn(server -> PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("SHUTDOWN_PERFORMED_DATE", shutdown).putBoolean("DEVICE_LOW_BATTERY_STATE", true).commit());

        assertTrue("reboot reported", ProgramHost.await(() -> !reboots().isEmpty(), 20000));
        ProgramHost.await(() -> false, 1000);
        List<JsonObject> reboots = reboots();
        assertEquals("reported once: " + reboots, 1, reboots.size());
        assertEquals(shutdown, reboots.get(0).get("date").getAsLong());
        assertEquals("Battery state was low", reboots.get(0).get("details").getAsString());
        assertTrue("no data clear reported", issues(duty.host, 1000).isEmpty());
        assertTrue("the push registration is not reported missing", issues(duty.host, 3000).isEmpty());
    }

    /** The DEVICE_REBOOTED issues the app reported. */
    private List<JsonObject> reboots() {
        return issues(duty.host, 4000);
    }

    /** The stability issues of the type that the app reported. */
    private static List<JsonObject> issues(ProgramHost host, int type) {
        List<JsonObject> issues = new java.util.ArrayList<>();
        for (JsonObject issue : host.server.getStabilityIssues(host.driverId)) {
            if (issue.get("issueType").getAsInt() == type) {
                issues.add(issue);
            }
        }
        return issues;
    }

    /**
     * N1: a soft clear of the data on the repair screen (N6), an hour after the install, is
     * reported at the next start as a soft clear (1100), not as a full one (1000).
     */
    @Test
    public void softClearIsReportedAtTheNextStart() throws Exception {
        ProgramHost host = new ProgramHost();
        try {
            shadowOf(host.app.getPackageManager()).getInternalMutablePackageInfo(host.app.getPackageName()).firstInstallTime -= 3_600_000;
            FragmentActivity login = LoginSteps.loginScreen(host);
            ProgramHost.click(login.findViewById(R.id.baseLoginFragment_settingsImageView));
            PreferenceActivity settings = Robolectric.buildActivity(PreferenceActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
            // the admin's five taps on the session info show the repair item
            Preference sessionInfo = settings.findPreference(settings.getString(R.string.settings_session_info_key));
            for (int i = 0; i < 5; i++) {
                sessionInfo.getOnPreferenceClickListener().onPreferenceClick(sessionInfo);
            }
            Preference repair = settings.findPreference(settings.getString(R.string.settings_repair_key));
            repair.getOnPreferenceClickListener().onPreferenceClick(repair);
            Activity screen = Robolectric.buildActivity(RepairActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
            ProgramHost.click(screen.findViewById(R.id.repairActivity_clearDataButton));
            assertTrue("app ended", ProgramHost.await(() -> ShadowProcess.wasKilled(Process.myPid()), 10000));

            // the next start (here in the same process, on the same login screen): the
            // application's preference step, then the driver logs in
            ((ChinaAppScope_Metacode.MetaScopeImpl<?>) MetaHelper.appMetaScope())
                    .com_telsaria_china_prefs_SharedPreferencesInitializer_ChinaAppScope_MetaProducer().getInstance().init();
            LoginSteps.logIn(login, ProgramHost.LOGIN, ProgramHost.PASSWORD);
            assertTrue("soft clear reported", ProgramHost.await(() -> !issues(host, 1100).isEmpty(), 30000));
            assertTrue("no full clear reported", issues(host, 1000).isEmpty());
        } finally {
            host.stop();
        }
    }

    /** N2: the server's push check is confirmed with the check's id. */
    @Test
    public void n2PushCheckIsConfirmed() throws Exception {
        duty = OnDuty.logIn();
        duty.push("30", "\"check-n2\"");
        assertTrue("push confirmed", ProgramHost.await(() -> issueRaised("PUSH_RECEIVED", "check-n2"), 20000));
    }

    /** N3: volume up and down held a second: the driver's description and the zipped screenshot and device state reach the server. */
    @Test
    public void n3VolumeChordSendsTheDeviceState() throws Exception {
        duty = OnDuty.logIn();
        duty.main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        duty.main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("description asked", ProgramHost.await(() -> JobAtWork.shown(duty.main, "SEND_DEVICE_STATE_CONFIRM"), 10000));
        Dialog ask = ((DialogFragment) duty.main.getSupportFragmentManager().findFragmentByTag("SEND_DEVICE_STATE_CONFIRM")).getDialog();
        ((EditText) ask.findViewById(R.id.enterTextDialogFragment_editText)).setText("Map froze");
        assertTrue(ProgramHost.pressDialogButton(duty.main, "SEND_DEVICE_STATE_CONFIRM", android.R.id.button1));

        assertTrue("sent", ProgramHost.await(() -> duty.host.server.getDeviceState(duty.host.driverId) != null, 20000));
        Map<String, byte[]> sent = duty.host.server.getDeviceState(duty.host.driverId);
        assertEquals("Map froze", new String(sent.get("description"), StandardCharsets.UTF_8));
        List<String> entries = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(sent.get("file")))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                entries.add(entry.getName());
            }
        }
        assertTrue(entries.toString(), entries.contains("screenshot.jpeg") && entries.contains("device_state.txt"));
    }

    /** N4: the phone's positions reach the server in the network status batches. */
    @Test
    public void n4PositionsAreSentToTheServer() throws Exception {
        duty = OnDuty.logIn(server -> server.setting("dnsServiceDelay", 1));
        duty.host.gpsAt(51.5007, -0.1246);

        assertTrue("position on the server", ProgramHost.await(() -> duty.host.server.getPosition(duty.host.driverId) != null, 30000));
        double[] position = duty.host.server.getPosition(duty.host.driverId);
        assertEquals(51.5007, position[0], 1e-4);
        assertEquals(-0.1246, position[1], 1e-4);
    }

    /** N5: an uncaught exception is reported to the server with the driver's callsign, the installed build, the thread and the failure. */
    @Test
    public void n5CrashIsReported() throws Exception {
        duty = OnDuty.logIn();
        Thread failing = new Thread(() -> {
            throw new IllegalStateException("n5-probe failure");
        }, "n5-worker");
        failing.start();
        failing.join();
        assertTrue("crash reported", ProgramHost.await(() -> issueRaised("DEVICE_ERROR", "n5-probe failure"), 20000));
        assertTrue("named by the driver's callsign and the thread", issueRaised("DEVICE_ERROR", "[17, 52001075, n5-worker]"));
    }
}
