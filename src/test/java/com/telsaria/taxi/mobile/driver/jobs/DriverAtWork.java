package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;

import java.util.UUID;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.telsaria.taxi.mobile.driver.ui.activities.MainActivity;

/**
 * Set-up for the history, chat, rank and bid tests: the program started, the driver logged in
 * on the main screen and made ONLINE by the dispatcher, plus finding and tapping what the driver sees.
 */
final class DriverAtWork {

    final ProgramHost host;

    DriverAtWork(Object... settings) throws Exception {
        host = new ProgramHost();
        host.reportTopActivity();
        for (int i = 0; i + 1 < settings.length; i += 2) {
            host.server.setting((String) settings[i], settings[i + 1]);
        }
    }

    /** Logs in and waits until the app has handled the dispatcher's ONLINE status. */
    DriverAtWork online() {
        FragmentActivity login = LoginSteps.loginScreen(host);
        LoginSteps.logIn(login, ProgramHost.LOGIN, ProgramHost.PASSWORD);
        assertTrue("main screen opened", ProgramHost.await(() -> shadowOf(login).peekNextStartedActivity() != null, 20000));
        ProgramHost.next(login);
        handled(host.server.queueInstruction(host.driverId, 40, null, "20"));
        return this;
    }

    /** Waits until the app reports the dispatcher's instruction handled. */
    void handled(UUID instruction) {
        assertTrue("instruction handled", ProgramHost.await(() -> host.server.isHandled(host.driverId, instruction), 30000));
    }

    /**
     * The main screen as it is now: the program recreates it, e.g. when day turns to night, so
     * the live instance is looked up each time.
     */
    static FragmentActivity main() {
        FragmentActivity[] found = new FragmentActivity[1];
        ProgramHost.await(() -> {
            for (Stage stage : new Stage[]{Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.STOPPED, Stage.CREATED}) {
                for (android.app.Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                    if (a instanceof MainActivity) {
                        found[0] = (FragmentActivity) a;
                        return true;
                    }
                }
            }
            return false;
        }, 10000);
        assertTrue("main screen shown", found[0] != null);
        return found[0];
    }

    /** The screen of the given class the program opened, started after waiting for it. */
    static FragmentActivity opened(FragmentActivity from, Class<? extends android.app.Activity> type) {
        assertTrue(type.getSimpleName() + " opened", ProgramHost.await(() -> {
            for (android.content.Intent i; (i = shadowOf(from).peekNextStartedActivity()) != null; shadowOf(from).getNextStartedActivity()) {
                try {
                    if (i.getComponent() != null && type.isAssignableFrom(Class.forName(i.getComponent().getClassName()))) return true;
                } catch (ClassNotFoundException e) {
                    // not a screen of the program: skipped
                }
            }
            return false;
        }, 20000));
        return ProgramHost.next(from);
    }

    /** The first shown view whose text contains the given text, or null. */
    static TextView text(View root, String part) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean shows(FragmentActivity activity, String part) {
        return ProgramHost.describe(activity).contains(part);
    }

    /** Waits until the screen shows the text, its clock running so that lists get laid out. */
    static boolean awaitShown(FragmentActivity activity, String part) {
        return awaitTicking(() -> shows(activity, part), 30000);
    }

    /** Taps the row of the screen's list that shows the text, as the driver does. */
    static void tapRow(FragmentActivity activity, String part) {
        ListView list = activity.findViewById(android.R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), part) != null) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getAdapter().getItemId(position));
                ProgramHost.idle();
                return;
            }
        }
        throw new AssertionError("no row \"" + part + "\" in\n" + ProgramHost.describe(activity));
    }

    /** Opens the main screen's menu and taps the item with the title. */
    void menu(String title) {
        ProgramHost.click(main().findViewById(R.id.mainActivity_menuButton));
        ListView menu = main().findViewById(R.id.mainActivity_dockMenuListView);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            String shown = ((com.telsaria.china.ui.dialogs.MenuDialogFragment.MenuItem) menu.getAdapter().getItem(i)).title;
            if (shown != null && shown.startsWith(title)) {
                menu.performItemClick(null, i, menu.getAdapter().getItemId(i));
                ProgramHost.idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title + " in\n" + ProgramHost.describe(main()));
    }

    /**
     * Waits for the condition while the main thread's clock runs on too, so that what the program
     * posts with a delay (notices, read marks) comes due.
     */
    static boolean awaitTicking(java.util.function.BooleanSupplier condition, long timeoutMs) {
        return ProgramHost.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return condition.getAsBoolean();
        }, timeoutMs);
    }

    /** Waits for a shown dialog, of any screen, whose texts contain the text; null when none comes. */
    static android.app.Dialog dialog(String part) {
        android.app.Dialog[] found = new android.app.Dialog[1];
        awaitTicking(() -> {
            java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                android.app.Dialog d = shown.get(i);
                if (d.isShowing() && text(d.getWindow().getDecorView(), part) != null) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        }, 20000);
        return found[0];
    }

    /** Taps the item of the menu dialog shown under the tag whose title starts with the text. */
    static void pickMenuItem(FragmentActivity activity, String tag, String title) {
        assertTrue("menu " + tag + " shown", ProgramHost.await(() -> {
            androidx.fragment.app.Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null;
        }, 10000));
        android.app.AlertDialog dialog = (android.app.AlertDialog) ((androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        ListView items = dialog.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            String shown = ((com.telsaria.china.ui.dialogs.MenuDialogFragment.MenuItem) items.getAdapter().getItem(i)).title;
            if (shown != null && shown.startsWith(title)) {
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
                ProgramHost.idle();
                return;
            }
        }
        throw new AssertionError("no item " + title + " in menu " + tag);
    }

    /** Presses a button (android.R.id.button1 positive, button2 negative) of the dialog. */
    static void press(android.app.Dialog dialog, int buttonId) {
        ProgramHost.click(dialog.getWindow().getDecorView().findViewById(buttonId));
    }

    /** Presses the positive button of the alert dialog shown last (dialogs shown outside fragments). */
    static void pressLatestAlert(String message) {
        assertTrue("alert \"" + message + "\" shown", ProgramHost.await(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d instanceof android.app.AlertDialog && d.isShowing()
                    && text(d.getWindow().getDecorView(), message) != null;
        }, 20000));
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ProgramHost.click(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** Does the driver action: the hot button when it shows the caption, else the menu item. */
    void perform(String caption) {
        android.widget.Button hot = main().findViewById(R.id.mainActivity_hotButton);
        if (hot.getVisibility() == View.VISIBLE && hot.getText().toString().startsWith(caption)) {
            ProgramHost.idle();
            hot.performLongClick();
            ProgramHost.idle();
        } else {
            menu(caption);
        }
    }

    /** A push message of the given type id, as the push service delivers it. */
    void push(String type) {
        push(type, null);
    }

    /** A push message with its JSON payload. */
    void push(String type, String payload) {
        android.os.Bundle data = new android.os.Bundle();
        data.putString("type", type);
        if (payload != null) data.putString("payload", payload);
        data.putString("google.message_id", UUID.randomUUID().toString());
        com.google.firebase.messaging.FirebaseMessaging.getInstance().deliverMessage(host.app,
                new com.google.firebase.messaging.RemoteMessage(data));
        ProgramHost.idle();
    }

    void stop() {
        ProgramHost.stopServices();
        host.stop();
    }
}
