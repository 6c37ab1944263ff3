package com.telsaria.china.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.telsaria.china.R;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.meta.MetaHelper;

/**
 * App-scope UI helper usable from any thread: toasts are shown on the main thread.
 */
public class UiUtils {

    protected Resources resources;
    protected Application application;
    protected EventBus bus;
    protected ActivityManager activityManager;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UiUtils() {
        MetaHelper.inject(this);
    }

    public void showToast(int resId, int duration) {
        showToast(resources.getString(resId), duration);
    }

    public void showToast(final String text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            getToast(text, duration).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    getToast(text, duration).show();
                }
            });
        }
    }

    /**
     * @return a toast over the application context, not yet shown
     */
    public android.widget.Toast getToast(String text, int duration) {
        return android.widget.Toast.makeText(application, text, duration);
    }

    /**
     * Makes the view act on long clicks only, confirmed by haptic feedback, so that a critical
     * button cannot be pressed by an accidental tap.
     */
    public void setOnLongClickListener(View view, View.OnLongClickListener listener) {
        view.setHapticFeedbackEnabled(true);
        view.setOnLongClickListener(listener);
    }

    public void showKeyboard(Context context, View view) {
        view.requestFocus();
        // a dialog shown after its fragment left the activity passes no context: the view has one
        InputMethodManager imm = (InputMethodManager) (context != null ? context : view.getContext())
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * @return true when some installed activity can handle the intent
     */
    public boolean isIntentHandleable(Intent intent) {
        return !application.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * @return the resource id the context's theme gives the attribute, or 0 when it gives none
     */
    public int getStyledResourceId(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.resourceId;
    }

    /**
     * @return true for a successful result; otherwise shows the network or server error toast
     * and returns false
     */
    public boolean checkRestResult(RestActionResult<?> result) {
        if (result.isSuccessful()) {
            return true;
        }
        showToast(result.networkError != null ? R.string.networkProblems : R.string.serverError,
                android.widget.Toast.LENGTH_LONG);
        return false;
    }
}
