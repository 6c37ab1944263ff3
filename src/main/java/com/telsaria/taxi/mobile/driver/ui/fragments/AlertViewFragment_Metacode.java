/*
 * Wires AlertViewFragment to its supports by writing straight into its fields. It names the
 * logger, finds the alert box and text views, subscribes the fragment to notification events,
 * injects the clock and preferences, and builds new instances for the driver scope. Field names
 * and types in the fragment must match the assignments made here.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.services.NotificationService;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class AlertViewFragment_Metacode implements Metacode<AlertViewFragment>
        , LogMetacode<AlertViewFragment>, FindViewMetacode<AlertViewFragment>
        , SubscriberMetacode<AlertViewFragment>, InjectMetacode<AlertViewFragment>{

    @Override
    public Class<AlertViewFragment> getMasterClass() {
        return AlertViewFragment.class;
    }

    @Override
    public void applyLogger(AlertViewFragment master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("AlertViewFragment");
    }

    @Override
    public void applyFindViews(AlertViewFragment master, Activity activity) {
        // Looks the ids up under the window's decor view, so it searches the whole activity layout
        // rather than only the fragment's own view.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(AlertViewFragment master, View view) {
        // The casts assume the layout gives these ids a LinearLayout and a TextView. An id that is
        // not found leaves the field null.
        master.alertBox = (LinearLayout) view.findViewById(R.id.alertViewFragment_alertBox);
        master.alertTextView = (TextView) view.findViewById(R.id.alertViewFragment_alertTextView);
    }


    @Override
    public SubscriptionHandler applySubscribers(EventBus bus, final AlertViewFragment master) {
        SubscriptionHandler handler = new SubscriptionHandler();
        // Every NotificationEvent on the bus is forwarded without filtering. The fragment itself
        // checks for the two exclusion types.
        handler.add(NotificationService.NotificationEvent.class, bus.register(NotificationService.NotificationEvent.class, new EventObserver<NotificationService.NotificationEvent>() {
            @Override
            public void onEvent(NotificationService.NotificationEvent event) {
                master.onNotificationServiceEvent(event);
            }
        }, 0));
        return handler;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final AlertViewFragment master) {
        // Only a scope assignable to ChinaAppScope supplies these values. With any other scope,
        // timeProvider and prefs stay null, yet both updateViews and the event handler read them.
        if(metaScope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl scope = ChinaAppScope_Metacode.MetaScopeImpl.class.cast(metaScope);
            master.timeProvider = scope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }

    /**
     * Producer type for the driver scope. It keeps the scope but getInstance does not use it,
     * returning a fresh fragment whose fields are still unset on every call.
     */
    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_AlertViewFragment_MetaProducer
    {
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends AlertViewFragment> getEntityClass() {
            return AlertViewFragment.class;
        }

        @Override
        public AlertViewFragment getInstance() {
            {
                return new AlertViewFragment();
            }
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
