package com.telsaria.china.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.telsaria.china.PositionSource;
import com.telsaria.china.R;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.gps.PositionService;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.services.LocalBinderServiceConnection;
import com.telsaria.china.utils.UiUtils;

import java.util.List;

/**
 * UI helper bound to one activity: themed resources, REST result checks with the error toast,
 * intents, screen modes, the keyboard, the position and the activity's place among the running
 * ones. It injects itself from the app scope and from the activity's scope.
 */
public class BaseUiDelegator {

    protected final Activity activity;

    protected AlertManager alertManager;
    protected ActivityManager activityManager;
    protected UiUtils uiUtils;
    protected android.telephony.TelephonyManager telephonyManager;
    protected EventBus bus;

    /** whether the activity is resumed, for an activity that has no lifecycle to ask */
    protected boolean resumed;

    public BaseUiDelegator(Activity activity) {
        this.activity = activity;
        MetaHelper.inject(this);
        MetaHelper.inject(this, activity);
        MetaHelper.createLoggers(this);
    }

    /**
     * @return the resource the activity's theme gives the attribute, 0 when none
     */
    public int getStyledResourceId(int attr) {
        return uiUtils.getStyledResourceId(activity, attr);
    }

    /**
     * @return true for a successful result; otherwise plays the error sound, shows the network or
     * server error message and returns false
     */
    public boolean checkRestResult(RestActionResult<?> result) {
        return checkRestResult(result, R.string.networkProblems, R.string.serverError);
    }

    /**
     * Like {@link #checkRestResult(RestActionResult)}, with the given messages. A missing result
     * counts as a network problem.
     */
    public boolean checkRestResult(RestActionResult<?> result, int networkErrorMsgRes, int serverErrorMsgRes) {
        if (result != null && result.isSuccessful()) {
            return true;
        }
        alertManager.error();
        uiUtils.showToast(result != null && result.serverError != null ? serverErrorMsgRes : networkErrorMsgRes,
                Toast.LENGTH_LONG);
        return false;
    }

    public Intent createIntent(Class<?> activityClass) {
        return new Intent(activity, activityClass);
    }

    /**
     * Asks the position service for the current position and gives it to the callback on the main
     * thread: null when there is none, or, when waitPosition is set, the first position that comes.
     */
    public void getPosition(final PositionService.WaitPositionCallback callback, final boolean waitPosition) {
        final Context context = activity.getApplicationContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        context.bindService(new Intent(context, PositionService.class), new LocalBinderServiceConnection<PositionService>() {
            @Override
            public void onServiceConnected(final PositionService service) {
                final LocalBinderServiceConnection<PositionService> connection = this;
                Location location = service.getPosition();
                if (location != null || !waitPosition) {
                    context.unbindService(connection);
                    callback.received(location);
                    return;
                }
                service.addPositionChangedListener(new PositionService.PositionChangedListener() {
                    @Override
                    public void onPositionChanged(final Location position, PositionSource source) {
                        service.removePositionChangedListener(this);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                context.unbindService(connection);
                                callback.received(position);
                            }
                        });
                    }
                });
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public boolean isIntentHandleable(Intent intent) {
        return uiUtils.isIntentHandleable(intent);
    }

    /**
     * @return whether some activity views the uri
     */
    public boolean isIntentActionHandleable(String uri) {
        return isIntentHandleable(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    /**
     * Keeps the screen on while the activity is shown.
     */
    public void setKeepScreenOnMode() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Turns the screen on, shows the activity over the lock screen and keeps the screen on.
     */
    public void setWakeupAndKeepOnScreenMode() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    /**
     * Finishes the activities started over this one in its task, so that it is on top again.
     */
    public void closeTopActivities() {
        if (isTopActivity()) {
            return;
        }
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * @return whether the activity is resumed
     */
    public boolean isActive() {
        if (activity instanceof LifecycleOwner) {
            return ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        }
        return resumed;
    }

    /**
     * @return whether the activity is the top one of the foreground task
     */
    @SuppressWarnings("deprecation")
    public boolean isTopActivity() {
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        return top != null && top.getClassName().equals(activity.getClass().getName());
    }

    /**
     * @return whether the activity is still alive (not destroyed)
     */
    public boolean isActivityAttached() {
        return activity != null && !activity.isDestroyed();
    }

    public void showKeyboard(View view) {
        uiUtils.showKeyboard(activity, view);
    }

    public void hideKeyboard(View view) {
        uiUtils.hideKeyboard(activity, view);
    }
}
