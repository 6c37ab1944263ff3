package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;

import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;

/** P1: voice commands, heard while the voice control setting is on and answered aloud. */
@RunWith(RobolectricTestRunner.class)
public class VoiceControlTest {

    private AtMainScreen at;

    @After
    public void tearDown() {
        if (at != null) {
            at.stop();
        }
    }

    /** The phone has speech recognition and a speech engine; the driver turned voice control on or off. */
    private static void phoneWithVoice(AtMainScreen a, boolean voiceControl) {
        PackageManager pm = a.host.app.getPackageManager();
        ComponentName recognizer = new ComponentName("com.google.android.googlequicksearchbox", "com.google.android.voicesearch.Recognizer");
        shadowOf(pm).addServiceIfNotPresent(recognizer);
        shadowOf(pm).addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        PackageInfo tts = new PackageInfo();
        tts.packageName = "com.google.android.tts";
        tts.applicationInfo = new ApplicationInfo();
        tts.applicationInfo.packageName = tts.packageName;
        tts.applicationInfo.enabled = true;
        shadowOf(pm).installPackage(tts);
        PreferenceManager.getDefaultSharedPreferences(a.host.app).edit()
                .putBoolean(a.host.app.getString(R.string.settings_voice_control_key), voiceControl).commit();
    }

    /** The driver says the phrase; returns what the app answered aloud, or null. */
    private String say(String phrase) {
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertNotNull("listening", recognizer);
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(phrase)));
        shadowOf(recognizer).triggerOnResults(results);
        ProgramHost.idle();
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (engine == null) {
            return null;
        }
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ProgramHost.idle();
        return shadowOf(engine).getLastSpokenText();
    }

    /** P1: "on break" puts the driver on break and is answered aloud. */
    @Test
    public void driverGoesOnBreakByVoice() throws Exception {
        at = AtMainScreen.logIn(a -> phoneWithVoice(a, true));
        assertTrue("listening", ProgramHost.await(() -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null, 10000));
        assertEquals(at.text(R.string.voiceControl_command_on_break_ok), say("on break"));
        assertTrue(at.awaitServerStatus(40));
        assertTrue(at.awaitStatusBar("On break"));
    }

    /** P1: a command not possible now is refused aloud; the main screen's own commands open their screens. */
    @Test
    public void unavailableCommandIsRefusedAndHistoryOpensByVoice() throws Exception {
        at = AtMainScreen.logIn(a -> phoneWithVoice(a, true));
        assertTrue("listening", ProgramHost.await(() -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null, 10000));
        // the driver is online already
        assertTrue(at.awaitServerStatus(20));
        assertEquals(at.text(R.string.voiceControl_command_online_error), say("go online"));
        say("open history");
        assertNotNull(at.awaitStarted(JobHistoryListActivity.class));
    }

    /** P1: with the setting off the app does not listen. */
    @Test
    public void voiceControlOffDoesNotListen() throws Exception {
        at = AtMainScreen.logIn(a -> phoneWithVoice(a, false));
        ProgramHost.await(() -> false, 2000);
        assertNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }
}
