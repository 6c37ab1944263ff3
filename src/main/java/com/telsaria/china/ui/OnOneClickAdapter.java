package com.telsaria.china.ui;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.View;

/**
 * Click listener for views and dialogs that passes on one click only: a click that comes within
 * {@link #MIN_CLICK_INTERVAL} ms of the last one passed on through this listener is dropped, so a
 * double tap does not run an action twice. Subclasses override the onOneClick form they need.
 */
public abstract class OnOneClickAdapter implements View.OnClickListener, DialogInterface.OnClickListener {

    public static final long MIN_CLICK_INTERVAL = 1000;

    private long lastClickTime = -MIN_CLICK_INTERVAL;

    @Override
    public void onClick(View view) {
        if (acceptClick()) {
            onOneClick(view);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (acceptClick()) {
            onOneClick(dialog, which);
        }
    }

    private synchronized boolean acceptClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * Called for a view click that passed. A listener given to views only overrides this one.
     */
    public void onOneClick(View view) {
        // a listener set on dialogs only leaves view clicks unhandled
    }

    /**
     * Called for a dialog click that passed. A listener given to dialogs only overrides this one.
     */
    public void onOneClick(DialogInterface dialog, int which) {
        // a listener set on views only leaves dialog clicks unhandled
    }
}
