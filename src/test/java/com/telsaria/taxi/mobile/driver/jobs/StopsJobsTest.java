package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.job.DoingJobDetailsActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.EditStopActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.FinishJobActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobEditorFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E7, E8, E12, E13, E14: stops, stop-and-wait, location prompts, line-job drop-off and waiting times. */
@RunWith(RobolectricTestRunner.class)
public class StopsJobsTest {

    /** A place about 2 km from the job's pickup and drop-off. */
    private static final double SHOP_LAT = 51.5150, SHOP_LNG = -0.1000;

    private JobAtWork w;

    @After
    public void tearDown() {
        if (w != null) {
            // the job editor's commit and recalculation are kept in static fields: one still running
            // when the program stops would block the next test's (a new process starts without it)
            ProgramHost.await(StopsJobsTest::editsEnded, 30000);
            w.stop();
        }
    }

    private static boolean editsEnded() {
        try {
            for (String name : new String[]{"commitSubscription", "recalculateSubscription"}) {
                java.lang.reflect.Field field = JobEditorFragment.class.getDeclaredField(name);
                field.setAccessible(true);
                rx.Subscription running = (rx.Subscription) field.get(null);
                if (running != null && !running.isUnsubscribed()) {
                    return false;
                }
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs the driver in after the dispatcher's settings (name, value pairs). */
    private JobAtWork driver(Object... settings) throws Exception {
        w = new JobAtWork();
        for (int i = 0; i + 1 < settings.length; i += 2) {
            w.host.server.setting((String) settings[i], settings[i + 1]);
        }
        return w.login();
    }

    private String text(int id) {
        return w.main().getString(id);
    }

    /** The server's live stop with the address, or null. */
    private JsonObject serverStop(String fullAddress) {
        for (JsonElement s : w.serverJob().getAsJsonArray("stops")) {
            JsonObject stop = s.getAsJsonObject();
            if (!stop.get("deleted").getAsBoolean() && stop.has("address")
                    && fullAddress.equals(stop.getAsJsonObject("address").get("fullAddress").getAsString())) {
                return stop;
            }
        }
        return null;
    }

    /** The stop type as the wire carries it: its id or its name. */
    private static String type(JsonObject stop) {
        return stop.get("type").getAsString();
    }

    /** The dispatcher allocates a line (street) job: a pickup, no drop-off yet. */
    private void lineJob() throws Exception {
        driver().allocate(0, job -> {
            job.addProperty("lineJob", true);
            job.addProperty("destinationUnknown", true);
            job.getAsJsonArray("stops").remove(1);
        });
    }

    /** Waits until the driver is told the job's changes are saved. */
    private void committed() {
        assertTrue("commit ended", ProgramHost.await(() -> !JobAtWork.shown(w.main(), "COMMIT_PROGRESS")
                && text(R.string.jobEditorFragment_commit_successMsg).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 30000));
    }

    /** Opens the job screen from the main screen's job details button: with the passenger on board, the finish screen. */
    private FragmentActivity jobScreen() {
        ProgramHost.click(w.main().findViewById(R.id.mainActivity_jobDetailsButton));
        ProgramHost.next(w.main());
        assertNotNull("finish screen opened", OnDuty.awaitStarted(w.main(), FinishJobActivity.class, 20000));
        return ProgramHost.next(w.main());
    }

    /** E7: stop and wait where no stop is yet; the new stop and the status reach the server; then resume. */
    @Test
    public void stopAndWaitAtANewPlaceThenResume() throws Exception {
        driver("enableStopAndWait", true).allocate(12.5).toPassengerOnBoard();
        w.host.server.addAddress("12 Corner Shop Lane", SHOP_LAT, SHOP_LNG);
        w.host.gpsAt(SHOP_LAT, SHOP_LNG);
        FragmentActivity screen = jobScreen();
        Button button = screen.findViewById(R.id.baseEditJobDetailsActivity_stopAndWaitButton);
        assertEquals(text(R.string.taximeterActivity_stopAndWait), button.getText().toString());

        button.performLongClick();
        assertTrue("server got stop and wait (is " + w.serverStatus() + ")\n" + ProgramHost.describe(screen),
                ProgramHost.await(() -> w.serverStatus() == 45, 30000));
        JsonObject stop = serverStop("12 Corner Shop Lane");
        assertNotNull("the new stop is on the server: " + w.serverJob().get("stops"), stop);
        assertEquals(1, w.performed(220));
        Button finish = screen.findViewById(R.id.finishJobActivity_finishButton);
        assertTrue("no finish while waiting", ProgramHost.await(() -> !finish.isEnabled(), 30000));

        assertTrue(ProgramHost.await(() -> text(R.string.taximeterActivity_resumeJourney).equals(button.getText().toString()), 30000));
        button.performLongClick();
        assertTrue("server: passenger on board again (is " + w.serverStatus() + ")",
                ProgramHost.await(() -> w.serverStatus() == 40, 30000));
        assertTrue(ProgramHost.await(finish::isEnabled, 30000));
    }

    /** E7: an account that limits stops to known addresses needs the driver's position: without one, nothing is sent. */
    @Test
    public void stopAndWaitWithoutPositionIsRefusedForLimitedStops() throws Exception {
        driver("enableStopAndWait", true).allocate(12.5, job -> job.getAsJsonObject("account")
                .addProperty("stopAddressesLimited", true)).toPassengerOnBoard();
        jobScreen().findViewById(R.id.baseEditJobDetailsActivity_stopAndWaitButton).performLongClick();
        assertTrue(ProgramHost.await(() -> text(R.string.jobEditorFragment_stopAndWait_noPositionMsg)
                .equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 20000));
        ProgramHost.await(() -> false, 3000);
        assertEquals(40, w.serverStatus());
        assertEquals(0, w.performed(220));
        assertEquals(2, w.serverJob().getAsJsonArray("stops").size());
    }

    /** E7, E8: moving off while stopped and waiting asks the driver to resume; the answer resumes the journey. */
    @Test
    public void movingOffWhileWaitingAsksToResume() throws Exception {
        driver("enableStopAndWait", true).allocate(12.5).toPassengerOnBoard();
        w.host.gpsAt(JobAtWork.DROP_LAT + 0.001, JobAtWork.DROP_LNG);
        jobScreen().findViewById(R.id.baseEditJobDetailsActivity_stopAndWaitButton).performLongClick();
        assertTrue(ProgramHost.await(() -> w.serverStatus() == 45, 30000));
        // the phone reports its next fix some seconds later
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        w.host.gpsAt(JobAtWork.DROP_LAT + 0.002, JobAtWork.DROP_LNG, 8);
        w.answer("DRIVER_RESUME_JOURNEY_NOTIFY", android.R.id.button1);
        assertTrue("server: passenger on board again (is " + w.serverStatus() + ")",
                ProgramHost.await(() -> w.serverStatus() == 40, 30000));
    }

    /** E7: stopping within reach of one of the job's stops waits there: no new stop, that stop's id is sent. */
    @Test
    public void stopAndWaitNearAStopWaitsAtThatStop() throws Exception {
        driver("enableStopAndWait", true).allocate(12.5).toPassengerOnBoard();
        w.host.gpsAt(JobAtWork.DROP_LAT + 0.001, JobAtWork.DROP_LNG);
        jobScreen().findViewById(R.id.baseEditJobDetailsActivity_stopAndWaitButton).performLongClick();
        assertTrue("server got stop and wait (is " + w.serverStatus() + ")", ProgramHost.await(() -> w.serverStatus() == 45, 30000));
        String dropId = serverStop("Waterloo Station").get("id").getAsString();
        assertTrue(w.host.server.getPerformed(w.host.driverId).stream().anyMatch(i -> i.get("type").getAsInt() == 220
                && dropId.equals(i.get("details").getAsString())));
        assertEquals(2, w.serverJob().getAsJsonArray("stops").size());
    }

    /** E8: with the auto countdown at 0, reaching the pickup reports the arrival without asking. */
    @Test
    public void reachingThePickupWithNoCountdownReportsAtOnce() throws Exception {
        driver("radiusAtPickupNotificationArea", 100, "autoAtPickupCountdown", 0).allocate(12.5);
        w.hot(20);
        w.host.gpsAt(JobAtWork.PICKUP_LAT, JobAtWork.PICKUP_LNG);
        assertTrue("server got at pickup (is " + w.serverStatus() + ")", ProgramHost.await(() -> w.serverStatus() == 30, 30000));
        assertTrue(!JobAtWork.shown(w.main(), "DRIVER_AT_PICKUP_NOTIFY"));
    }

    /** E8, E5: reaching the drop-off asks the driver; the answer opens the job screen, which reports at drop-off. */
    @Test
    public void reachingTheDropOffAsksAndReportsAtDropOff() throws Exception {
        driver("enableAtDropOff", true, "radiusOfDropOffNotificationArea", 100).allocate(12.5).toPassengerOnBoard();
        w.host.gpsAt(JobAtWork.DROP_LAT, JobAtWork.DROP_LNG);
        w.answer("DRIVER_AT_DROP_OFF_NOTIFY", android.R.id.button1);
        assertNotNull("job screen opened", OnDuty.awaitStarted(w.main(), DoingJobDetailsActivity.class, 20000));
        ProgramHost.next(w.main());
        assertTrue("server got at drop-off (is " + w.serverStatus() + ")", ProgramHost.await(() -> w.serverStatus() == 65, 30000));
    }

    /** E13, E24: a line job without a drop-off is not finished when the driver refuses to set one: back to passenger on board. */
    @Test
    public void lineJobWithoutDropOffIsNotFinished() throws Exception {
        lineJob();
        assertTrue(ProgramHost.await(() -> w.serverStatus() == 40, 30000));
        w.host.gpsAt(SHOP_LAT, SHOP_LNG);
        w.hotButton().performLongClick();
        w.answer("UPDATE_LINE_JOB_DROPOFF_CONFIRM", android.R.id.button2);
        assertEquals(text(R.string.jobFinisherFragment_setLineJobDropoffMsg), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue("server: back to passenger on board (is " + w.serverStatus() + ")", ProgramHost.await(() -> w.serverStatus() == 40, 30000));
        assertEquals(0, w.performed(14));
        assertTrue(!JobAtWork.shown(w.main(), "FINISH_JOB_CONFIRM"));
    }

    /** E8: reaching the pickup on the way asks the driver, whose "at pickup" is reported. */
    @Test
    public void reachingThePickupAsksAndReportsArrival() throws Exception {
        driver("radiusAtPickupNotificationArea", 100).allocate(12.5);
        w.hot(20);
        w.host.gpsAt(JobAtWork.PICKUP_LAT + 0.0003, JobAtWork.PICKUP_LNG);
        w.answer("DRIVER_AT_PICKUP_NOTIFY", android.R.id.button1);
        assertTrue("server got at pickup (is " + w.serverStatus() + ")", ProgramHost.await(() -> w.serverStatus() == 30, 30000));
    }

    /** E12: the driver changes the drop-off to a searched address; the old one becomes a stop on the server. */
    @Test
    public void driverChangesTheDropOff() throws Exception {
        driver("autoCommit", true, "addStops", true).allocate(12.5).toPassengerOnBoard();
        w.host.server.addAddress("Kings Cross Station", 51.5308, -0.1238);
        w.editMenu(text(R.string.jobEditorFragment_editMenu_addDropoff));
        Intent started = OnDuty.awaitStarted(w.main(), EditStopActivity.class, 20000);
        assertNotNull("address screen opened", started);
        FragmentActivity edit = ProgramHost.next(w.main());
        ((EditText) edit.findViewById(R.id.editStopFragment_searchEditText)).setText("kings cross");
        ProgramHost.click(edit.findViewById(R.id.editStopFragment_searchButton));
        assertTrue("addresses found\n" + ProgramHost.describe(edit),
                ProgramHost.await(() -> JobAtWork.shown(edit, "SEARCH_ADDRESSES"), 20000));
        ListView list = ((android.app.AlertDialog) ((DialogFragment) edit.getSupportFragmentManager()
                .findFragmentByTag("SEARCH_ADDRESSES")).getDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue("address chosen", ProgramHost.await(edit::isFinishing, 20000));
        assertEquals(9, shadowOf(edit).getResultCode());
        shadowOf(w.main()).receiveResult(started, 9, shadowOf(edit).getResultIntent());
        ProgramHost.idle();

        w.editMenu(text(R.string.jobEditorFragment_editMenu_commit));
        assertTrue("new drop-off on the server", ProgramHost.await(() -> serverStop("Kings Cross Station") != null, 30000));
        committed();
        JsonObject drop = serverStop("Kings Cross Station"), old = serverStop("Waterloo Station");
        assertTrue(type(drop), "1".equals(type(drop)) || "DROP_OFF".equals(type(drop)));
        assertTrue(type(old), "2".equals(type(old)) || "STOP".equals(type(old)));
    }

    /** E13: on a line job the driver sets the drop-off at their position; the server stores it. */
    @Test
    public void lineJobDropOffIsSetAtTheDriversPosition() throws Exception {
        lineJob();
        assertTrue("a line job starts with the passenger on board", ProgramHost.await(() -> w.serverStatus() == 40, 30000));
        w.host.gpsAt(SHOP_LAT, SHOP_LNG);
        w.editMenu(text(R.string.jobEditorFragment_editMenu_updateLineJobDropoff));
        assertTrue("drop-off on the server: " + w.serverJob().get("stops"), ProgramHost.await(() -> {
            JsonObject address = null;
            for (JsonElement s : w.serverJob().getAsJsonArray("stops")) {
                String type = type(s.getAsJsonObject());
                if ("1".equals(type) || "DROP_OFF".equals(type)) {
                    address = s.getAsJsonObject().getAsJsonObject("address");
                }
            }
            return address != null && Math.abs(address.get("latitude").getAsDouble() - SHOP_LAT) < 1e-6
                    && Math.abs(address.get("longitude").getAsDouble() - SHOP_LNG) < 1e-6;
        }, 30000));
        assertTrue(ProgramHost.await(() -> !JobAtWork.shown(w.main(), "UPDATE_LINE_JOB_DROPOFF_PROGRESS"), 30000));
    }

    /**
     * E12, E14: on the doing-job screen a stop's row opens its menu: the drop-off is moved up
     * before the stop on the way, then its waiting time is typed in; the server has both.
     */
    @Test
    public void stopMenuMovesAStopUpAndSetsItsWaitingTime() throws Exception {
        driver("autoCommit", true, "enableAtDropOff", true, "changeStopsOrdering", true, "editPredefinedStops", true,
                "editStopWaitingTime", true).allocate(12.5, job -> {
            JsonArray stops = job.getAsJsonArray("stops");
            stops.get(1).getAsJsonObject().addProperty("order", 2);
            stops.add(JsonParser.parseString("{\"type\":2,\"order\":1,\"deleted\":false,\"predefined\":true,"
                    + "\"address\":{\"fullAddress\":\"Big Ben\",\"shortAddress\":\"Big Ben\",\"latitude\":51.5007,"
                    + "\"longitude\":-0.1246,\"type\":0}}"));
            for (JsonElement stop : stops) {
                JsonObject address = stop.getAsJsonObject().getAsJsonObject("address");
                address.addProperty("availableForStop", true);
                address.addProperty("availableForDropOff", true);
            }
        }).toPassengerOnBoard();
        ProgramHost.click(w.main().findViewById(R.id.mainActivity_jobDetailsButton));
        FragmentActivity screen = ProgramHost.next(w.main());
        assertTrue(String.valueOf(screen), screen instanceof DoingJobDetailsActivity);

        stopMenu(screen, "Waterloo Station", R.string.jobEditorFragment_editStopMenu_up);
        assertTrue(ProgramHost.await(() -> JobAtWork.shown(screen, "MOVE_STOP_UP_CONFIRM"), 10000));
        assertTrue(ProgramHost.pressDialogButton(screen, "MOVE_STOP_UP_CONFIRM", android.R.id.button1));
        assertTrue("moved up on the server: " + w.serverJob().get("stops"), ProgramHost.await(() -> {
            JsonObject moved = serverStop("Waterloo Station");
            return moved.get("order").getAsInt() == 1 && !"1".equals(type(moved)) && !"DROP_OFF".equals(type(moved));
        }, 30000));

        stopMenu(screen, "Waterloo Station", R.string.jobEditorFragment_editStopMenu_waitingTime);
        assertTrue(ProgramHost.await(() -> JobAtWork.shown(screen, "STOP_WAITING_TIME"), 10000));
        TimePicker picker = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("STOP_WAITING_TIME"))
                .getDialog().findViewById(R.id.timePicker);
        picker.setCurrentHour(0);
        picker.setCurrentMinute(5);
        assertTrue(ProgramHost.pressDialogButton(screen, "STOP_WAITING_TIME", android.R.id.button1));
        assertTrue("waiting time on the server: " + w.serverJob().get("stops"), ProgramHost.await(() -> {
            JsonObject stop = serverStop("Waterloo Station");
            return stop.has("waitingTime") && stop.get("waitingTime").getAsInt() == 5;
        }, 30000));
    }

    /** Taps the job screen's row of the stop at the address and picks the item of its menu. */
    private static void stopMenu(FragmentActivity screen, String address, int item) {
        android.widget.LinearLayout table = screen.findViewById(R.id.jobDetailsFragment_stopsTable);
        android.view.View row = null;
        for (int i = 0; i < table.getChildCount(); i++) {
            if (JobAtWork.findText(table.getChildAt(i), address) != null) {
                row = table.getChildAt(i);
            }
        }
        assertNotNull(address + " shown\n" + ProgramHost.describe(screen), row);
        ProgramHost.click(row);
        DriverAtWork.pickMenuItem(screen, "STOP_EDIT_MENU", screen.getString(item));
    }

    /** E14: the pickup waiting time the driver sets is saved with the job on the server. */
    @Test
    public void pickupWaitingTimeIsSavedOnTheServer() throws Exception {
        driver("autoCommit", true, "editPickupWaitingTime", true).allocate(12.5);
        w.hot(20);
        w.hot(30);
        w.editMenu(text(R.string.jobEditorFragment_editMenu_pickupWt));
        assertTrue(ProgramHost.await(() -> JobAtWork.shown(w.main(), "STOP_WAITING_TIME"), 30000));
        DialogFragment dialog = (DialogFragment) w.main().getSupportFragmentManager().findFragmentByTag("STOP_WAITING_TIME");
        TimePicker picker = dialog.getDialog().findViewById(R.id.timePicker);
        picker.setCurrentHour(0);
        picker.setCurrentMinute(7);
        w.answer("STOP_WAITING_TIME", android.R.id.button1);
        w.editMenu(text(R.string.jobEditorFragment_editMenu_commit));
        assertTrue("pickup waiting time on the server: " + w.serverJob().get("stops"), ProgramHost.await(() -> {
            JsonObject pickup = w.serverJob().getAsJsonArray("stops").get(0).getAsJsonObject();
            return pickup.has("waitingTime") && pickup.get("waitingTime").getAsInt() == 7;
        }, 30000));
        committed();
    }
}
