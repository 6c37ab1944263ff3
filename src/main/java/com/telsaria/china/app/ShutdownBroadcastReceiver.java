package com.telsaria.china.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telsaria.china.meta.MetaHelper;

/**
 * Registered for {@link Intent#ACTION_SHUTDOWN}: tells the application the device is shutting
 * down by publishing a {@link BeforeKillAppEvent}.
 */
public class ShutdownBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
            MetaHelper.bus().publish(new BeforeKillAppEvent());
        }
    }
}
