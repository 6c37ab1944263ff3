/*
 * Activity showing the remote-control layout: back presses only show a toast, a
 * RemoteControlExitEvent closes it, and its destruction ends the app. Its loggers and uiUtils are
 * filled from outside by RemoteControlActivity_Metacode.
 */
package com.telsaria.taxi.mobile.driver.ui.activities;

import android.os.Bundle;
import android.widget.Toast;

import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.services.RemoteControlService;
import com.telsaria.taxi.mobile.driver.ui.activities.base.DriverFragmentActivity;

public class RemoteControlActivity extends DriverFragmentActivity {

    protected UiUtils uiUtils;

    protected Logger daLogger;

    protected Logger logger;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.v("onCreate()");
        setContentView(R.layout.activity__remote_control);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // killApp runs on every destroy, including the one that follows finish() in
        // onRemoteControlExitEvent.
        delegator.killApp();
    }

    /**
     * disable back button
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes the activity.
        daLogger.v("remote control. back button click");
        uiUtils.showToast(R.string.remoteControlActivity_backPressMsg, Toast.LENGTH_SHORT);
    }


    void onRemoteControlExitEvent(RemoteControlService.RemoteControlExitEvent event) {
        logger.v("onRemoteControlExitEvent()");
        // finish() is posted to the UI thread whatever thread delivered the event.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }
}
