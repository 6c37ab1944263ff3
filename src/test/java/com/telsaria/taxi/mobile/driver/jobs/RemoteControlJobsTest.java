package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.ui.activities.RemoteControlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/** Jobs M1-M3: support's remote commands, answered to the server, and the device captured by them. */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlJobsTest {

    private OnDuty duty;

    @Before
    public void setUp() throws Exception {
        duty = OnDuty.logIn();
    }

    @After
    public void tearDown() {
        duty.stop();
    }

    private UUID command(int cmd, String details) {
        return duty.host.server.queueRemoteCommand(ProgramHost.DEVICE_ID, cmd, details);
    }

    /** Pushes "new remote commands" and waits for the answers to the given requests. */
    private void pushAndAwait(UUID... requests) {
        duty.push("3", null);
        assertTrue("commands answered", ProgramHost.await(() -> {
            for (UUID request : requests) {
                if (duty.host.server.getRemoteResult(request) == null) {
                    return false;
                }
            }
            return true;
        }, 20000));
    }

    private String answer(UUID request) {
        return duty.host.server.getRemoteResult(request);
    }

    /** M1: reading commands are run on the push and answered; they leave the driver working. */
    @Test
    public void m1ReadingCommandsAreAnsweredOnPush() {
        UUID info = command(4, null);
        UUID table = command(7, "INSTRUCTIONS");
        UUID note = command(13, "Please call support");
        pushAndAwait(info, table, note);

        assertTrue(answer(info), answer(info).contains(ProgramHost.DEVICE_ID));
        assertTrue(answer(table), answer(table).contains("TYPE"));
        boolean shown = false;
        for (Notification notification : shadowOf((NotificationManager) duty.host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            shown |= "Please call support".equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        assertTrue("support's note shown", shown);
        assertNull("no lock screen for reading commands", OnDuty.awaitStarted(duty.main, RemoteControlActivity.class, 500));
    }

    /** M2: a command that changes the device locks the driver out until EXIT, which closes the lock screen. */
    @Test
    public void m2CapturingCommandLocksTheScreenUntilExit() {
        UUID set = command(11, "RC_PROBE_KEY=on");
        pushAndAwait(set);
        assertEquals("on", PreferenceManager.getDefaultSharedPreferences(duty.host.app).getString("RC_PROBE_KEY", null));

        assertNotNull("lock screen opened", OnDuty.awaitStarted(duty.main, RemoteControlActivity.class, 5000));
        FragmentActivity lock = ProgramHost.next(duty.main);
        lock.onBackPressed();
        assertFalse("back does not leave the lock screen", lock.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());

        UUID exit = command(1, null);
        pushAndAwait(exit);
        assertTrue("EXIT closes the lock screen", ProgramHost.await(lock::isFinishing, 5000));
    }

    /** M3: an update asked for by support is downloaded and handed to the installer. */
    @Test
    public void m3UpdateAskedBySupportIsDownloadedAndOffered() {
        duty.host.server.setUpdatePackage(Long.MAX_VALUE / 2, new byte[]{1, 2, 3, 4, 5}, false);
        UUID update = command(6, String.valueOf(Long.MAX_VALUE / 2));
        pushAndAwait(update);
        assertTrue(answer(update), answer(update).contains("downloaded:"));

        Intent[] installer = new Intent[1];
        assertTrue("installer opened", ProgramHost.await(() -> {
            for (Intent intent; (intent = shadowOf(duty.host.app).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
                    installer[0] = intent;
                    return true;
                }
            }
            return false;
        }, 5000));
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
    }

    /** A failing command is answered with its error, an unknown one as unknown, and the batch goes on. */
    @Test
    public void failedAndUnknownCommandsAreAnsweredWithoutStoppingTheBatch() {
        UUID bad = command(9, "not a position");
        UUID unknown = command(99, null);
        UUID info = command(4, null);
        pushAndAwait(bad, unknown, info);

        assertTrue(answer(bad), answer(bad).startsWith("error:"));
        assertEquals("unknown command", answer(unknown));
        assertTrue(answer(info), answer(info).contains(ProgramHost.DEVICE_ID));
    }

    /** Commands run in the order sent: SQL changes are seen by a later table read; settings hide passwords. */
    @Test
    public void commandsRunInOrderAndSettingsHidePasswords() {
        PreferenceManager.getDefaultSharedPreferences(duty.host.app).edit().putString("ADMIN_PASSWORD", "hush-1234").commit();
        UUID create = command(8, "create table RC_PROBE (NAME text)");
        UUID insert = command(8, "insert into RC_PROBE (NAME) values ('probe-row')");
        UUID select = command(7, "RC_PROBE");
        UUID clear = command(3, null);
        UUID instructions = command(7, "INSTRUCTIONS");
        UUID settings = command(15, null);
        pushAndAwait(create, insert, select, clear, instructions, settings);

        assertTrue(answer(select), answer(select).contains("probe-row"));
        assertTrue(answer(clear), answer(clear).endsWith("instruction(s) deleted"));
        assertEquals("no instruction rows left", 2, answer(instructions).trim().split("\n").length);
        assertTrue(answer(settings), answer(settings).contains("ADMIN_PASSWORD = ***"));
        assertFalse(answer(settings), answer(settings).contains("hush-1234"));
    }
}
