package com.telsaria.china.ui.dialogs;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.activities.ActivityLifecycleEvent;

import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.observer.ObserverHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows the dialogs of one activity by tag. The activity scope makes a new DialogManager for each
 * holder (activity, delegators, fragments), so what is posted and shown is kept per activity and
 * every manager of that activity sees it.
 * <ul>
 * <li>{@link #show} shows the dialog now, or once the activity comes back if its state is saved;</li>
 * <li>{@link #post} shows it now while the activity is resumed, else when it resumes;</li>
 * <li>{@link #postOnce} posts it unless a dialog with that tag is shown or posted;</li>
 * <li>{@link #dismiss} takes the dialog of that tag down and drops it from the posted ones.</li>
 * </ul>
 * One dialog per tag: showing a dialog under a tag takes down the one shown under it before.
 */
public class DialogManager implements ActivityLifecycleEvent.ActivityBound {

    /**
     * Dialogs of every activity that has a DialogManager.
     */
    private static final Map<Activity, Dialogs> DIALOGS = new WeakHashMap<>();

    protected Logger logger;

    protected final Activity activity;
    protected final SubscriptionHandler subscriptionHandler;
    protected final ObserverHandler observerHandler;

    public DialogManager(ActivityScope scope) {
        activity = scope.getActivity();
        MetaHelper.createLoggers(this);
        subscriptionHandler = MetaHelper.registerSubscriber(this);
        observerHandler = MetaHelper.registerObserver(this, scope, ActivityScope.class);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * Shows the dialog now. If the activity has saved its state, the dialog waits for it to resume.
     */
    public void show(DialogFragment dialog, String tag) {
        logger.v("show(%s)", tag);
        synchronized (DIALOGS) {
            if (fragmentManager().isStateSaved()) {
                dialogs(activity).posted.put(tag, dialog);
            } else {
                showNow(activity, dialog, tag);
            }
        }
    }

    /**
     * Shows the dialog now while the activity is resumed; otherwise when it resumes.
     */
    public void post(DialogFragment dialog, String tag) {
        logger.v("post(%s)", tag);
        synchronized (DIALOGS) {
            if (isResumed()) {
                showNow(activity, dialog, tag);
            } else {
                dialogs(activity).posted.put(tag, dialog);
            }
        }
    }

    /**
     * Posts the dialog unless one with the same tag is shown or waits to be shown.
     *
     * @return true when the dialog was posted
     */
    public boolean postOnce(DialogFragment dialog, String tag) {
        synchronized (DIALOGS) {
            if (isPosted(tag)) {
                logger.v("postOnce(%s): already posted", tag);
                return false;
            }
            post(dialog, tag);
            return true;
        }
    }

    /**
     * @return true when a dialog with the tag is shown or waits to be shown
     */
    public boolean isPosted(String tag) {
        synchronized (DIALOGS) {
            return dialogs(activity).posted.containsKey(tag) || getShown(activity, tag) != null;
        }
    }

    /**
     * @return the dialog shown under the tag, or null
     */
    public DialogFragment getShown(String tag) {
        synchronized (DIALOGS) {
            return getShown(activity, tag);
        }
    }

    /**
     * Takes down the dialog of the tag and drops a posted one.
     */
    public void dismiss(String tag) {
        logger.v("dismiss(%s)", tag);
        synchronized (DIALOGS) {
            dismiss(activity, tag);
        }
    }

    /**
     * Takes down the dialogs of the tag in every activity.
     */
    public void dismissEverywhere(String tag) {
        logger.v("dismissEverywhere(%s)", tag);
        synchronized (DIALOGS) {
            for (Activity each : new ArrayList<>(DIALOGS.keySet())) {
                dismiss(each, tag);
            }
        }
    }

    void onActivityLifecycleEvent(ActivityLifecycleEvent event) {
        synchronized (DIALOGS) {
            Dialogs dialogs = dialogs(activity);
            switch (event.getStage()) {
                case ON_RESUME:
                    dialogs.resumed = true;
                    showPosted(dialogs);
                    break;
                case ON_PAUSE:
                    dialogs.resumed = false;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The activity is gone: posted dialogs are dropped and this manager stops listening.
     */
    void onCloseScopeEvent(ActivityScope.CloseEvent event) {
        logger.v("onCloseScopeEvent()");
        subscriptionHandler.unregisterAll();
        observerHandler.unregisterAll();
        synchronized (DIALOGS) {
            DIALOGS.remove(activity);
        }
    }

    private void showPosted(Dialogs dialogs) {
        if (dialogs.posted.isEmpty() || fragmentManager().isStateSaved()) {
            return;
        }
        List<Map.Entry<String, DialogFragment>> posted = new ArrayList<>(dialogs.posted.entrySet());
        dialogs.posted.clear();
        for (Map.Entry<String, DialogFragment> entry : posted) {
            logger.v("show posted %s", entry.getKey());
            showNow(activity, entry.getValue(), entry.getKey());
        }
    }

    private boolean isResumed() {
        if (fragmentManager().isStateSaved()) {
            return false;
        }
        return dialogs(activity).resumed
                || ((FragmentActivity) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    private FragmentManager fragmentManager() {
        return ((FragmentActivity) activity).getSupportFragmentManager();
    }

    private static Dialogs dialogs(Activity activity) {
        Dialogs dialogs = DIALOGS.get(activity);
        if (dialogs == null) {
            dialogs = new Dialogs();
            DIALOGS.put(activity, dialogs);
        }
        return dialogs;
    }

    private static void showNow(Activity activity, DialogFragment dialog, String tag) {
        if (dialog.isAdded()) {
            return;
        }
        DialogFragment shown = getShown(activity, tag);
        if (shown != null) {
            shown.dismissAllowingStateLoss();
        }
        if (dialog instanceof BaseDialogFragment) {
            ((BaseDialogFragment) dialog).tag = tag;
        }
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), tag);
        dialogs(activity).shown.put(tag, dialog);
    }

    /**
     * A dialog just shown is added to the fragment manager only when its transaction runs, so the
     * dialog kept at show time counts until it is destroyed or removed (a removed fragment is reset
     * and no longer carries its tag).
     */
    private static DialogFragment getShown(Activity activity, String tag) {
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof DialogFragment && !fragment.isRemoving()) {
            return (DialogFragment) fragment;
        }
        Dialogs dialogs = DIALOGS.get(activity);
        DialogFragment shown = dialogs != null ? dialogs.shown.get(tag) : null;
        if (shown == null) {
            return null;
        }
        if (shown.isRemoving() || shown.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED
                || !tag.equals(shown.getTag())) {
            dialogs.shown.remove(tag);
            return null;
        }
        return shown;
    }

    private static void dismiss(Activity activity, String tag) {
        Dialogs dialogs = DIALOGS.get(activity);
        if (dialogs != null) {
            dialogs.posted.remove(tag);
        }
        DialogFragment shown = getShown(activity, tag);
        if (dialogs != null) {
            dialogs.shown.remove(tag);
        }
        if (shown != null) {
            shown.dismissAllowingStateLoss();
        }
    }

    /**
     * Dialogs of one activity.
     */
    private static class Dialogs {
        /**
         * Set by the activity's ON_RESUME and cleared by its ON_PAUSE.
         */
        boolean resumed;
        final Map<String, DialogFragment> posted = new LinkedHashMap<>();
        final Map<String, DialogFragment> shown = new HashMap<>();
    }
}
