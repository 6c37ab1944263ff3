package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;

import java.util.UUID;

/**
 * The set-up the "doing the job" tests share: a logged-in driver on the main screen with a job the
 * dispatcher allocated, taken through the statuses as the driver does it with the main screen's
 * hot button (a long press).
 */
final class JobAtWork {

    static final double PICKUP_LAT = 51.5007, PICKUP_LNG = -0.1246;
    static final double DROP_LAT = 51.5033, DROP_LNG = -0.1196;

    final ProgramHost host;
    private FragmentActivity main;
    UUID jobId;

    JobAtWork() throws Exception {
        host = new ProgramHost();
    }

    /** Starts the program and logs the driver in; the main screen is shown. */
    JobAtWork login() {
        FragmentActivity login = LoginSteps.loginScreen(host);
        LoginSteps.logIn(login, ProgramHost.LOGIN, ProgramHost.PASSWORD);
        assertTrue("main screen opened", ProgramHost.await(() -> shadowOf(login).peekNextStartedActivity() != null, 20000));
        main = ProgramHost.next(login);
        return this;
    }

    /** The main screen shown now: the program recreates it (e.g. when day turns to night). */
    FragmentActivity main() {
        for (android.app.Activity activity : androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED)) {
            if (activity instanceof com.telsaria.taxi.mobile.driver.ui.activities.MainActivity) {
                main = (FragmentActivity) activity;
            }
        }
        return main;
    }

    /** Adds a job with a passenger and allocates it to the driver; waits until the app has it. */
    JobAtWork allocate(double price) {
        return allocate(price, job -> { });
    }

    /** As {@link #allocate(double)}, with the dispatcher's edit of the job before it is allocated. */
    JobAtWork allocate(double price, java.util.function.Consumer<JsonObject> edit) {
        jobId = host.server.addJob("J-100", "Westminster Bridge", PICKUP_LAT, PICKUP_LNG,
                "Waterloo Station", DROP_LAT, DROP_LNG, price);
        host.server.addPassenger(jobId, "Sam Rider", "+447700900123");
        host.server.editJob(jobId, edit);
        UUID allocated = host.server.allocateJob(jobId, host.driverId);
        OnDuty.push(host, "1", null); // "new instruction", as the dispatcher's push
        assertTrue("allocation handled", ProgramHost.await(() -> host.server.isHandled(host.driverId, allocated), 30000));
        return this;
    }

    /** The job's status on the server. */
    int serverStatus() {
        return host.server.getJob(jobId).get("status").getAsInt();
    }

    JsonObject serverJob() {
        return host.server.getJob(jobId);
    }

    /** The main screen's hot button. */
    android.widget.Button hotButton() {
        return main().findViewById(R.id.mainActivity_hotButton);
    }

    /** Long-presses the hot button, as the driver does, and waits for the server to see the job in the status. */
    void hot(int expectedServerStatus) {
        ProgramHost.idle();
        android.widget.Button button = hotButton();
        assertTrue("hot button shown: " + ProgramHost.describe(main()), button.getVisibility() == View.VISIBLE);
        CharSequence before = button.getText();
        button.performLongClick();
        assertTrue("server got status " + expectedServerStatus + " (is " + serverStatus() + ")\n" + ProgramHost.describe(main()),
                ProgramHost.await(() -> serverStatus() == expectedServerStatus, 30000));
        assertTrue("the screen moved on\n" + ProgramHost.describe(main()), ProgramHost.await(() -> !busy(main())
                && (hotButton().getVisibility() != View.VISIBLE || !before.equals(hotButton().getText())), 30000));
    }

    /** Whether the screen shows the perform progress dialog. */
    static boolean busy(FragmentActivity activity) {
        return shown(activity, "PERFORM_INSTRUCTION_PROGRESS");
    }

    /** Whether the main screen no longer shows the job. */
    boolean jobGone() {
        TextView jobNumber = main().findViewById(R.id.statusBarFragment_jobNumberTextView);
        return !jobNumber.isShown() || !jobNumber.getText().toString().contains("J-100");
    }

    /** Picks the item of the main screen's menu with the title, as the driver does. */
    void menu(String title) {
        ProgramHost.idle();
        android.widget.ListView list = main().findViewById(R.id.mainActivity_dockMenuListView);
        if (list == null || list.getAdapter() == null) {
            list = main().findViewById(R.id.mainActivity_drawerMenuListView);
        }
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            com.telsaria.china.ui.dialogs.MenuDialogFragment.MenuItem item =
                    (com.telsaria.china.ui.dialogs.MenuDialogFragment.MenuItem) list.getAdapter().getItem(i);
            if (title.equals(item.title)) {
                ProgramHost.click(main().findViewById(R.id.mainActivity_menuButton));
                list.performItemClick(null, i, i);
                ProgramHost.idle();
                return;
            }
            titles.append(item.title).append("; ");
        }
        throw new AssertionError("no menu item \"" + title + "\" in: " + titles);
    }

    /** Picks the item with the title from the job's edit menu (main menu "Edit job"). */
    void editMenu(String title) {
        menu(main().getString(R.string.mainActivity_menu_editJob));
        assertTrue("edit menu shown", ProgramHost.await(() -> shown(main(), "EDIT_MENU"), 30000));
        android.app.Dialog shown = ((androidx.fragment.app.DialogFragment) main().getSupportFragmentManager()
                .findFragmentByTag("EDIT_MENU")).getDialog();
        android.widget.ListView list = ((android.app.AlertDialog) shown).getListView();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String itemTitle = ((com.telsaria.china.ui.dialogs.MenuDialogFragment.MenuItem) list.getAdapter().getItem(i)).title;
            if (title.equals(itemTitle)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                ProgramHost.idle();
                return;
            }
            titles.append(itemTitle).append("; ");
        }
        throw new AssertionError("no edit menu item \"" + title + "\" in: " + titles);
    }

    /** Waits for the dialog under the tag and presses its button. */
    void answer(String tag, int buttonId) {
        assertTrue(tag + " shown\n" + ProgramHost.describe(main()),
                ProgramHost.await(() -> shown(main(), tag), 30000));
        assertTrue(ProgramHost.pressDialogButton(main(), tag, buttonId));
    }

    static boolean shown(FragmentActivity activity, String tag) {
        androidx.fragment.app.Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing();
    }

    /** Takes the job from allocated to passenger on board with the hot button. */
    JobAtWork toPassengerOnBoard() {
        hot(20);
        hot(30);
        hot(40);
        return this;
    }

    /** Long-presses "Finish job" and confirms the finish as the driver does; the server finishes the job. */
    void finishJob() {
        confirmFinish();
        assertTrue("server finished the job (is " + serverStatus() + ")",
                ProgramHost.await(() -> serverStatus() == 70, 30000));
    }

    /** Long-presses "Finish job" and presses "finish" in the confirmation, as the driver does. */
    void confirmFinish() {
        hotButton().performLongClick();
        pressFinish();
    }

    /** Presses "finish" in the finish confirmation once it shows. */
    void pressFinish() {
        assertTrue("finish confirmation shown\n" + ProgramHost.describe(main()),
                ProgramHost.await(() -> shown(main(), "FINISH_JOB_CONFIRM"), 30000));
        // its "finish" button: the driver stays online
        View finish = findText(((androidx.fragment.app.DialogFragment) main().getSupportFragmentManager()
                .findFragmentByTag("FINISH_JOB_CONFIRM")).getDialog().getWindow().getDecorView(),
                main().getString(R.string.finishJobConfirm_plannedStatus_finish));
        assertTrue("finish button", finish != null);
        ProgramHost.click(finish);
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The outgoing instructions of the given type the server got for the job. */
    long performed(int type) {
        return host.server.getPerformed(host.driverId).stream()
                .filter(i -> i.get("type").getAsInt() == type && i.has("jobId") && jobId.toString().equals(i.get("jobId").getAsString()))
                .count();
    }

    void stop() {
        host.stop();
    }
}
