package com.telsaria.china.ui.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.telsaria.china.app.BeforeKillAppEvent;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.BaseUiDelegator;

/**
 * The delegator an activity hands its lifecycle to: it restores and saves the activity's retained
 * fields, binds its views and clicks when the content is set, and publishes each lifecycle step
 * on the bus as an {@link ActivityLifecycleEvent}.
 */
public class ChinaActivityDelegator extends BaseUiDelegator {

    Logger logger;

    public ChinaActivityDelegator(Activity activity) {
        super(activity);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            MetaHelper.restoreRetains(activity, savedInstanceState);
        }
        publish(ActivityLifecycleEvent.Stage.ON_CREATE);
    }

    public void onStart() {
        publish(ActivityLifecycleEvent.Stage.ON_START);
    }

    public void onRestart() {
        publish(ActivityLifecycleEvent.Stage.ON_RESTART);
    }

    public void onResume() {
        resumed = true;
        publish(ActivityLifecycleEvent.Stage.ON_RESUME);
    }

    public void onPause() {
        resumed = false;
        publish(ActivityLifecycleEvent.Stage.ON_PAUSE);
    }

    public void onStop() {
        publish(ActivityLifecycleEvent.Stage.ON_STOP);
    }

    public void onDestroy() {
        publish(ActivityLifecycleEvent.Stage.ON_DESTROY);
    }

    public void onSaveInstanceState(Bundle outState) {
        MetaHelper.saveRetains(activity, outState);
    }

    /**
     * Called after the activity set its content, from a layout (layoutResId) or a view (0 and the
     * view with its layout params, if any): binds the activity's views and click listeners.
     */
    public void setContentView(int layoutResId, View view, ViewGroup.LayoutParams layoutParams) {
        logger.v("setContentView(layout: %d, view: %s, params: %s)", layoutResId, view, layoutParams);
        MetaHelper.findViews(activity);
        MetaHelper.applyOnClicks(activity);
    }

    /**
     * @return whether Google Play services can be used; if not, the warning screen is opened,
     * where the user can install or update them
     */
    public boolean isGooglePlayServicesAvailable() {
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        if (status == ConnectionResult.SUCCESS) {
            return true;
        }
        logger.w("google play services are not available (status: %d)", status);
        activity.startActivity(createIntent(PlayServicesWarningActivity.class));
        return false;
    }

    /**
     * Tells the app it is about to be killed, closes the app's tasks and kills the process.
     */
    public void killApp() {
        logger.w("killApp()");
        bus.publish(new BeforeKillAppEvent());
        for (ActivityManager.AppTask task : activityManager.getAppTasks()) {
            task.finishAndRemoveTask();
        }
        activity.finish();
        Process.killProcess(Process.myPid());
    }

    /**
     * Opens the repair screen with the message; softClearData keeps the settings when the data
     * is cleared there.
     */
    public void startRepairActivity(boolean softClearData, String message) {
        Intent intent = createIntent(RepairActivity.class);
        intent.putExtra(RepairActivity.EXTRA_SOFT_CLEAR_DATA, softClearData);
        intent.putExtra(RepairActivity.EXTRA_MESSAGE, message);
        activity.startActivity(intent);
    }

    protected void publish(ActivityLifecycleEvent.Stage stage) {
        bus.publish(new ActivityLifecycleEvent(activity, stage));
    }
}
