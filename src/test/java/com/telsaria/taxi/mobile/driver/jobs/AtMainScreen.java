package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telsaria.china.ui.dialogs.MenuDialogFragment;
import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import dispatch.DispatchServer;

/**
 * The driver logged in on the main screen (sections B, O, P, Q): the menu, the hot button and the
 * status bar as the driver uses them, the dispatcher's server at hand.
 */
final class AtMainScreen {

    final ProgramHost host;
    final DispatchServer server;
    private FragmentActivity main;
    /** The driver logged in. */
    UUID driverId;

    private AtMainScreen(ProgramHost host) {
        this.host = host;
        this.server = host.server;
        this.driverId = host.driverId;
    }

    /** Starts the program; the dispatcher's settings are set up before the driver logs in. */
    static AtMainScreen logIn(Consumer<AtMainScreen> dispatcherSetUp) throws IOException {
        return logIn(dispatcherSetUp, false);
    }

    /** As logIn, as a driver of an electric vehicle. */
    static AtMainScreen logInElectric(Consumer<AtMainScreen> dispatcherSetUp) throws IOException {
        return logIn(dispatcherSetUp, true);
    }

    private static AtMainScreen logIn(Consumer<AtMainScreen> dispatcherSetUp, boolean electric) throws IOException {
        AtMainScreen at = new AtMainScreen(new ProgramHost());
        dispatcherSetUp.accept(at);
        String login = ProgramHost.LOGIN;
        if (electric) {
            login = "ev" + ProgramHost.LOGIN;
            at.driverId = at.server.addDriver(login, ProgramHost.PASSWORD, "Eve Driver", "18",
                    at.server.addVehicle("Nissan Leaf", "EV12 CDE", true));
        }
        return at.logInAs(login);
    }

    private AtMainScreen logInAs(String driverLogin) {
        AtMainScreen at = this;
        FragmentActivity login = LoginSteps.loginScreen(at.host);
        LoginSteps.logIn(login, driverLogin, ProgramHost.PASSWORD);
        assertTrue("main screen opened", ProgramHost.await(() -> shadowOf(login).peekNextStartedActivity() != null, 20000));
        at.main = ProgramHost.next(login);
        return at;
    }

    static AtMainScreen logIn() throws IOException {
        return logIn(at -> { });
    }

    String statusBar() {
        return ((TextView) main().findViewById(R.id.statusBarFragment_stateTextView)).getText().toString();
    }

    String statusBarNumber() {
        return ((TextView) main().findViewById(R.id.statusBarFragment_jobNumberTextView)).getText().toString();
    }

    Button hotButton() {
        return main().findViewById(R.id.mainActivity_hotButton);
    }

    /** The hot button changes the status: it takes a long press. */
    void longPressHotButton() {
        ProgramHost.idle();
        hotButton().performLongClick();
        ProgramHost.idle();
    }

    /** The titles the menu lists now. */
    List<String> menu() {
        ListAdapter adapter = ((ListView) main().findViewById(R.id.mainActivity_dockMenuListView)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(((MenuDialogFragment.MenuItem) adapter.getItem(i)).title);
        }
        return titles;
    }

    /** Opens the menu with its button and taps the item of the title; false when it isn't listed. */
    boolean chooseMenu(String title) {
        ProgramHost.click(main().findViewById(R.id.mainActivity_menuButton));
        ListView list = main().findViewById(R.id.mainActivity_dockMenuListView);
        if (list.getVisibility() != View.VISIBLE) {
            list = main().findViewById(R.id.mainActivity_drawerMenuListView);
        }
        int position = menu().indexOf(title);
        if (position < 0) {
            return false;
        }
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ProgramHost.idle();
        return true;
    }

    /** Waits until the server holds the driver in the status (DriverStatus id). */
    boolean awaitServerStatus(int status) {
        return ProgramHost.await(() -> server.getDriverStatus(driverId) == status, 20000);
    }

    boolean awaitStatusBar(String text) {
        return ProgramHost.await(() -> text.equals(statusBar()), 20000);
    }

    /** The next activity the main screen started, of the given class, or null. */
    Intent awaitStarted(Class<?> type) {
        Intent[] found = new Intent[1];
        ProgramHost.await(() -> {
            for (Intent intent; (intent = shadowOf(main()).peekNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    found[0] = intent;
                    return true;
                }
                shadowOf(main()).getNextStartedActivity();
            }
            return false;
        }, 20000);
        return found[0];
    }

    /** The dispatcher's "new instruction" push, as the app gets it between its polls. */
    void push() {
        android.os.Bundle data = new android.os.Bundle();
        data.putString("type", "1");
        data.putString("google.message_id", UUID.randomUUID().toString());
        com.google.firebase.messaging.FirebaseMessaging.getInstance().deliverMessage(host.app,
                new com.google.firebase.messaging.RemoteMessage(data));
        ProgramHost.idle();
    }

    /** Adds a job from Market Street to Station Road and allocates it to the driver; waits until the app has it. */
    UUID allocateJob(String number) {
        UUID job = server.addJob(number, "1 Market Street", 51.5010, -0.1240, "2 Station Road", 51.5100, -0.1350, 12.5);
        UUID instruction = server.allocateJob(job, driverId);
        push();
        assertTrue("allocation handled", ProgramHost.await(() -> server.isHandled(driverId, instruction), 20000));
        return job;
    }

    /** The dialog fragment shown under the tag, or null. */
    android.app.Dialog dialog(String tag) {
        androidx.fragment.app.Fragment fragment = main().getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof androidx.fragment.app.DialogFragment) {
            android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) fragment).getDialog();
            return dialog != null && dialog.isShowing() ? dialog : null;
        }
        return null;
    }

    /** The main screen: the one shown now, as Android builds it anew when it is recreated. */
    FragmentActivity main() {
        FragmentActivity resumed = resumedMain();
        if (resumed != null) {
            main = resumed;
        }
        return main;
    }

    /** The main screen shown now, or null. */
    FragmentActivity resumedMain() {
        return ProgramHost.resumed(com.telsaria.taxi.mobile.driver.ui.activities.MainActivity.class);
    }

    /** Waits for the dialog under the tag and presses its button; false when none came. */
    boolean press(String tag, int buttonId) {
        return ProgramHost.await(() -> dialog(tag) != null, 10000) && ProgramHost.pressDialogButton(main(), tag, buttonId);
    }

    String text(int id) {
        return main().getString(id);
    }

    /** The program's end: its services, activities and the server. */
    void stop() {
        ProgramHost.stopServices();
        host.stop();
    }
}
