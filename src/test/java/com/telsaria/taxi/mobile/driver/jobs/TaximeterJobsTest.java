package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.LoginActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.TaximeterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;
import java.util.UUID;

/**
 * E23 the taximeter, B19 its overlay widget and B21 the countdown timers: a job the dispatcher
 * allocated, taken through its statuses by the driver, its live fare pushed or polled.
 */
@RunWith(RobolectricTestRunner.class)
public class TaximeterJobsTest {

    private JobAtWork w;

    @Before
    public void setUp() throws Exception {
        w = new JobAtWork();
    }

    @After
    public void tearDown() {
        w.stop();
    }

    /** A taximeter job with the passenger on board; the app polls when no push came for the given seconds. */
    private void onBoardInTaximeterMode(int maxWaitPushSeconds) {
        w.host.server.setting("taximeterMaxWaitPricePush", maxWaitPushSeconds);
        w.login().allocate(12.5, job -> job.addProperty("taximeter", true));
        w.toPassengerOnBoard();
    }

    /** The server pushes the job's taximeter data (type 10). */
    private void pushTaximeterData(double distance, int minutes, double price) {
        push("10", "{\"job\":{\"id\":\"" + w.jobId + "\",\"actualDistance\":" + distance
                + ",\"actualJourneyTime\":" + minutes + ",\"price\":{\"totalPrice\":" + price + ",\"currency\":\"EUR\"}}}");
    }

    private void push(String type, String payload) {
        Bundle data = new Bundle();
        data.putString("type", type);
        if (payload != null) {
            data.putString("payload", payload);
        }
        data.putString("google.message_id", UUID.randomUUID().toString());
        FirebaseMessaging.getInstance().deliverMessage(w.host.app, new RemoteMessage(data));
        ProgramHost.idle();
    }

