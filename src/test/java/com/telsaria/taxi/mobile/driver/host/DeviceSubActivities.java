package com.telsaria.taxi.mobile.driver.host;

import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Android's activity manager finishing what an activity started for a result
 * ({@code Activity.finishActivity(requestCode)}): Robolectric's does nothing, so the host finishes
 * the activities it started for that caller and request code.
 */
@Implements(className = "android.app.ActivityClient", isInAndroidSdk = false)
public class DeviceSubActivities {

    @Implementation
    protected void finishSubActivity(IBinder token, String resultWho, int requestCode) {
        ProgramHost.finishStartedFor(token, requestCode);
    }
}
