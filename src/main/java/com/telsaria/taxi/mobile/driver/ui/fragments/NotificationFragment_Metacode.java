/*
 * Hooks NotificationFragment into Jeta: it sets up two loggers, six bus subscriptions and a
 * serializable retained context, and injects fields from ChinaAppScope and DriverAppScope. All
 * dialog events share the BaseDialogFragment.DialogEvent class, so three separate observers each
 * use a TopicsFilter to pick their own dialog topics and pass the event to a dedicated handler.
 * Response failures, notification service events and service exceptions arrive without filtering.
 * retainContext is written to and read back from the Bundle as one Serializable object, so
 * everything it holds must be serializable.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.rest.UnsuccessfulResponseEvent;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.taxi.mobile.driver.app.ServiceExceptionHandler;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.services.NotificationService;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.eventbus.TopicsFilter;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class NotificationFragment_Metacode
        implements Metacode<NotificationFragment>,
        LogMetacode<NotificationFragment>,
        SubscriberMetacode<NotificationFragment>,
        RetainMetacode<NotificationFragment>,
        InjectMetacode<NotificationFragment>
{
    @Override
    public Class<NotificationFragment> getMasterClass() {
        return NotificationFragment.class;
    }

    @Override
    public void applyLogger(final NotificationFragment master, final NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("NotificationFragment");
        // A second logger under the DriverActivity name, so some of this fragment's messages
        // appear with that tag rather than its own.
        master.daLogger = (Logger) loggerProvider.get("DriverActivity");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus bus, final NotificationFragment master) {
        // All six registrations, including the three for the same dialog event class, are
        // collected in this one handler and returned.
        SubscriptionHandler handler = new SubscriptionHandler();

        Class<UnsuccessfulResponseEvent> cls$UnsuccessfulResponseEvent = UnsuccessfulResponseEvent.class;
        // Registered with Integer.MIN_VALUE, the smallest int priority, while every other
        // subscription in this class uses 0.
        handler.add(cls$UnsuccessfulResponseEvent, bus.register(cls$UnsuccessfulResponseEvent, new EventObserver<UnsuccessfulResponseEvent>() {
            @Override
            public void onEvent(UnsuccessfulResponseEvent event) {
                master.onUnsuccessfulResponseEvent(event);
            }
        }, Integer.MIN_VALUE));

        Class<NotificationService.NotificationEvent> cls$NotificationEvent = NotificationService.NotificationEvent.class;
        handler.add(cls$NotificationEvent, bus.register(cls$NotificationEvent, new EventObserver<NotificationService.NotificationEvent>() {
            @Override
            public void onEvent(NotificationService.NotificationEvent event) {
                master.onNotificationServiceEvent(event);
            }
        }, 0));

        Class<BaseDialogFragment.DialogEvent> cls$DialogEvent = BaseDialogFragment.DialogEvent.class;
        handler.add(cls$DialogEvent, bus.register(cls$DialogEvent, new EventObserver<BaseDialogFragment.DialogEvent>() {
            @Override
            public void onEvent(BaseDialogFragment.DialogEvent event) {
                // The filter gets null for master and method, so only the event's topic decides;
                // dialogs with other topics are left to the sibling observers below.
                if (!new TopicsFilter("OPEN_SYSTEM_LOCATION_SETTINGS").accepts(null, null, event)) return;
                master.onOpenLocationSettingsDialogEvent(event);
            }
        }, 0));

        Class<ServiceExceptionHandler.ServiceException> cls$ServiceException = ServiceExceptionHandler.ServiceException.class;
        handler.add(cls$ServiceException, bus.register(cls$ServiceException, new EventObserver<ServiceExceptionHandler.ServiceException>() {
            @Override
            public void onEvent(ServiceExceptionHandler.ServiceException event) {
                // Unfiltered: every ServiceExceptionHandler.ServiceException posted on the bus is
                // passed to onServiceErrorEvent.
                master.onServiceErrorEvent(event);
            }
        }, 0));

        // The same event class is registered again under a separate variable; each registration
        // carries its own topic filter, so one dialog event is offered to all three observers and
        // its topic decides which act.
        Class<BaseDialogFragment.DialogEvent> cls$DialogEvent1 = BaseDialogFragment.DialogEvent.class;
        handler.add(cls$DialogEvent1, bus.register(cls$DialogEvent1, new EventObserver<BaseDialogFragment.DialogEvent>() {
            @Override
            public void onEvent(BaseDialogFragment.DialogEvent event) {
                if (!new TopicsFilter("MOCK_LOCATION_ALERT").accepts(null, null, event)) return;
                master.onMockLocationDialogEvent(event);
            }
        }, 0));

        Class<BaseDialogFragment.DialogEvent> cls$DialogEvent2 = BaseDialogFragment.DialogEvent.class;
        handler.add(cls$DialogEvent2, bus.register(cls$DialogEvent2, new EventObserver<BaseDialogFragment.DialogEvent>() {
            @Override
            public void onEvent(BaseDialogFragment.DialogEvent event) {
                // Both alert topics reach the same onAlertDialogEvent, which therefore receives
                // events of either kind.
                if (!new TopicsFilter("GPS_NOT_AVAILABLE_ALERT", "CONNECTION_PROBLEMS_ALERT").accepts(null, null, event)) return;
                master.onAlertDialogEvent(event);
            }
        }, 0));

        return handler;
    }

    @Override
    public void applySaveRetains(NotificationFragment master, Bundle out) {
        // The key is prefixed with the class name to keep it apart from other fragments' entries
        // in the shared Bundle.
        out.putSerializable("NotificationFragment_retainContext", master.retainContext);
    }

    @Override
    public void applyRestoreRetains(NotificationFragment master, Bundle in) {
        // Cast back to RetainContext; a Bundle without this key yields null, which the fragment
        // then holds as its retainContext.
        master.retainContext = (NotificationFragment.RetainContext) in.getSerializable("NotificationFragment_retainContext");
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final NotificationFragment master) {
        // The scope checks are independent: alertManager comes only from DriverAppScope, and the
        // other five fields only from ChinaAppScope.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) metaScope;
            master.timeProvider = scope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.resources = scope.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.actionExecutor = scope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            master.bus = scope.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
        }

        if (metaScope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl scope = (DriverAppScope_Metacode.MetaScopeImpl) metaScope;
            master.alertManager = scope.com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }

}
