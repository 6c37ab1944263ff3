package com.telsaria.taxi.mobile.driver.jobs;

import static com.telsaria.taxi.mobile.driver.jobs.LoginSteps.awaitNext;
import static com.telsaria.taxi.mobile.driver.jobs.LoginSteps.logIn;
import static com.telsaria.taxi.mobile.driver.jobs.LoginSteps.loginScreen;
import static com.telsaria.taxi.mobile.driver.jobs.LoginSteps.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.LoginActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Section A of jobs.md: the app's start, its permissions and the driver's session (start, renewal, end). */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    private ProgramHost host;

    @Before
    public void setUp() throws Exception {
        host = new ProgramHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private FragmentActivity login;

    private FragmentActivity logInAsDriver() {
        login = loginScreen(host);
        logIn(login, ProgramHost.LOGIN, ProgramHost.PASSWORD);
        FragmentActivity main = awaitNext(login);
        assertTrue(main instanceof MainActivity);
        return main;
    }

    /** The text of the app's foreground notification. */
    private String notificationText() {
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(host.app.getApplicationInfo().uid);
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private boolean awaitNotification(String text) {
        return ProgramHost.await(() -> text.equals(notificationText()), LoginSteps.WAIT);
    }

    private static boolean fail(String message) {
        throw new AssertionError(message);
    }

    /**
     * Android's part when the main screen finishes: its result goes to the login screen, which
     * started it with request code 100 (Robolectric's record of request codes can't tell two
     * intents for the same screen apart).
     */
    private static void returnTo(FragmentActivity login, FragmentActivity main) {
        shadowOf(login).callOnActivityResult(100, shadowOf(main).getResultCode(), shadowOf(main).getResultIntent());
        ProgramHost.idle();
    }

    /** The driver opens the main menu and picks the item. */
    private FragmentActivity chooseMenu(int title) {
        FragmentActivity main = LoginSteps.mainScreen();
        ProgramHost.click(main.findViewById(R.id.mainActivity_menuButton));
        ListView menu = main.findViewById(R.id.mainActivity_dockMenuListView);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (menu.getAdapter().getItem(i).toString().contains(main.getString(title))
                    || LoginSteps.containsText(menu.getAdapter().getView(i, null, menu), main.getString(title))) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
                ProgramHost.idle();
                return main;
            }
        }
        throw new AssertionError("no menu item " + main.getString(title));
    }

    /** The phone's task list shows the activity on top, as Android reports it to the app. */
    private void onTop(Activity activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(activity, activity.getClass());
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        tasks.add(task);
        shadowOf((ActivityManager) host.app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    /** A1: the started app runs its foreground service with the "not logged in" notification. */
    @Test
    public void startRunsTheServiceWithTheIdleNotification() {
        host.launch();
        assertTrue(awaitNotification(host.app.getString(R.string.mainService_idleMsg)));
    }

    /** A2: a driver who denies the location is sent to the app's settings and gets no login screen. */
    @Test
    public void deniedLocationLeadsToTheAppSettings() {
        // as Android does: the launcher finishes in onCreate and is destroyed without being started
        FragmentActivity start = Robolectric.buildActivity(LoginActivity.class).create().destroy().get();
        FragmentActivity permissions = ProgramHost.next(start);
        ProgramHost.click(permissions.findViewById(R.id.requestPermissionsActivity_requestButton));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(permissions).getLastRequestedPermission();
        assertNotNull(request);
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        permissions.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        ProgramHost.idle();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(host.app.getString(R.string.requestPermissionsActivity_backgroundLocationSettings),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ProgramHost.idle();
        Intent settings = shadowOf(permissions).getNextStartedActivity();
        while (settings != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(settings.getAction())) {
            settings = shadowOf(permissions).getNextStartedActivity(); // the system's permission dialog, answered above
        }
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertFalse(permissions.isFinishing());
    }

    /** A12: the session starts: the driver goes online at the server and the notification shows callsign and status. */
    @Test
    public void loginStartsTheSession() {
        logInAsDriver();
        assertTrue(awaitNotification(host.app.getString(R.string.mainService_statusFormat, "17",
                host.app.getString(R.string.workingStatus_ONLINE))));
        assertTrue(ProgramHost.await(() -> host.server.getDriverStatus(host.driverId) == 20, LoginSteps.WAIT));
    }

    /**
     * A12: at login the app asks the phone for its push registration: with settings restored from
     * another phone (another push token kept), the server gets the phone's own token, with the
     * phone's own id.
     */
    @Test
    public void loginSendsThePhonesPushToken() {
        String token = com.google.firebase.messaging.FirebaseMessaging.getInstance().getToken().getResult();
        ProgramHost.idle();
        prefs(host).edit().putString("FCM_TOKEN", "token-of-another-phone").commit();
        logInAsDriver();
        assertTrue("the phone's token sent", ProgramHost.await(() -> {
            JsonObject info = host.server.getDeviceInfo(ProgramHost.DEVICE_ID);
            return info != null && info.has("gcmRegId") && token.equals(info.get("gcmRegId").getAsString());
        }, LoginSteps.WAIT));
        assertEquals(ProgramHost.DEVICE_ID, host.server.getDeviceInfo(ProgramHost.DEVICE_ID).get("androidId").getAsString());
    }

    /** A13: an expired session is renewed by logging in again; the instructions keep coming. */
    @Test
    public void expiredSessionIsRenewedByLoggingInAgain() {
        FragmentActivity main = logInAsDriver();
        onTop(main);
        host.server.endSessions(host.driverId);
        UUID instruction = host.server.queueInstruction(host.driverId, 40, null, "40");
        assertTrue(ProgramHost.await(() -> host.server.isHandled(host.driverId, instruction), LoginSteps.WAIT));
        assertEquals(host.driverId.toString(), prefs(host).getString("LOGGED_IN_DRIVER", null));
    }

    /** A13: a session that expires while the app has no screen on top is renewed too. */
    @Test
    public void expiredSessionIsRenewedWithNoScreenOnTop() {
        logInAsDriver();
        host.server.endSessions(host.driverId);
        UUID instruction = host.server.queueInstruction(host.driverId, 40, null, "40");
        assertTrue(ProgramHost.await(() -> host.server.isHandled(host.driverId, instruction), LoginSteps.WAIT));
    }

    /** A13: when the server refuses the new login, the stored login is dropped and the login screen opens. */
    @Test
    public void refusedReloginOpensTheLoginScreen() {
        FragmentActivity main = logInAsDriver();
        onTop(main);
        host.server.blockDriver(host.driverId, "licence expired");
        host.server.endSessions(host.driverId);
        Intent[] relogin = new Intent[1];
        assertTrue(ProgramHost.await(() -> {
            for (Intent i; (i = shadowOf(host.app).getNextStartedActivity()) != null; ) {
                if (i.getBooleanExtra("RELOGIN", false)) {
                    relogin[0] = i;
                }
            }
            return relogin[0] != null;
        }, LoginSteps.WAIT));
        assertEquals(LoginActivity.class.getName(), relogin[0].getComponent().getClassName());
        assertFalse(prefs(host).contains("LOGGED_IN_DRIVER"));
        assertFalse(LoginSteps.secrets().contains("LOGGED_IN_PASSWORD"));
    }

    /** A14: logging out from the menu ends the session at the server and brings back the login form (A4). */
    @Test
    public void logoutFromTheMenuEndsTheSession() {
        logInAsDriver();
        chooseMenu(R.string.mainActivity_menu_logout);
        FragmentActivity main = LoginSteps.awaitMainDialog("LOGOUT_CONFIRM");
        assertTrue(ProgramHost.pressDialogButton(main, "LOGOUT_CONFIRM", android.R.id.button1));
        assertTrue(ProgramHost.await(main::isFinishing, LoginSteps.WAIT));
        assertEquals(MainActivity.RESULT_RELOGIN, shadowOf(main).getResultCode());
        assertFalse(prefs(host).contains("LOGGED_IN_DRIVER"));
        assertEquals(10, host.server.getDriverStatus(host.driverId));
        returnTo(login, main);
        assertFalse(login.isFinishing());
        ProgramHost.resume(login);
        assertEquals(ProgramHost.LOGIN, ((android.widget.TextView) login.findViewById(R.id.passwordLoginFragment_loginEditText)).getText().toString());
    }

    /** A14: the dispatcher logs the driver off; the app ends its session. */
    @Test
    public void dispatcherLogsTheDriverOff() {
        logInAsDriver();
        host.server.queueInstruction(host.driverId, 45, null, null);
        assertTrue(ProgramHost.await(() -> !prefs(host).contains("LOGGED_IN_DRIVER"), LoginSteps.WAIT));
        assertTrue(ProgramHost.await(() -> LoginSteps.mainScreen() == null || LoginSteps.mainScreen().isFinishing(), LoginSteps.WAIT));
    }

    /** A15: exit from the menu logs out and closes the app. */
    @Test
    public void exitFromTheMenuClosesTheApp() {
        logInAsDriver();
        chooseMenu(R.string.mainActivity_menu_exit);
        FragmentActivity main = LoginSteps.awaitMainDialog("EXIT_CONFIRM");
        assertTrue(ProgramHost.pressDialogButton(main, "EXIT_CONFIRM", android.R.id.button1));
        assertTrue(ProgramHost.await(main::isFinishing, LoginSteps.WAIT));
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
        assertFalse(prefs(host).contains("LOGGED_IN_DRIVER"));
        returnTo(login, main);
        assertTrue(login.isFinishing());
    }

    /** A16: launched again while the login screen is closing, the app schedules its restart and ends. */
    @Test
    public void relaunchWhileClosingSchedulesARestart() {
        FragmentActivity closing = host.launch();
        ProgramHost.pressDialogButton(closing, "ACCEPT_PRIVACY_POLICY", android.R.id.button2);
        assertTrue(closing.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(closing, new Intent(host.app, LoginActivity.class));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertNotNull(alarm);
        Intent restart = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
