package com.telsaria.china.meta;

import android.app.Activity;

import org.brooth.jeta.observer.Observers;

/**
 * Injection scope of one activity (see MetaHelper.inject(master, activity)). Objects bound to the
 * activity observe its {@link CloseEvent}, sent by {@link #close()} when the activity is
 * destroyed.
 */
public class ActivityScope {

    protected Observers<CloseEvent> observers;

    protected final Activity activity;

    public ActivityScope(Activity activity) {
        this.activity = activity;
        MetaHelper.createObservable(this);
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Tells every observer that the scope's activity is gone; each observer gets the event once.
     */
    public void close() {
        observers.notifyAndClear(new CloseEvent());
    }

    public static class CloseEvent {
    }

    /**
     * Makes the scope of an activity; implementations are registered with a priority.
     */
    public interface ActivityScopeProvider {

        ActivityScope get(Activity activity);
    }
}
