package com.telsaria.china.ui.activities;

import android.app.Activity;

import org.brooth.jeta.eventbus.BaseMessage;
import org.brooth.jeta.eventbus.Message;

/**
 * Bus event published at each lifecycle step of a base-library activity.
 */
public class ActivityLifecycleEvent extends BaseMessage {

    public enum Stage {
        ON_CREATE, ON_START, ON_RESTART, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
    }

    protected final Activity activity;
    protected final Stage stage;

    public ActivityLifecycleEvent(Activity activity, Stage stage) {
        this.activity = activity;
        this.stage = stage;
    }

    public Activity getActivity() {
        return activity;
    }

    public Stage getStage() {
        return stage;
    }

    /**
     * Passes to a subscriber only the events of the activity it belongs to: the subscriber is the
     * activity itself or an object bound to one ({@link ActivityBound}).
     */
    public static class Filter {

        public boolean accepts(Object master, String methodName, Message event) {
            Activity own = master instanceof Activity ? (Activity) master
                    : master instanceof ActivityBound ? ((ActivityBound) master).getActivity() : null;
            return own != null && own == ((ActivityLifecycleEvent) event).getActivity();
        }
    }

    /**
     * An object that belongs to one activity.
     */
    public interface ActivityBound {
        Activity getActivity();
    }
}
