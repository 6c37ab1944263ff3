package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.telsaria.china.ui.activities.RepairActivity;
import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.MainActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.PreferenceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** O1, N6: the settings screen from the main menu, and what its changes do to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private AtMainScreen at;

    @After
    public void tearDown() {
        if (at != null) {
            at.stop();
        }
    }

    /** Opens the settings from the menu, as the driver does; with the admin's five taps on the session info. */
    private org.robolectric.android.controller.ActivityController<PreferenceActivity> openSettings(boolean unlockAdminSettings) {
        assertTrue(at.chooseMenu("Settings"));
        Intent intent = at.awaitStarted(PreferenceActivity.class);
        assertNotNull("settings opened", intent);
        shadowOf(at.main()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<PreferenceActivity> screen =
                org.robolectric.Robolectric.buildActivity(PreferenceActivity.class, intent).setup();
        PreferenceActivity settings = screen.get();
        if (unlockAdminSettings) {
            // the admin's five taps on the session info bring the hidden categories back
            Preference sessionInfo = settings.findPreference(settings.getString(R.string.settings_session_info_key));
            for (int i = 0; i < 5; i++) {
                sessionInfo.getOnPreferenceClickListener().onPreferenceClick(sessionInfo);
            }
        }
        return screen;
    }

    /** Opens the settings, changes the preference of the key as the driver does, and goes back. */
    private void changeSetting(int keyId, Object value, boolean unlockAdminSettings) {
        org.robolectric.android.controller.ActivityController<PreferenceActivity> screen = openSettings(unlockAdminSettings);
        PreferenceActivity settings = screen.get();
        Intent intent = settings.getIntent();
        Preference preference = settings.findPreference(settings.getString(keyId));
        // as the preference does when the driver changes it
        assertTrue(preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value));
        if (preference instanceof ListPreference) {
            ((ListPreference) preference).setValue((String) value);
        }
        settings.onBackPressed();
        ProgramHost.idle();
        screen.pause().stop().destroy();
        shadowOf(at.main()).receiveResult(intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        ProgramHost.idle();
    }

    /** O1: a new menu mode rebuilds the main screen with the menu in a side drawer. */
    @Test
    public void menuModeSettingPutsTheMenuInADrawer() throws Exception {
        at = AtMainScreen.logIn();
        FragmentActivity before = at.main();
        changeSetting(R.string.settings_ui_menuMode_key, "drawer", false);
        assertTrue("screen rebuilt", ProgramHost.await(() -> at.resumedMain() != null && at.resumedMain() != before, 10000));
        DrawerLayout drawer = at.main().findViewById(R.id.mainActivity_drawerLayout);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
        ProgramHost.click(at.main().findViewById(R.id.mainActivity_menuButton));
        // the menu opens in the drawer, not above the bottom bar
        assertEquals(View.GONE, at.main().findViewById(R.id.mainActivity_dockMenuListView).getVisibility());
        android.widget.ListView drawerMenu = at.main().findViewById(R.id.mainActivity_drawerMenuListView);
        assertTrue(drawerMenu.getAdapter().getCount() > 0);
    }

    /** O1: a new server address asks to log in again; agreeing logs the driver out to the login screen. */
    @Test
    public void serverSettingAsksToLogInAgain() throws Exception {
        at = AtMainScreen.logIn();
        changeSetting(R.string.settings_connection_server_uri_key, at.server.getBaseUri(), true);
        // (without a speech engine the settings turn voice control off too, which rebuilds the screen)
        assertTrue(ProgramHost.await(() -> at.resumedMain() != null, 10000));
        assertTrue(at.press("RESTART_APP_APPLY_AUTH_SETTINGS", android.R.id.button1));
        assertTrue(ProgramHost.await(() -> at.main().isFinishing(), 20000));
        assertEquals(MainActivity.RESULT_RELOGIN, shadowOf(at.main()).getResultCode());
    }

    /** N6: "repair" in the settings opens the repair screen; clearing the data there keeps the settings and restarts the app. */
    @Test
    public void repairClearsTheDataAndRestarts() throws Exception {
        at = AtMainScreen.logIn();
        PreferenceActivity settings = openSettings(true).get();
        Preference repair = settings.findPreference(settings.getString(R.string.settings_repair_key));
        repair.getOnPreferenceClickListener().onPreferenceClick(repair);
        Intent repairIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(RepairActivity.class.getName(), repairIntent.getComponent().getClassName());
        Activity screen = org.robolectric.Robolectric.buildActivity(RepairActivity.class, repairIntent).setup().get();
        String database = at.host.app.databaseList()[0];

        ProgramHost.click(screen.findViewById(R.id.repairActivity_clearDataButton));
        assertTrue("app ended", ProgramHost.await(() -> ShadowProcess.wasKilled(Process.myPid()), 10000));
        assertTrue("restart due", shadowOf((AlarmManager) at.host.app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm() != null);
        assertFalse("data cleared", at.host.app.getDatabasePath(database).exists());
        assertTrue("settings kept", PreferenceManager.getDefaultSharedPreferences(at.host.app)
                .contains(at.host.app.getString(R.string.settings_connection_server_uri_key)));
    }
}
