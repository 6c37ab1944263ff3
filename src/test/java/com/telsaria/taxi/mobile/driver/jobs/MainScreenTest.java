package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;


import com.google.android.gms.maps.GoogleMap;
import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.MainActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryListActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.AcceptJobActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.MapFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/** B1-B5, B14-B18: the main screen, its map, status bar, notification and menu actions. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private AtMainScreen at;

    @After
    public void tearDown() {
        if (at != null) {
            at.stop();
        }
    }

    /** B1: the main screen opens the screen of a job allocated to the driver, and the history from its menu. */
    @Test
    public void mainScreenOpensTheAllocatedJobAndTheHistory() throws Exception {
        at = AtMainScreen.logIn();
        UUID job = at.allocateJob("5001");
        Intent accept = at.awaitStarted(AcceptJobActivity.class);
        assertNotNull("accept screen opened", accept);
        assertEquals(job, accept.getSerializableExtra("JOB_ID"));
        shadowOf(at.main()).clearNextStartedActivities();
        assertTrue(at.chooseMenu("History"));
        assertNotNull(at.awaitStarted(JobHistoryListActivity.class));
    }

    /** B2: with a job, the map draws the route from the driver's position to its stops. */
    @Test
    public void mapDrawsTheRouteOfTheJob() throws Exception {
        at = AtMainScreen.logIn();
        at.host.gpsAt(51.4990, -0.1200);
        at.allocateJob("5002");
        GoogleMap map = ((MapFragment) at.main().getSupportFragmentManager().findFragmentByTag("MAP")).getMap();
        assertTrue("route drawn", ProgramHost.await(() -> !map.getPolylines().isEmpty(), 20000));
        assertTrue(ProgramHost.await(() -> at.menu().contains("Show route"), 10000));
    }

    /** B3: the heat map button shows the waiting jobs as an overlay. */
    @Test
    public void heatMapButtonShowsTheHeatMap() throws Exception {
        at = AtMainScreen.logIn(a -> {
            a.server.setting("showHeatMap", true);
            a.server.addJob("7001", "3 Bridge Street", 51.502, -0.121, null, 0, 0, 9);
        });
        GoogleMap map = ((MapFragment) at.main().getSupportFragmentManager().findFragmentByTag("MAP")).getMap();
        View button = at.main().findViewById(R.id.mainActivity_heatMapButton);
        assertEquals(View.VISIBLE, button.getVisibility());
        ProgramHost.click(button);
        assertTrue("heat map shown", ProgramHost.await(() -> !map.getTileOverlays().isEmpty(), 20000));
        ProgramHost.click(button);
        assertTrue("heat map hidden", ProgramHost.await(() -> map.getTileOverlays().isEmpty(), 10000));
    }

    /** B4: the status bar shows the driver's status, and the job's number and status once there is one. */
    @Test
    public void statusBarShowsTheJobNumberAndStatus() throws Exception {
        at = AtMainScreen.logIn();
        assertEquals("Online", at.statusBar());
        assertEquals("", at.statusBarNumber());
        at.allocateJob("5004");
        assertTrue(at.awaitStatusBar("Allocated"));
        assertEquals("Job 5004", at.statusBarNumber());
    }

    /** B5: the ongoing notification tells the driver's callsign and status, and follows its changes. */
    @Test
    public void notificationFollowsTheDriverStatus() throws Exception {
        at = AtMainScreen.logIn();
        NotificationManager manager = (NotificationManager) at.host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        int id = at.host.app.getApplicationInfo().uid;
        assertTrue(ProgramHost.await(() -> "17: Online".equals(text(manager, id)), 20000));
        at.longPressHotButton();
        assertTrue(ProgramHost.await(() -> "17: On break".equals(text(manager, id)), 20000));
        Notification notification = shadowOf(manager).getNotification(id);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    private static String text(NotificationManager manager, int id) {
        Notification notification = shadowOf(manager).getNotification(id);
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** B14: with two jobs the driver switches the screen to the other one. */
    @Test
    public void jobSwitcherShowsTheOtherJob() throws Exception {
        at = AtMainScreen.logIn();
        at.allocateJob("5141");
        at.allocateJob("5142");
        View switcher = at.main().findViewById(R.id.mainActivity_jobSwitcherButton);
        assertTrue(ProgramHost.await(() -> switcher.getVisibility() == View.VISIBLE, 10000));
        String shown = at.statusBarNumber();
        ProgramHost.click(switcher);
        android.app.Dialog dialog = at.dialog("JOB_SWITCHER");
        assertNotNull(dialog);
        ListView list = ((android.app.AlertDialog) dialog).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String number = String.valueOf(((com.telsaria.taxi.mobile.driver.orm.entity.Job) list.getAdapter().getItem(i)).number);
            if (!shown.endsWith(number)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                ProgramHost.idle();
                assertTrue(ProgramHost.await(() -> ("Job " + number).equals(at.statusBarNumber()), 10000));
                return;
            }
        }
        throw new AssertionError("the other job is not listed");
    }

    /** B15: the navigator item opens the navigation app at the job's pickup. */
    @Test
    public void navigatorOpensTheNavigationAppAtThePickup() throws Exception {
        at = AtMainScreen.logIn();
        // the phone has Google Maps
        Intent maps = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("google.navigation:q=0.0,0.0"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.google.android.apps.maps";
        info.activityInfo.name = "com.google.android.maps.MapsActivity";
        shadowOf(at.host.app.getPackageManager()).addResolveInfoForIntent(maps, info);
        UUID job = at.allocateJob("5015");
        // the driver is on the way: the pickup is shown
        UUID onWay = at.server.queueInstruction(at.driverId, 40, job, "20");
        at.push();
        assertTrue(ProgramHost.await(() -> at.server.isHandled(at.driverId, onWay), 20000));
        assertTrue(ProgramHost.await(() -> at.menu().contains("Navigate"), 10000));
        // on the way only the pickup is shown: the navigation goes straight there
        assertTrue(at.chooseMenu("Navigate"));
        Intent[] found = new Intent[1];
        ProgramHost.await(() -> (found[0] = findNavigation()) != null, 10000);
        Intent started = found[0];
        assertNotNull("navigation started", started);
        assertTrue(started.getData().toString(), started.getData().toString().startsWith("google.navigation:q=51.501"));
    }

    private Intent findNavigation() {
        Intent intent;
        while ((intent = shadowOf(at.host.app).getNextStartedActivity()) != null
                || (intent = shadowOf(at.main()).getNextStartedActivity()) != null) {
            if (intent.getData() != null && "google.navigation".equals(intent.getData().getScheme())) {
                return intent;
            }
        }
        return null;
    }

    /** B16: the driver asks for a line job at their position; the server allocates it. */
    @Test
    public void driverRequestsALineJobAtTheirPosition() throws Exception {
        at = AtMainScreen.logIn(a -> a.server.setting("enableLineJobs", true));
        at.host.gpsAt(51.5200, -0.1000);
        assertTrue(at.chooseMenu("Request line job"));
        assertTrue(ProgramHost.await(() -> at.dialog("REQUEST_LINE_JOB_CONFIRM") != null, 10000));
        assertTrue(ProgramHost.pressDialogButton(at.main(), "REQUEST_LINE_JOB_CONFIRM", android.R.id.button1));
        assertTrue("line job allocated", ProgramHost.await(() -> at.statusBarNumber().startsWith("Job L"), 20000)
                || fail(ProgramHost.describe(at.main())));
        assertEquals(at.text(R.string.mainActivity_requestLineJob_okMsg), ShadowToast.getTextOfLatestToast());
    }

    /** B16: with a choice of services, each row shows its own counts, also on a row the list reuses. */
    @Test
    public void lineJobServicesShowTheirCountsOnReusedRows() throws Exception {
        at = AtMainScreen.logIn(a -> {
            a.server.setting("enableLineJobs", true);
            a.server.setting("enableSelectServiceForLineJobs", true);
            a.server.addJob(com.google.gson.JsonParser.parseString("{\"number\":\"S-1\",\"service\":"
                    + "{\"name\":\"Minivan\",\"code\":\"MIN\",\"type\":10}}").getAsJsonObject());
            a.server.addJob(com.google.gson.JsonParser.parseString("{\"number\":\"S-2\",\"service\":{\"name\":\"Kombi\","
                    + "\"code\":\"KOM\",\"type\":10,\"passengerCount\":8,\"numberOfLargeBags\":3}}").getAsJsonObject());
        });
        at.host.gpsAt(51.5200, -0.1000);
        assertTrue(at.chooseMenu("Request line job"));
        assertTrue("services shown", ProgramHost.await(() -> at.dialog("AVAILABLE_SERVICES_FOR_LINE_JOB") != null, 20000));
        ListView list = LoginSteps.list(at.main(), "AVAILABLE_SERVICES_FOR_LINE_JOB");
        int minivan = -1, kombi = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String name = ((com.telsaria.taxi.mobile.driver.orm.entity.Service) list.getAdapter().getItem(i)).getName();
            minivan = "Minivan".equals(name) ? i : minivan;
            kombi = "Kombi".equals(name) ? i : kombi;
        }
        View row = list.getAdapter().getView(kombi, list.getAdapter().getView(minivan, null, list), list);
        android.widget.TextView bags = row.findViewById(R.id.lineJobServiceItem_largeBagNumberView);
        android.widget.TextView passengers = row.findViewById(R.id.lineJobServiceItem_passengerNumberView);
        assertEquals("large bags shown", View.VISIBLE, bags.getVisibility());
        assertEquals(at.main().getString(R.string.jobDetailsFragment_numberOfBags, 3), bags.getText().toString());
        assertEquals(View.VISIBLE, passengers.getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.lineJobServiceItem_largeBagImageView).getVisibility());
    }

    private static boolean fail(String message) {
        throw new AssertionError(message);
    }

    /** B17: the driver calls the controller: the dialler with the controller's number, or a voice request. */
    @Test
    public void driverCallsTheController() throws Exception {
        at = AtMainScreen.logIn(a -> {
            a.server.setting("callController", true);
            a.server.setting("controllerNumber", "+441234567");
        });
        assertTrue(at.chooseMenu("Call controller"));
        Intent dial = ProgramHost.await(() -> shadowOf(at.main()).peekNextStartedActivity() != null, 10000)
                ? shadowOf(at.main()).getNextStartedActivity() : null;
        assertNotNull(dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:%2B441234567", dial.getData().toString());
    }

    /** B18: with the automatic night theme on, a stored theme that is not the sun's is switched and the main screen built anew. */
    @Test
    public void automaticNightModeFollowsTheSun() throws Exception {
        at = AtMainScreen.logIn(a -> prefs(a).edit()
                .putBoolean(a.host.app.getString(R.string.settings_ui_automatic_switch_to_night_mode_key), true).commit());
        ProgramHost.await(() -> false, 12000); // the service has checked the sun: NIGHT_MODE holds the hour's theme
        boolean night = prefs(at).getBoolean("NIGHT_MODE", false);
        MainActivity before = ProgramHost.resumed(MainActivity.class);
        prefs(at).edit().putBoolean("NIGHT_MODE", !night).commit();
        assertTrue("switched back", ProgramHost.await(() -> prefs(at).getBoolean("NIGHT_MODE", false) == night, 15000));
        assertTrue("built anew", ProgramHost.await(() -> ProgramHost.resumed(MainActivity.class) != null
                && ProgramHost.resumed(MainActivity.class) != before, 10000));
    }

    private static SharedPreferences prefs(AtMainScreen on) {
        return PreferenceManager.getDefaultSharedPreferences(on.host.app);
    }
}
