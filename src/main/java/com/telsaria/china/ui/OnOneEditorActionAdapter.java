package com.telsaria.china.ui;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Editor action listener that passes on one action only: a hardware Enter reports its key down
 * and its key up, and a keyboard may repeat its action, but {@link #onOneEditorAction} runs once.
 * Dropped reports answer what the passed one answered.
 */
public abstract class OnOneEditorActionAdapter implements TextView.OnEditorActionListener {

    private long lastActionTime = -OnOneClickAdapter.MIN_CLICK_INTERVAL;
    private boolean lastResult;

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // of a key press only its down counts
        if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return lastResult;
        }
        long now = SystemClock.elapsedRealtime();
        if (now - lastActionTime < OnOneClickAdapter.MIN_CLICK_INTERVAL) {
            return lastResult;
        }
        lastActionTime = now;
        lastResult = onOneEditorAction(textView, actionId, keyEvent);
        return lastResult;
    }

    /**
     * @return true when the action was handled
     */
    public abstract boolean onOneEditorAction(TextView textView, int actionId, KeyEvent keyEvent);
}
