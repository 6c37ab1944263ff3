/*
 * Driver action bar activity base. It picks a day or night theme from the "NIGHT_MODE" preference
 * before the inherited views are built. It attaches one chat notification fragment. Key presses go
 * first to the hotkey interceptor, then to the alert manager, then to the default handling. Its
 * fields are filled by DriverActionBarActivity_Metacode, so prefs must already be set when
 * initViews runs.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.base;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;

import com.telsaria.china.ui.activities.ChinaActionBarActivity;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.ui.DriverAlertManager;
import com.telsaria.taxi.mobile.driver.ui.DriverFragmentDelegator;
import com.telsaria.taxi.mobile.driver.ui.fragments.ChatNotifyFragment;

public class DriverActionBarActivity extends ChinaActionBarActivity {
    protected SharedPreferences prefs;

    protected DriverFragmentDelegator driverDelegator;

    protected HotkeyInterceptor hotkeyInterceptor;

    protected DriverAlertManager alertManager;

    @Override
    protected void initViews() {
        setTheme();
        super.initViews();
    }

    @Override
    protected void initFragments(FragmentManager fm) {
        super.initFragments(fm);

        // The tag lookup stops a recreated activity, whose fragments the fragment manager
        // restores, from getting a second ChatNotifyFragment.
        if (fm.findFragmentByTag("CHAT_NOTIFY") == null) {
            fm.beginTransaction()
                    .add(ChatNotifyFragment.newInstance(), "CHAT_NOTIFY")
                    .commit();
        }
    }

    protected void setTheme() {
        final boolean nightMode = prefs.getBoolean("NIGHT_MODE", false);
        setTheme(nightMode ? R.style.DriverThemeNight_ActionBarActivity : R.style.DriverThemeDay_ActionBarActivity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The || chain short-circuits, so once a handler returns true the later ones never see the
        // event. The interceptor claims key downs only while both volume keys are held.
        return hotkeyInterceptor.onKeyDown(keyCode, event) ||
                alertManager.onKeyDown(keyCode, event) ||
                super.onKeyDown(keyCode, event);

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return hotkeyInterceptor.onKeyUp(keyCode, event) ||
                alertManager.onKeyUp(keyCode, event) ||
                super.onKeyUp(keyCode, event);
    }
}
