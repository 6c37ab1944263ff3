/*
 * Base activity for driver screens. After the parent's creation step it applies the day or night
 * theme from the shared preferences and makes sure one chat-notification fragment is attached. It
 * then passes key presses to the hotkey interceptor before the default handling. Its prefs and
 * hotkeyInterceptor fields are filled from outside by the companion injection code.
 */
package com.telsaria.taxi.mobile.driver.ui.base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;

import com.telsaria.china.ui.base.ScreenActivity;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.ui.activities.base.HotkeyInterceptor;
import com.telsaria.taxi.mobile.driver.ui.fragments.ChatNotifyFragment;

public class DriverActivity extends ScreenActivity {
    protected SharedPreferences prefs;
    protected HotkeyInterceptor hotkeyInterceptor;

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        setTheme(prefs.getBoolean("NIGHT_MODE", false) ? R.style.DriverThemeNight : R.style.DriverThemeDay);

        // The tag check stops a recreated activity from adding a second copy of the fragment the
        // fragment manager already restored.
        if (getSupportFragmentManager().findFragmentByTag("CHAT_NOTIFY") == null) {
            getSupportFragmentManager().beginTransaction().add(ChatNotifyFragment.newInstance(), "CHAT_NOTIFY").commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Default key handling runs only when the interceptor returns false.
        return hotkeyInterceptor.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return hotkeyInterceptor.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }
}
