package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.ui.activities.UpdateActivity;
import com.telsaria.taxi.mobile.driver.utils.RestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

/** L. Updates: the preload in the background, the offered and the forced update installed. */
@RunWith(RobolectricTestRunner.class)
public class UpdatesTest {

    /** The server's package: the build after the installed one (the manifest's version code). */
    private static final long NEWER = com.telsaria.taxi.mobile.driver.pewin.BuildConfig.VERSION_CODE + 1;

    private ProgramHost host;
    private byte[] apk;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        host = new ProgramHost();
        // One JVM runs the programs of several tests: the classes an earlier one loaded keep its
        // preferences (and so its server) in their static fields, which a new process sets afresh.
        MetaHelper.injectStatic(RestHelper.class);
        MetaHelper.injectStatic(DriverRestManager.class);
        apk = programApk();
        prefs = PreferenceManager.getDefaultSharedPreferences(host.app);
    }

    @After
    public void tearDown() {
        ProgramHost.stopServices();
        host.stop();
    }

    /** L1: a newer build is preloaded in the background, checked and reported to the server. */
    @Test
    public void newerBuildIsPreloadedAndReported() throws Exception {
        host.server.setUpdatePackage(NEWER, apk, false);
        login();

        File preload = host.app.getFileStreamPath("preload_" + NEWER + "_update.apk");
        assertTrue("preloaded", ProgramHost.await(() -> prefs.getLong("PREUPLOAD_BUILD_NUMBER", 0) == NEWER, 30000));
        assertArrayEquals(apk, Files.readAllBytes(preload.toPath()));
        assertTrue("server told", ProgramHost.await(() -> {
            JsonObject info = host.server.getDeviceInfo(ProgramHost.DEVICE_ID);
            return info != null && info.has("preuploadBuildNumber") && info.get("preuploadBuildNumber").getAsLong() == NEWER;
        }, 20000));
    }

    /** L2: an offered update is asked for; the driver agrees, it is downloaded and handed to the installer; at night the screen is drawn in the night theme. */
    @Test
    public void offeredUpdateIsDownloadedAndInstalled() throws Exception {
        host.server.offerUpdate(NEWER, apk);
        prefs.edit().putBoolean(host.app.getString(R.string.settings_ui_automatic_switch_to_night_mode_key), false)
                .putBoolean("NIGHT_MODE", true).commit();
        FragmentActivity main = login();

        assertTrue("update offered", ProgramHost.await(() -> ProgramHost.pressDialogButton(DriverPaymentsTest.shown(main), "APP_UPDATE", android.R.id.button1), 30000));
        FragmentActivity update = ProgramHost.next(DriverPaymentsTest.shown(main));
        assertTrue(String.valueOf(update), update instanceof UpdateActivity);
        TextView night = (TextView) LayoutInflater.from(new ContextThemeWrapper(host.app, R.style.DriverThemeNight_NotFullscreen))
                .inflate(R.layout.activity__update, null).findViewById(R.id.updateActivity_currentVersionView);
        assertEquals(night.getCurrentTextColor(), ((TextView) update.findViewById(R.id.updateActivity_currentVersionView)).getCurrentTextColor());
        assertInstallerGets(update, "update_" + NEWER + ".apk");
    }

    /**
     * A forced update opens the update screen at once. A broken download fails its checksum: the
     * screen offers a retry, which loads the whole file again.
     */
    @Test
    public void forcedUpdateWithABrokenDownloadIsRetried() throws Exception {
        host.server.setUpdatePackage(NEWER, apk, true);
        host.server.cutUpdateDownloads(apk.length / 2);
        FragmentActivity main = login();

        assertTrue("update screen opened", ProgramHost.await(() -> shadowOf(DriverPaymentsTest.shown(main)).peekNextStartedActivity() != null, 30000));
        FragmentActivity update = ProgramHost.next(DriverPaymentsTest.shown(main));
        assertTrue(String.valueOf(update), update instanceof UpdateActivity);
        TextView retry = update.findViewById(R.id.updateActivity_retryButton);
        assertTrue("download failed", ProgramHost.await(retry::isShown, 20000));
        assertEquals(update.getString(R.string.updateActivity_networkProblems),
                ((TextView) update.findViewById(R.id.updateActivity_notificationView)).getText().toString());
        assertFalse("broken file removed", host.app.getFileStreamPath("update_" + NEWER + ".apk").exists());

        host.server.cutUpdateDownloads(0);
        ProgramHost.click(retry);
        assertInstallerGets(update, "update_" + NEWER + ".apk");
    }

    /**
     * A preload that fails its checksum is dropped and nothing is recorded; a later check, here
     * asked for by a push message, preloads it; once forced, the preloaded file is installed.
     */
    @Test
    public void brokenPreloadIsDroppedThenPreloadedOnPushAndInstalledWhenForced() throws Exception {
        host.server.setUpdatePackage(NEWER, apk, false);
        host.server.cutUpdateDownloads(apk.length / 2);
        FragmentActivity main = login();
        File preload = host.app.getFileStreamPath("preload_" + NEWER + "_update.apk");
        ProgramHost.await(() -> false, 8000);
        assertFalse("broken preload removed", preload.exists());
        assertFalse(prefs.contains("PREUPLOAD_BUILD_NUMBER"));

        host.server.cutUpdateDownloads(0);
        checkUpdatesPush();
        assertTrue("preloaded", ProgramHost.await(() -> prefs.getLong("PREUPLOAD_BUILD_NUMBER", 0) == NEWER, 30000));

        host.server.setUpdatePackage(NEWER, apk, true);
        checkUpdatesPush();
        assertTrue("update screen opened", ProgramHost.await(() -> shadowOf(DriverPaymentsTest.shown(main)).peekNextStartedActivity() != null, 30000));
        FragmentActivity update = ProgramHost.next(DriverPaymentsTest.shown(main));
        assertInstallerGets(update, "preload_" + NEWER + "_update.apk");
    }

    // ------------------------------------------------------------------------------------------

    private FragmentActivity login() {
        FragmentActivity login = LoginSteps.loginScreen(host);
        LoginSteps.logIn(login, ProgramHost.LOGIN, ProgramHost.PASSWORD);
        assertTrue("main screen opened", ProgramHost.await(() -> shadowOf(login).peekNextStartedActivity() != null, 20000));
        return ProgramHost.next(login);
    }

    /** The dispatcher's "check for updates" push message (type 5). */
    private void checkUpdatesPush() {
        Bundle data = new Bundle();
        data.putString("type", "5");
        assertTrue(FirebaseMessaging.getInstance().deliverMessage(host.app, new RemoteMessage(data)));
        ProgramHost.idle();
    }

    /** The update screen hands the installer the APK, in the named file of the app, and closes. */
    private void assertInstallerGets(FragmentActivity update, String fileName) throws IOException {
        assertTrue("installer started", ProgramHost.await(() -> shadowOf(update).peekNextStartedActivity() != null, 20000));
        Intent installer = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue(String.valueOf(installer.getData()), installer.getData().getPath().endsWith("/" + fileName));
        assertArrayEquals(apk, Files.readAllBytes(host.app.getFileStreamPath(fileName).toPath()));
        assertTrue(update.isFinishing());
    }

    /** The program's own APK as the build made it: the package the server offers as the newer build. */
    private static byte[] programApk() throws IOException {
        Properties config = new Properties();
        try (InputStream in = UpdatesTest.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        return Files.readAllBytes(Paths.get(config.getProperty("android_resource_apk")));
    }
}
