package com.telsaria.taxi.mobile.driver.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;

/** The driver's steps on the login screen, shared by the tests of section A. */
final class LoginSteps {

    static final long WAIT = 60000;

    private LoginSteps() {
    }

    /** Starts the program and accepts the privacy policy: the login form shows. */
    static FragmentActivity loginScreen(ProgramHost host) {
        FragmentActivity login = host.launch();
        ProgramHost.pressDialogButton(login, "ACCEPT_PRIVACY_POLICY", android.R.id.button1);
        return login;
    }

    /** Types the credentials into the password form and presses Login. */
    static void logIn(FragmentActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.passwordLoginFragment_loginEditText)).setText(username);
        ((EditText) login.findViewById(R.id.passwordLoginFragment_passwordEditText)).setText(password);
        ProgramHost.click(login.findViewById(R.id.passwordLoginFragment_loginButton));
    }

    /** Waits for the activity the given one starts and starts it; null when none came. */
    static FragmentActivity awaitNext(FragmentActivity from) {
        return ProgramHost.await(() -> shadowOf(from).peekNextStartedActivity() != null, WAIT) ? ProgramHost.next(from) : null;
    }

    /** Waits for the login screen's message and returns it; null when none shows. */
    static String awaitMessage(FragmentActivity login) {
        TextView view = login.findViewById(R.id.baseLoginFragment_notificationTextView);
        return ProgramHost.await(() -> view.isShown() && view.getText().length() > 0, WAIT) ? view.getText().toString() : null;
    }

    static boolean awaitDialog(FragmentActivity activity, String tag) {
        return ProgramHost.await(() -> dialog(activity, tag) != null, WAIT);
    }

    static Dialog dialog(FragmentActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                && ((DialogFragment) fragment).getDialog().isShowing()) {
            return ((DialogFragment) fragment).getDialog();
        }
        return null;
    }

    /** The list of the dialog shown under the tag. */
    static ListView list(FragmentActivity activity, String tag) {
        Dialog dialog = dialog(activity, tag);
        return dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView()
                : ((androidx.appcompat.app.AlertDialog) dialog).getListView();
    }

    /** Picks the item showing the text in the list of the dialog shown under the tag. */
    static void chooseItem(FragmentActivity activity, String tag, String text) {
        ListView list = list(activity, tag);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (containsText(item, text)) {
                list.performItemClick(item, i, list.getAdapter().getItemId(i));
                ProgramHost.idle();
                return;
            }
        }
        throw new AssertionError("no item '" + text + "' in " + tag);
    }

    static boolean containsText(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The main screen as shown now (the program may have built it anew); null when none shows.
     * Only this test's program counts, and no destroyed screen (the monitor may still list one as shown).
     */
    static FragmentActivity mainScreen() {
        for (android.app.Activity activity : androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED)) {
            if (activity instanceof com.telsaria.taxi.mobile.driver.ui.activities.MainActivity
                    && activity.getApplication() == org.robolectric.RuntimeEnvironment.getApplication()
                    && !activity.isDestroyed()) {
                return (FragmentActivity) activity;
            }
        }
        return null;
    }

    /** Waits for the main screen to show the dialog under the tag; that screen, or null. */
    static FragmentActivity awaitMainDialog(String tag) {
        return ProgramHost.await(() -> mainScreen() != null && dialog(mainScreen(), tag) != null, WAIT) ? mainScreen() : null;
    }

    static android.content.SharedPreferences prefs(ProgramHost host) {
        return PreferenceManager.getDefaultSharedPreferences(host.app);
    }

    /** The preferences that the program keeps encrypted, for secrets. */
    static android.content.SharedPreferences secrets() {
        return ((ChinaAppScope_Metacode.MetaScopeImpl<?>) MetaHelper.appMetaScope())
                .com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance().getPrefs();
    }

    /** The activity intents the given one started, without starting them. */
    static Intent peekStarted(FragmentActivity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }
}
