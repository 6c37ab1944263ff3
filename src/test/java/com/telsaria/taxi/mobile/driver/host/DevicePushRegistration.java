package com.telsaria.taxi.mobile.driver.host;

import android.os.Bundle;

import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The emulated phone's Google Play services answering an app's push registration (a device part,
 * not rebuilt): Robolectric's device has no such service, so the served instance-id library would
 * fail with MISSING_INSTANCEID_SERVICE. The phone registers the app with the push service's
 * stand-in and answers with its token.
 */
@Implements(Rpc.class)
public class DevicePushRegistration {

    @Implementation
    protected Task<Bundle> send(Bundle request) {
        return FirebaseMessaging.getInstance().getToken().continueWith(token -> {
            Bundle response = new Bundle();
            response.putString("registration_id", token.getResult());
            return response;
        });
    }
}
