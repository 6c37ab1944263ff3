/*
 * Asks the view to recreate itself when a notification event reports a daylight state change.
 * Events of any other type are ignored.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.base.Presenter;
import com.telsaria.taxi.mobile.driver.services.NotificationService;

public class GeneralScreenPresenter extends Presenter<GeneralScreenPresenter.View> {

    protected Logger logger;

    void onDaylightStateChangedEvent(NotificationService.NotificationEvent event) {
        if (event.getType() == NotificationService.NotificationType.DAYLIGHT_STATE_CHANGED) {
            logger.v("onDaylightStateChangedEvent()");

            // The recreate call is wrapped in a ViewCommand and posted on the presenter's
            // observable, which runs it against the view.
            observable.post(new Presenter.ViewCommand<View>() {
                @Override
                public void run(View view) {
                    view.recreate();
                }
            });
        }
    }

    public interface View {

        void recreate();
    }
}
