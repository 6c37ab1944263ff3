/*
 * Driver fragment activity base that themes itself from "NIGHT_MODE" and attaches a chat
 * notification fragment. Key events pass through the hotkey interceptor and alert manager before
 * the default handling. It also acts as the View of the DriverTelephonyManager and turns its call
 * requests into phone intents. It attaches to the telephony manager in onResume and detaches in
 * onPause, so the manager holds this activity as its view only while it is in the foreground.
 * Fields come from DriverFragmentActivity_Metacode.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.base;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.telsaria.china.ui.activities.ChinaFragmentActivity;
import com.telsaria.china.ui.base.Screen;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.telsaria.taxi.mobile.driver.ui.DriverAlertManager;
import com.telsaria.taxi.mobile.driver.ui.DriverFragmentDelegator;
import com.telsaria.taxi.mobile.driver.ui.fragments.ChatNotifyFragment;
import com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager;

public class DriverFragmentActivity extends ChinaFragmentActivity
        implements DriverTelephonyManager.View {

    protected SharedPreferences prefs;

    protected DriverFragmentDelegator driverDelegator;

    protected DriverTelephonyManager telephonyManager;

    protected DialogManager dialogManager;

    protected DriverAlertManager alertManager;

    protected Availability availability;

    protected HotkeyInterceptor hotkeyInterceptor;

    /**
     * A subclass can set this to false before super.onCreate runs to skip adding the
     * ChatNotifyFragment.
     */
    protected boolean addChatFragment = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tag check keeps a recreated activity, whose fragments are restored from saved state,
        // from adding a duplicate.
        if (addChatFragment && getSupportFragmentManager().findFragmentByTag("CHAT_NOTIFY") == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(ChatNotifyFragment.newInstance(), "CHAT_NOTIFY")
                    .commit();
        }
    }

    @Override
    protected void initViews() {
        // The theme is applied before super.initViews because Android applies setTheme only to
        // views created after the call.
        setTheme(prefs.getBoolean("NIGHT_MODE", false) ?
                R.style.DriverThemeNight : R.style.DriverThemeDay);
        super.initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The interceptor and alert manager are asked first, and super sees the event only if
        // neither claims it.
        boolean handled = hotkeyInterceptor.onKeyDown(keyCode, event) ||
                            alertManager.onKeyDown(keyCode, event);
        return handled || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = hotkeyInterceptor.onKeyUp(keyCode, event) ||
                            alertManager.onKeyUp(keyCode, event);
        return handled || super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with detach in onPause, so each resume registers once and each pause removes it.
        telephonyManager.attach(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        telephonyManager.detach(this);
    }

    public void callController(boolean initialDeal) {
        telephonyManager.callController(initialDeal);
    }

    public void callController() {
        telephonyManager.callController();
    }

    /**
     * With voice requests enabled, the manager calls the customer by job id and passenger id,
     * passing null as the id when there is no passenger. Otherwise job and passenger go to
     * callPassenger unchanged. job must be non-null when voice requests are enabled.
     */
    public void callPassenger(Job job, Passenger passenger) {
        if (availability.voiceRequestEnabled()) {
            if (passenger == null) {
                telephonyManager.callCustomer(job.id, null);
            } else {
                telephonyManager.callCustomer(job.id, passenger.id);
            }
        } else {
            telephonyManager.callPassenger(job, passenger);
        }
    }

    @Override
    public void makePhoneCall(String action, Uri phone) {
        // The action and Uri are used as given. startActivity throws ActivityNotFoundException
        // when no app handles the intent.
        Intent callIntent = new Intent(action);
        callIntent.setData(phone);
        startActivity(callIntent);
    }

    @Override
    public DialogManager getDialogManager() {
        return dialogManager;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Screen getScreen() {
        // This activity has no Screen, so callers receive null.
        return null;
    }

}
