package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.LocationManager;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.MainActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.MapFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules and error paths under the main screen's jobs: its menu's session actions (B1), a relogin
 * that fails (B6), the chargers on the map (B10), the GPS alert (B20).
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private AtMainScreen at;

    @After
    public void tearDown() {
        if (at != null) {
            at.stop();
        }
    }

    /** B1: log out asks first; confirmed, the server ends the session and the login screen stays (result 10). */
    @Test
    public void logoutAsksThenEndsTheSessionForTheLoginScreen() throws Exception {
        at = AtMainScreen.logIn();
        assertTrue(at.awaitServerStatus(20));
        assertTrue(at.chooseMenu("Log out"));
        assertTrue(at.press("LOGOUT_CONFIRM", android.R.id.button2));
        assertFalse(at.main().isFinishing());
        assertTrue(at.chooseMenu("Log out"));
        assertTrue(at.press("LOGOUT_CONFIRM", android.R.id.button1));
        assertTrue(ProgramHost.await(() -> at.main().isFinishing(), 20000));
        assertEquals(MainActivity.RESULT_RELOGIN, shadowOf(at.main()).getResultCode());
        assertEquals(10, at.server.getDriverStatus(at.driverId));
    }

    /** B1: back on the main screen closes the open menu first, then asks to exit; exit closes the app. */
    @Test
    public void backClosesTheMenuThenExitClosesTheApp() throws Exception {
        at = AtMainScreen.logIn();
        ProgramHost.click(at.main().findViewById(R.id.mainActivity_menuButton));
        assertEquals(View.VISIBLE, at.main().findViewById(R.id.mainActivity_dockMenuListView).getVisibility());
        at.main().onBackPressed();
        ProgramHost.idle();
        assertEquals(View.GONE, at.main().findViewById(R.id.mainActivity_dockMenuListView).getVisibility());
        assertTrue(at.dialog("EXIT_CONFIRM") == null);
        at.main().onBackPressed();
        assertTrue(at.press("EXIT_CONFIRM", android.R.id.button1));
        assertTrue(ProgramHost.await(() -> at.main().isFinishing(), 20000));
        assertEquals(Activity.RESULT_OK, shadowOf(at.main()).getResultCode());
    }

    /** B6: going online fails while the server can't be reached: the driver stays offline and is told. */
    @Test
    public void failedReloginKeepsTheDriverOffline() throws Exception {
        at = AtMainScreen.logIn();
        assertTrue(at.chooseMenu("Go offline"));
        assertTrue(at.awaitStatusBar("Offline"));
        at.server.stop();
        at.longPressHotButton();
        assertTrue(ProgramHost.await(() -> at.text(R.string.networkProblems).equals(ShadowToast.getTextOfLatestToast()), 30000));
        assertEquals("Offline", at.statusBar());
        assertEquals("Go online", at.hotButton().getText().toString());
    }

    /** B10: a free driver of an electric vehicle sees the chargers on the map. */
    @Test
    public void electricVehicleDriverSeesTheChargersOnTheMap() throws Exception {
        at = AtMainScreen.logInElectric(a -> {
            a.server.addCharger(51.5050, -0.1300, 50, 2);
            a.server.addCharger(51.5150, -0.1100, 22, 4);
        });
        GoogleMap map = ((MapFragment) at.main().getSupportFragmentManager().findFragmentByTag("MAP")).getMap();
        assertTrue("chargers shown", ProgramHost.await(() -> chargers(map) == 2, 30000));
    }

    private static int chargers(GoogleMap map) {
        int count = 0;
        for (Marker marker : map.getMarkers()) {
            double lat = marker.getPosition().latitude;
            if (Math.abs(lat - 51.5050) < 1e-6 || Math.abs(lat - 51.5150) < 1e-6) {
                count++;
            }
        }
        return count;
    }

    /** B20: GPS turned off is shown and the driver is offered the location settings. */
    @Test
    public void gpsOffIsShownWithTheLocationSettings() throws Exception {
        at = AtMainScreen.logIn();
        LocationManager locationManager = (LocationManager) at.host.app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertTrue("location settings offered", ProgramHost.await(() -> at.dialog("OPEN_SYSTEM_LOCATION_SETTINGS") != null, 20000));
    }
}
