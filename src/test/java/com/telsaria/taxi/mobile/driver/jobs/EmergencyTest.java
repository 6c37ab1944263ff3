package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

/** Q1: the emergency button raises an emergency with the controller. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyTest {

    private AtMainScreen at;

    @After
    public void tearDown() {
        if (at != null) {
            at.stop();
        }
    }

    /** The emergencies the server got (other issues are the app's error reports). */
    private List<JsonObject> emergencies() {
        return at.server.getIssues().stream().filter(i -> "EMERGENCY".equals(i.get("type").getAsString()))
                .collect(Collectors.toList());
    }

    /** Q1: confirmed from the menu, the emergency reaches the server once; a second one is told it exists. */
    @Test
    public void emergencyIsRaisedOnceAndThenToldToExist() throws Exception {
        at = AtMainScreen.logIn(a -> a.server.setting("enableEmergencyButton", true));
        assertTrue(at.chooseMenu("Emergency"));
        assertTrue(at.press("EMERGENCY_BUTTON_CONFIRM", android.R.id.button1));
        assertTrue(ProgramHost.await(() -> at.text(R.string.mainActivity_emergencyButton_okStatus)
                .equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals(1, emergencies().size());
        JsonObject issue = emergencies().get(0);
        assertEquals("EMERGENCY", issue.get("type").getAsString());
        assertEquals(at.driverId.toString(), issue.get("driverId").getAsString());
        assertTrue(!issue.has("jobId") || issue.get("jobId").isJsonNull());

        assertTrue(at.chooseMenu("Emergency"));
        assertTrue(at.press("EMERGENCY_BUTTON_CONFIRM", android.R.id.button1));
        assertTrue(ProgramHost.await(() -> at.text(R.string.mainActivity_emergencyButton_alreadyExistsStatus)
                .equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals(1, emergencies().size());
    }

    /** Q1: during a job the emergency is about that job; declining the dialog raises nothing. */
    @Test
    public void emergencyDuringAJobCarriesTheJobAndNeedsConfirming() throws Exception {
        at = AtMainScreen.logIn(a -> a.server.setting("enableEmergencyButton", true));
        UUID job = at.allocateJob("6001");
        assertTrue(at.chooseMenu("Emergency"));
        assertTrue(at.press("EMERGENCY_BUTTON_CONFIRM", android.R.id.button2));
        ProgramHost.await(() -> false, 1000);
        assertEquals(0, emergencies().size());
        assertTrue(at.chooseMenu("Emergency"));
        assertTrue(at.press("EMERGENCY_BUTTON_CONFIRM", android.R.id.button1));
        assertTrue(ProgramHost.await(() -> emergencies().size() == 1, 20000));
        assertEquals(job.toString(), emergencies().get(0).get("jobId").getAsString());
    }
}
