package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.telsaria.taxi.mobile.driver.host.ProgramHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** B6-B9, B12, B13: the driver's status changes from the main screen, as the server gets them. */
@RunWith(RobolectricTestRunner.class)
public class DriverStatusTest {

    private AtMainScreen at;

    @After
    public void tearDown() {
        if (at != null) {
            at.stop();
        }
    }

    /** B7: the hot button of an online driver puts them on break. */
    @Test
    public void hotButtonPutsTheDriverOnBreak() throws Exception {
        at = AtMainScreen.logIn();
        assertEquals("Online", at.statusBar());
        assertEquals("On break", at.hotButton().getText().toString());
        at.longPressHotButton();
        assertTrue(at.awaitServerStatus(40));
        assertTrue(at.awaitStatusBar("On break"));
        assertEquals("Go online", at.hotButton().getText().toString());
    }

    /** B6: from the break the hot button brings the driver back online. */
    @Test
    public void hotButtonBringsTheDriverBackOnlineFromTheBreak() throws Exception {
        at = AtMainScreen.logIn();
        at.longPressHotButton();
        assertTrue(at.awaitStatusBar("On break"));
        at.longPressHotButton();
        assertTrue(at.awaitServerStatus(20));
        assertTrue(at.awaitStatusBar("Online"));
    }

    /** B8: with the going-home status enabled, the menu sends the driver home. */
    @Test
    public void menuSendsTheDriverHome() throws Exception {
        at = AtMainScreen.logIn(a -> {
            a.server.setting("enableGoingHome", true);
            a.server.setting("enableCharging", true);
        });
        // charging is for electric vehicles only
        assertFalse(at.menu().contains("Charging"));
        assertTrue(at.chooseMenu("Going home"));
        assertTrue(at.awaitServerStatus(50));
        assertTrue(at.awaitStatusBar("Going home"));
    }

    /** B9: the driver of an electric vehicle goes charging from the menu. */
    @Test
    public void driverOfAnElectricVehicleGoesCharging() throws Exception {
        at = AtMainScreen.logInElectric(a -> a.server.setting("enableCharging", true));
        assertTrue(at.chooseMenu("Charging"));
        assertTrue(at.awaitServerStatus(45));
        assertTrue(at.awaitStatusBar("Charging"));
    }

    /** B11: online, the electric vehicle's driver reports the mileage left; an empty answer is refused and asked again. */
    @Test
    public void electricVehicleDriverReportsTheMileageLeftWhenOnline() throws Exception {
        at = AtMainScreen.logInElectric(a -> { });
        assertTrue(at.press("UPDATE_MILEAGE", android.R.id.button1));
        assertTrue(ProgramHost.await(() -> at.text(com.telsaria.taxi.mobile.driver.pewin.R.string.mileageDialog_errorMessage)
                .equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000));
        // asked again
        assertTrue(ProgramHost.await(() -> at.dialog("UPDATE_MILEAGE") != null, 10000));
        ((android.widget.EditText) at.dialog("UPDATE_MILEAGE").findViewById(com.telsaria.taxi.mobile.driver.pewin.R.id.mileageDialog_editText))
                .setText("180");
        assertTrue(at.press("UPDATE_MILEAGE", android.R.id.button1));
        assertTrue(ProgramHost.await(() -> at.dialog("UPDATE_MILEAGE") == null, 10000));
    }

    /** B12 then B6: offline logs the driver out on the server; going online logs them in again. */
    @Test
    public void offlineLogsOutAndOnlineLogsBackIn() throws Exception {
        at = AtMainScreen.logIn();
        assertTrue(at.chooseMenu("Go offline"));
        assertTrue(at.awaitServerStatus(10));
        assertTrue(at.awaitStatusBar("Offline"));
        assertEquals("Go online", at.hotButton().getText().toString());
        at.longPressHotButton();
        assertTrue(at.awaitServerStatus(20));
        assertTrue(at.awaitStatusBar("Online"));
        assertFalse(at.main().isFinishing());
    }

    /** B13: after the login the app reports the driver's status to the server. */
    @Test
    public void appReportsTheDriverStatusAfterLogin() throws Exception {
        at = AtMainScreen.logIn();
        assertTrue(ProgramHost.await(() -> {
            List<JsonObject> performed = at.server.getPerformed(at.driverId);
            return performed.stream().anyMatch(i -> "1".equals(i.get("type").getAsString())
                    || "DRIVER_STATUS".equals(i.get("type").getAsString()));
        }, 20000));
    }
}
