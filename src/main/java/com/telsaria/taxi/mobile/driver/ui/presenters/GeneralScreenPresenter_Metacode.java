/*
 * Connects a GeneralScreenPresenter to the jeta framework. A producer tied to DriverAppScope
 * supplies one lazily built instance, and applyLogger names its logger. applySubscribers passes
 * every NotificationEvent from the bus to onDaylightStateChangedEvent, registering with 0 as the
 * last argument. There is no inject step, because the logger is the presenter's only field.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.services.NotificationService;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class GeneralScreenPresenter_Metacode implements Metacode<GeneralScreenPresenter>,
        LogMetacode<GeneralScreenPresenter>, SubscriberMetacode<GeneralScreenPresenter> {
    public static class MetaProducerImpl
            implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_presenters_GeneralScreenPresenter_MetaProducer {
        /**
         * Marked volatile so the double-checked locking in getInstance publishes a fully
         * constructed presenter to other threads.
         */
        private volatile GeneralScreenPresenter instance;
        public DriverAppScope __scope__;

        @Override
        public Class<? extends GeneralScreenPresenter> getEntityClass() {
            return GeneralScreenPresenter.class;
        }

        public MetaProducerImpl(DriverAppScope __scope) {
            this.__scope__ = __scope;
        }

        @Override
        public GeneralScreenPresenter getInstance() {
            // The first check skips locking once built. The second check, made under the lock,
            // stops two threads that both saw null from creating separate presenters.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new GeneralScreenPresenter();
                    }
                }
            }
            return instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }

    @Override
    public Class<GeneralScreenPresenter> getMasterClass() {
        return GeneralScreenPresenter.class;
    }

    @Override
    public void applyLogger(GeneralScreenPresenter master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("GeneralScreenPresenter");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus bus, final GeneralScreenPresenter master) {
        final SubscriptionHandler handler = new SubscriptionHandler();
        // Notification events of every type reach the presenter, and the check for
        // DAYLIGHT_STATE_CHANGED happens there rather than here.
        handler.add(NotificationService.NotificationEvent.class,
                bus.register(NotificationService.NotificationEvent.class,
                        new EventObserver<NotificationService.NotificationEvent>() {
                            @Override
                            public void onEvent(NotificationService.NotificationEvent event) {
                                master.onDaylightStateChangedEvent(event);
                            }
                        }, 0));
        return handler;
    }
}
