package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    /** N1: a shutdown of the device noted before the start is reported once, with the battery state. */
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
    }

    /** The DEVICE_REBOOTED issues the app reported. */
    private List<JsonObject> reboots() {
        List<JsonObject> reboots = new java.util.ArrayList<>();
        for (JsonObject issue : duty.host.server.getStabilityIssues(duty.host.driverId)) {
            if (issue.get("issueType").getAsInt() == 4000) {
                reboots.add(issue);
            }
        }
        return reboots;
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

    /** N5: an uncaught exception is reported to the server with the driver's callsign, the thread and the failure. */
    @Test
    public void n5CrashIsReported() throws Exception {
        duty = OnDuty.logIn();
        Thread failing = new Thread(() -> {
            throw new IllegalStateException("n5-probe failure");
        }, "n5-worker");
        failing.start();
        failing.join();
        assertTrue("crash reported", ProgramHost.await(() -> issueRaised("DEVICE_ERROR", "n5-probe failure"), 20000));
        assertTrue("named by the driver's callsign and the thread", issueRaised("DEVICE_ERROR", "[17, 0, n5-worker]"));
    }
}
