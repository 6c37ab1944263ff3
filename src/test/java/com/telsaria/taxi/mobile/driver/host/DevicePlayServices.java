package com.telsaria.taxi.mobile.driver.host;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The emulated phone's Google Play services (a device part, not rebuilt): Robolectric's device
 * has no such package, so the served library would report it missing. The host's phone has it,
 * unless a test takes it away.
 */
@Implements(GoogleApiAvailability.class)
public class DevicePlayServices {

    public static volatile boolean installed = true;

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return installed ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
    }
}