    /** The dispatcher's instruction, pushed; waits until the app has handled it. */
    private void instruct(int type, String details) {
        UUID id = w.host.server.queueInstruction(w.host.driverId, type, null, details);
        push("1", null);
        assertTrue("instruction handled", ProgramHost.await(() -> w.host.server.isHandled(w.host.driverId, id), 30000));
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** E23: pushed taximeter data shows as the live fare on the main screen and on the taximeter screen. */
    @Test
    public void pushedFareShowsOnTheMainAndTaximeterScreens() {
        onBoardInTaximeterMode(600);
        assertTrue("taximeter widget shown\n" + ProgramHost.describe(w.main()), ProgramHost.await(
                () -> w.main().findViewById(R.id.mainActivity_taximeterWidgetBox).isShown(), 20000));
        assertEquals(w.main().getString(R.string.taximeterWidget_priceNA), text(w.main(), R.id.taximeterWidget_priceTextView));

        pushTaximeterData(3.25, 7, 18.4);
        assertTrue("fare shown\n" + ProgramHost.describe(w.main()), ProgramHost.await(
                () -> text(w.main(), R.id.taximeterWidget_priceTextView).contains("18.40"), 20000));
        assertEquals("3.3", text(w.main(), R.id.taximeterWidget_actualDistanceTextView));
        assertEquals("7", text(w.main(), R.id.taximeterWidget_actualJourneyTimeTextView));

        ProgramHost.click(w.main().findViewById(R.id.mainActivity_taximeterButton));
        FragmentActivity taximeter = ProgramHost.next(w.main());
        assertTrue(String.valueOf(taximeter), taximeter instanceof TaximeterActivity);
        assertTrue("taximeter screen shows the fare\n" + ProgramHost.describe(taximeter), ProgramHost.await(
                () -> text(taximeter, R.id.jobDetailsFragment_clientPriceTextView).contains("18.40"), 20000));
        assertEquals("3.25", text(taximeter, R.id.taximeterFragment_actualDistanceTextView));
        assertEquals("7 min", text(taximeter, R.id.taximeterFragment_actualJourneyTimeTextView));
    }

    /** E23: with no push in time, the app asks the server for the taximeter data and shows its fare. */
    @Test
    public void withoutPushTheAppPollsTheServer() {
        onBoardInTaximeterMode(1);
        assertTrue("server asked for the taximeter data", ProgramHost.await(() -> w.serverJob().has("actualDistance"), 30000));
        assertTrue("server's fare shown\n" + ProgramHost.describe(w.main()), ProgramHost.await(
                () -> text(w.main(), R.id.taximeterWidget_priceTextView).contains("12.50"), 30000));
    }

    /** The overlay widget's view, when the window manager shows it. */
    private View overlay() {
        WindowManager wm = (WindowManager) w.host.app.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    && view.findViewById(R.id.taximeterWidget_priceTextView) != null) {
                return view;
            }
        }
        return null;
    }

    /** Android's importance of the program's process: foreground, or cached when another app is on top. */
    private void processImportance(int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = w.host.app.getPackageName();
        process.pkgList = new String[]{w.host.app.getPackageName()};
        process.importance = importance;
        shadowOf((ActivityManager) w.host.app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    /** B19: in the background the fare floats over other apps; a tap opens the app, coming back hides it. */
    @Test
    public void fareFloatsOverOtherAppsInTheBackground() {
        onBoardInTaximeterMode(600);
        ShadowSettings.setCanDrawOverlays(true);
        pushTaximeterData(2.0, 5, 15.2);

        processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        assertTrue("overlay widget shown", ProgramHost.await(() -> overlay() != null, 30000));
        View widget = overlay();
        TextView floating = widget.findViewById(R.id.taximeterWidget_priceTextView);
        assertTrue(floating.getText().toString(), floating.getText().toString().contains("15.20"));
        pushTaximeterData(2.6, 6, 16.8);
        assertTrue("floating fare follows the meter", ProgramHost.await(() -> floating.getText().toString().contains("16.80"), 20000));

        shadowOf(w.host.app).clearNextStartedActivities();
        long now = SystemClock.uptimeMillis();
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        ProgramHost.idle();
        Intent opened = shadowOf(w.host.app).getNextStartedActivity();
        assertNotNull("a tap opens the app", opened);
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());

        processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        assertTrue("overlay widget hidden", ProgramHost.await(() -> overlay() == null, 30000));
    }

    /** B21: an ASAP job on the way counts down to its pickup time. */
    @Test
    public void onWayTimerCountsDownToPickup() {
        w.login().allocate(12.5, job -> job.addProperty("jobDate", System.currentTimeMillis() + 10 * 60_000));
        w.hot(20);
        TextView countdown = w.main().findViewById(R.id.mainActivity_countdownTextView);
        assertTrue("countdown shown\n" + ProgramHost.describe(w.main()), DriverAtWork.awaitTicking(countdown::isShown, 10000));
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("(9|10):\\d\\d"));
    }

    /** B21: an as-directed job whose hours run out while the passenger is on board. */
    @Test
    public void asDirectedTimeOverIsAnnounced() {
        w.host.server.setting("showAsDirectedTimerBefore", 0);
        w.login().allocate(12.5, job -> job.addProperty("asDirectedHours", 3000));
        w.toPassengerOnBoard();
        TextView countdown = w.main().findViewById(R.id.mainActivity_countdownTextView);
        assertTrue("as-directed time shown\n" + ProgramHost.describe(w.main()), DriverAtWork.awaitTicking(countdown::isShown, 10000));
        assertTrue("time over announced\n" + ProgramHost.describe(w.main()),
                DriverAtWork.awaitTicking(() -> JobAtWork.shown(w.main(), "AS_DIRECTED_TIME_OVER"), 20000));
        assertTrue(ProgramHost.describe(w.main()).contains(w.main().getString(R.string.countdownTimerFragment_asDirectedTimeOver_msg)));
    }

    /** E23 rule: the taximeter shows only while the passenger is on board. */
    @Test
    public void taximeterShowsOnlyWithThePassengerOnBoard() {
        w.login().allocate(12.5, job -> job.addProperty("taximeter", true));
        w.hot(20);
        w.hot(30);
        assertTrue(!w.main().findViewById(R.id.mainActivity_taximeterWidgetBox).isShown()
                && !w.main().findViewById(R.id.mainActivity_taximeterButton).isShown());
        w.hot(40);
        assertTrue("taximeter shown on board", ProgramHost.await(() -> w.main().findViewById(R.id.mainActivity_taximeterWidgetBox).isShown()
                && w.main().findViewById(R.id.mainActivity_taximeterButton).isShown(), 20000));
    }

    /** B19 rule: the driver who turned the widget off gets no overlay in the background. */
    @Test
    public void overlayTurnedOffInTheSettingsStaysAway() {
        onBoardInTaximeterMode(600);
        ShadowSettings.setCanDrawOverlays(true);
        android.preference.PreferenceManager.getDefaultSharedPreferences(w.host.app).edit()
                .putString(w.host.app.getString(R.string.settings_ui_taximeter_overlay_widget_key), "0").commit();
        processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        // the program checks every 5 s whether it is in the background
        assertTrue("no overlay widget", !ProgramHost.await(() -> overlay() != null, 12000));
    }

    /** B21 rule: with the on-way timer turned off, an ASAP job's countdown ends when the driver sets off. */
    @Test
    public void onWayTimerTurnedOffHidesTheCountdownOnTheWay() {
        w.host.server.setting("showOnWayAsapTimer", false);
        w.login().allocate(12.5, job -> job.addProperty("jobDate", System.currentTimeMillis() + 10 * 60_000));
        TextView countdown = w.main().findViewById(R.id.mainActivity_countdownTextView);
        assertTrue("countdown shown while allocated", DriverAtWork.awaitTicking(countdown::isShown, 10000));
        w.hot(20);
        assertTrue("countdown hidden on the way", DriverAtWork.awaitTicking(() -> !countdown.isShown(), 10000));
    }

    /** E23 rule: a job the driver changed is committed to the server before its taximeter data is asked for. */
    @Test
    public void changedJobIsCommittedBeforeThePoll() {
        onBoardInTaximeterMode(1);
        w.editMenu(w.main().getString(R.string.jobEditorFragment_editMenu_note));
        assertTrue(ProgramHost.await(() -> JobAtWork.shown(w.main(), "EDIT_NOTE"), 30000));
        androidx.fragment.app.DialogFragment note = (androidx.fragment.app.DialogFragment)
                w.main().getSupportFragmentManager().findFragmentByTag("EDIT_NOTE");
        android.widget.EditText text = editText(note.getDialog().getWindow().getDecorView());
        text.setText("Ring twice");
        w.answer("EDIT_NOTE", android.R.id.button1);
        assertTrue("server got the note with the passenger on board", ProgramHost.await(() -> w.serverJob().has("note")
                && "Ring twice".equals(w.serverJob().get("note").getAsString()), 30000));
        assertEquals(40, w.serverStatus());
    }

    private static android.widget.EditText editText(View view) {
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = editText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** E23, E24: the driver finishes the job from the taximeter screen with a long press. */
    @Test
    public void taximeterScreenFinishesTheJob() {
        onBoardInTaximeterMode(600);
        assertTrue(ProgramHost.await(() -> w.main().findViewById(R.id.mainActivity_taximeterButton).isShown(), 20000));
        ProgramHost.click(w.main().findViewById(R.id.mainActivity_taximeterButton));
        FragmentActivity taximeter = ProgramHost.next(w.main());
        View finish = taximeter.findViewById(R.id.taximeterActivity_finishButton);
        assertTrue("finish button shown\n" + ProgramHost.describe(taximeter), finish.isShown());
        finish.performLongClick();
        assertTrue("finish confirmation shown\n" + ProgramHost.describe(taximeter),
                ProgramHost.await(() -> JobAtWork.shown(taximeter, "FINISH_JOB_CONFIRM"), 30000));
        View confirm = JobAtWork.findText(((androidx.fragment.app.DialogFragment) taximeter.getSupportFragmentManager()
                .findFragmentByTag("FINISH_JOB_CONFIRM")).getDialog().getWindow().getDecorView(),
                taximeter.getString(R.string.finishJobConfirm_plannedStatus_finish));
        ProgramHost.click(confirm);
        assertTrue("server finished the job (is " + w.serverStatus() + ")", ProgramHost.await(() -> w.serverStatus() == 70, 30000));
    }

    /** E23 rule: taximeter data for a job not in taximeter mode leaves its price alone. */
    @Test
    public void taximeterDataForAnOrdinaryJobIsIgnored() {
        w.login().allocate(12.5, job -> {
            // the dispatcher lets the driver see the cash price of an active job
            for (String type : new String[]{"paymentType", "actualPaymentType"}) {
                job.getAsJsonObject("price").getAsJsonObject(type).addProperty("showClientPriceInActiveJob", true);
            }
        });
        w.hot(20);
        pushTaximeterData(9.0, 30, 99.0);
        assertTrue(!w.main().findViewById(R.id.mainActivity_taximeterWidgetBox).isShown());
        ProgramHost.click(w.main().findViewById(R.id.mainActivity_jobDetailsButton));
        FragmentActivity details = ProgramHost.next(w.main());
        String price = text(details, R.id.jobDetailsFragment_clientPriceTextView);
        assertTrue(price, price.contains("12.50"));
    }

    /** B21 rule: the driver is told five minutes before the as-directed hours run out. */
    @Test
    public void asDirectedTimeEndingSoonIsAnnounced() {
        w.host.server.setting("showAsDirectedTimerBefore", 10);
        w.login().allocate(12.5, job -> job.addProperty("asDirectedHours", 270_000));
        w.toPassengerOnBoard();
        assertTrue("five minutes left announced\n" + ProgramHost.describe(w.main()),
                DriverAtWork.awaitTicking(() -> JobAtWork.shown(w.main(), "AS_DIRECTED_TIME_OVER"), 20000));
        assertTrue(ProgramHost.describe(w.main()).contains(w.main().getString(R.string.countdownTimerFragment_asDirectedTimeIn5_msg)));
        assertTrue(w.main().findViewById(R.id.mainActivity_countdownTextView).isShown());
    }

    /** B21: a driver in a rank without a GPS fix sees the time left before the rank drops him, until a fix comes. */
    @Test
    public void rankExclusionCountdownRunsWhileGpsIsLacking() {
        w.host.server.setting("excludeFromRankByGpsThreshold", 5);
        UUID rank = w.host.server.addRankZone("Central Station", 51.5, -0.12, "Local");
        w.login();
        instruct(40, "20");
        instruct(41, rank.toString());
        TextView countdown = w.main().findViewById(R.id.mainActivity_countdownTextView);
        // it shows once the problem has lasted the alert's delay (a minute)
        assertTrue("exclusion countdown shown\n" + ProgramHost.describe(w.main()), DriverAtWork.awaitTicking(countdown::isShown, 90000));
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("[34]:\\d\\d"));

        // the phone's GPS reports the driver's position as the car moves to and fro in the rank
        int[] fixes = {0};
        assertTrue("countdown ends with a fix", DriverAtWork.awaitTicking(() -> {
            w.host.gpsAt(51.5 + 0.0003 * (fixes[0]++ % 2), -0.12);
            return !countdown.isShown();
        }, 30000));
    }

}
