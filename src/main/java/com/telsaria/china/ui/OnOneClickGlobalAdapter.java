package com.telsaria.china.ui;

import android.os.SystemClock;
import android.view.View;

/**
 * Like {@link OnOneClickAdapter}, but the interval is counted from the last click passed on by
 * any listener of this kind in the app, so two such buttons tapped together run one action only.
 */
public abstract class OnOneClickGlobalAdapter implements View.OnClickListener {

    private static long lastClickTime = -OnOneClickAdapter.MIN_CLICK_INTERVAL;

    @Override
    public void onClick(View view) {
        synchronized (OnOneClickGlobalAdapter.class) {
            long now = SystemClock.elapsedRealtime();
            if (now - lastClickTime < OnOneClickAdapter.MIN_CLICK_INTERVAL) {
                return;
            }
            lastClickTime = now;
        }
        onOneClick(view);
    }

    public abstract void onOneClick(View view);
}
