package com.telsaria.taxi.mobile.driver.host;

import android.provider.Settings;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The emulated phone's own id (a device part, not rebuilt): a phone has its
 * {@link Settings.Secure#ANDROID_ID} before any app starts, Robolectric's has none. It is set
 * before the runner creates the manifest's Application (a Robolectric plugin, listed in
 * META-INF/services).
 */
public class DeviceIdentity implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, ProgramHost.DEVICE_ID);
    }
}
