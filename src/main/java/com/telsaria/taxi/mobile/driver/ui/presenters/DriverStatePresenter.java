/*
 * Keeps at most one alert timer per presenter and cancels it when the presenter finishes,
 * including when a session close event arrives.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters;

import android.content.res.Resources;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.AlertManager;
import com.telsaria.china.ui.base.Presenter;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;

import java.util.Timer;

public class DriverStatePresenter<T extends DriverStatePresenter.View> extends Presenter<T> {

    protected Logger logger;

    protected Resources resources;

    protected AlertManager alertManager;

    protected Timer alertTimer;

    public boolean isAlertTimerStarted() {
        return alertTimer != null;
    }

    /**
     * Does nothing while a timer is held, so repeated calls leave exactly one timer running.
     */
    public void startAlertTimer() {
        if (alertTimer == null) {
            alertTimer = alertManager.alert(
                    resources.getInteger(R.integer.notificationAlertRepeatDelay), "app-state-presenter");
        }
    }

    public void stopAlertTimer() {
        if (alertTimer != null) {
            // Setting the field to null after cancelling lets a later startAlertTimer create a
            // fresh timer and makes isAlertTimerStarted report false.
            alertTimer.cancel();
            alertTimer = null;
        }
    }

    protected void onSessionCloseEvent(SessionScope.CloseEvent event) {
        logger.v("onSessionCloseEvent()");
        finish();
    }

    @Override
    public void finish() {
        stopAlertTimer();
        super.finish();
    }

    public interface View {
    }
}
