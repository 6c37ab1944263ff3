/*
 * Connects a DriverApp instance to its logger, its event subscriptions and its injected
 * dependencies. applyLogger sets the logger under a fixed name. applySubscribers registers one
 * observer per handler method and collects every registration in a SubscriptionHandler that it
 * returns to the caller. inject fills fields from whichever scopes the given MetaScope is
 * assignable to. Each observer forwards to a method on the same master, some only after a filter
 * accepts the event, and none of the three entry points reads what another sets.
 */
package com.telsaria.taxi.mobile.driver.app;

import com.telsaria.china.app.ChinaExceptionHandler;
import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.UnsuccessfulResponseEvent;
import com.telsaria.china.ui.activities.ActivityLifecycleEvent;
import com.telsaria.taxi.mobile.driver.actions.fsm.ProcessInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.login.LoginAction;
import com.telsaria.taxi.mobile.driver.actions.login.LogoutAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.services.ChatService;
import com.telsaria.taxi.mobile.driver.services.NotificationService;
import com.telsaria.taxi.mobile.driver.services.RemoteControlService;
import com.telsaria.taxi.mobile.driver.ui.TaximeterOverlayWidget;

import org.brooth.jeta.Lazy;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.IdsFilter;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.eventbus.TopicsFilter;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

/**
 * getMasterClass binds this metacode to DriverApp, and the other three interfaces declare the
 * logger, subscriber and injection support it provides for that class.
 */
public class DriverApp_Metacode implements Metacode<DriverApp>, LogMetacode<DriverApp>, SubscriberMetacode<DriverApp>, InjectMetacode<DriverApp> {

    @Override
    public Class<DriverApp> getMasterClass() {
        return DriverApp.class;
    }

    @Override
    public void applyLogger(DriverApp master, NamedLoggerProvider<?> loggerProvider) {
        // The logger is looked up under the literal name "DriverApp" and cast to the china Logger
        // type, so the provider must return that type or the cast throws ClassCastException.
        master.logger = (Logger) loggerProvider.get("DriverApp");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus bus, final DriverApp master) {
        // Every registration below is added here with its event class, and the caller keeps this
        // object to manage the subscriptions after they are made.
        SubscriptionHandler handler = new SubscriptionHandler();
        // HandledInstructionEvent gets three observers in this method, registered with -100, 100
        // and 1000 as the last argument, which the bus uses to order subscribers of one event;
        // only the one registered with 1000 is filtered.
        handler.add(InstructionManager.HandledInstructionEvent.class, bus.register(InstructionManager.HandledInstructionEvent.class, new EventObserver<InstructionManager.HandledInstructionEvent>() {
            @Override
            public void onEvent(InstructionManager.HandledInstructionEvent event) {
                master.onHandledInstructionEvent(event);
            }
        }, -100));
        // UnsuccessfulResponseEvent also gets three observers, each built with a different
        // IdsFilter (401 here, then 503 and 409). Every such event reaches all three, and each
        // returns early unless its own filter accepts the event, so an event is passed on only by
        // the observers whose filter accepts it.
        handler.add(UnsuccessfulResponseEvent.class, bus.register(UnsuccessfulResponseEvent.class, new EventObserver<UnsuccessfulResponseEvent>() {
            @Override
            public void onEvent(UnsuccessfulResponseEvent event) {
                // A new filter is built for each event, and accepts is called with null for its
                // first two arguments.
                IdsFilter filter = new IdsFilter(401);
                if (!filter.accepts(null, null, event)) {
                    return;
                }
                master.on401Response(event);
            }
        }, 0));
        // Two observers listen for GcmMessageReceivedEvent and differ only in their TopicsFilter,
        // "20" here and "6" further down; a message that neither filter accepts reaches no method
        // on master.
        handler.add(FcmMessageService.GcmMessageReceivedEvent.class, bus.register(FcmMessageService.GcmMessageReceivedEvent.class, new EventObserver<FcmMessageService.GcmMessageReceivedEvent>() {
            @Override
            public void onEvent(FcmMessageService.GcmMessageReceivedEvent event) {
                TopicsFilter filter = new TopicsFilter("20");
                if (!filter.accepts(null, null, event)) {
                    return;
                }
                master.onChangeServerUriGcmMessageReceived(event);
            }
        }, 0));
        // Unfiltered observers like this one pass every event of their class straight to master
        // with the default value 0.
        handler.add(LogoutAction.LoggedOutEvent.class, bus.register(LogoutAction.LoggedOutEvent.class, new EventObserver<LogoutAction.LoggedOutEvent>() {
            @Override
            public void onEvent(LogoutAction.LoggedOutEvent event) {
                master.onLoggedOutEvent(event);
            }
        }, 0));
        handler.add(RemoteControlService.RemoteControlDownloadedUpdateEvent.class, bus.register(RemoteControlService.RemoteControlDownloadedUpdateEvent.class, new EventObserver<RemoteControlService.RemoteControlDownloadedUpdateEvent>() {
            @Override
            public void onEvent(RemoteControlService.RemoteControlDownloadedUpdateEvent event) {
                master.onRemoteControlDownloadedUpdateEvent(event);
            }
        }, 0));
        handler.add(LoginAction.SuccessLoginEvent.class, bus.register(LoginAction.SuccessLoginEvent.class, new EventObserver<LoginAction.SuccessLoginEvent>() {
            @Override
            public void onEvent(LoginAction.SuccessLoginEvent event) {
                master.onSuccessLoginEvent(event);
            }
        }, 0));
        // This second UnsuccessfulResponseEvent observer passes on only what IdsFilter(503)
        // accepts, to on503Response.
        handler.add(UnsuccessfulResponseEvent.class, bus.register(UnsuccessfulResponseEvent.class, new EventObserver<UnsuccessfulResponseEvent>() {
            @Override
            public void onEvent(UnsuccessfulResponseEvent event) {
                IdsFilter filter = new IdsFilter(503);
                if (!filter.accepts(null, null, event)) {
                    return;
                }
                master.on503Response(event);
            }
        }, 0));
        // Registered with 100 instead of the -100 above and without a filter, so every
        // HandledInstructionEvent also reaches onOfferDeadlineHandledEvent.
        handler.add(InstructionManager.HandledInstructionEvent.class, bus.register(InstructionManager.HandledInstructionEvent.class, new EventObserver<InstructionManager.HandledInstructionEvent>() {
            @Override
            public void onEvent(InstructionManager.HandledInstructionEvent event) {
                master.onOfferDeadlineHandledEvent(event);
            }
        }, 100));
        handler.add(ChinaExceptionHandler.FatalErrorEvent.class, bus.register(ChinaExceptionHandler.FatalErrorEvent.class, new EventObserver<ChinaExceptionHandler.FatalErrorEvent>() {
            @Override
            public void onEvent(ChinaExceptionHandler.FatalErrorEvent event) {
                master.onFatalErrorEvent(event);
            }
        }, 0));
        // The third UnsuccessfulResponseEvent observer passes on only what IdsFilter(409) accepts.
        handler.add(UnsuccessfulResponseEvent.class, bus.register(UnsuccessfulResponseEvent.class, new EventObserver<UnsuccessfulResponseEvent>() {
            @Override
            public void onEvent(UnsuccessfulResponseEvent event) {
                IdsFilter filter = new IdsFilter(409);
                if (!filter.accepts(null, null, event)) {
                    return;
                }
                master.on409Response(event);
            }
        }, 0));
        handler.add(InstructionManager.HandledInstructionEvent.class, bus.register(InstructionManager.HandledInstructionEvent.class, new EventObserver<InstructionManager.HandledInstructionEvent>() {
            @Override
            public void onEvent(InstructionManager.HandledInstructionEvent event) {
                // The filter holds two ids, so onJobAllocatedHandledEvent runs only for events it
                // accepts for 10 or 15, while the two unfiltered observers of the same class still
                // receive every HandledInstructionEvent.
                IdsFilter filter = new IdsFilter(10, 15);
                if (!filter.accepts(null, null, event)) {
                    return;
                }
                master.onJobAllocatedHandledEvent(event);
            }
        }, 1000));
        handler.add(InstructionManager.FailedInstructionEvent.class, bus.register(InstructionManager.FailedInstructionEvent.class, new EventObserver<InstructionManager.FailedInstructionEvent>() {
            @Override
            public void onEvent(InstructionManager.FailedInstructionEvent event) {
                master.onFailedInstructionEvent(event);
            }
        }, 0));
        handler.add(ActivityLifecycleEvent.class, bus.register(ActivityLifecycleEvent.class, new EventObserver<ActivityLifecycleEvent>() {
            @Override
            public void onEvent(ActivityLifecycleEvent event) {
                master.onActivityLifecycleEvent(event);
            }
        }, 0));
        handler.add(NotificationService.NotificationEvent.class, bus.register(NotificationService.NotificationEvent.class, new EventObserver<NotificationService.NotificationEvent>() {
            @Override
            public void onEvent(NotificationService.NotificationEvent event) {
                // NotificationEvent also has two observers, told apart by topic:
                // "DAYLIGHT_STATE_CHANGED" here and "TASK_IS_IN_BACKGROUND" further down.
                TopicsFilter filter = new TopicsFilter("DAYLIGHT_STATE_CHANGED");
                if (!filter.accepts(null, null, event)) {
                    return;
                }
                master.onDaylightStateChanged(event);
            }
        }, 0));
        // Registered with 10 instead of the default 0.
        handler.add(RemoteControlService.RemoteControlDeviceCapturedEvent.class, bus.register(RemoteControlService.RemoteControlDeviceCapturedEvent.class, new EventObserver<RemoteControlService.RemoteControlDeviceCapturedEvent>() {
            @Override
            public void onEvent(RemoteControlService.RemoteControlDeviceCapturedEvent event) {
                master.onRemoteControlDeviceCapturedEvent(event);
            }
        }, 10));
        // The second GcmMessageReceivedEvent observer passes on only what the "6" filter accepts.
        handler.add(FcmMessageService.GcmMessageReceivedEvent.class, bus.register(FcmMessageService.GcmMessageReceivedEvent.class, new EventObserver<FcmMessageService.GcmMessageReceivedEvent>() {
            @Override
            public void onEvent(FcmMessageService.GcmMessageReceivedEvent event) {
                TopicsFilter filter = new TopicsFilter("6");
                if (!filter.accepts(null, null, event)) {
                    return;
                }
                master.onNeedUpdateDeviceInfoGcmMessageReceived(event);
            }
        }, 0));
        handler.add(NotificationService.NotificationEvent.class, bus.register(NotificationService.NotificationEvent.class, new EventObserver<NotificationService.NotificationEvent>() {
            @Override
            public void onEvent(NotificationService.NotificationEvent event) {
                TopicsFilter filter = new TopicsFilter("TASK_IS_IN_BACKGROUND");
                if (!filter.accepts(null, null, event)) {
                    return;
                }
                master.onTaskIsInBackgroundEvent(event);
            }
        }, 0));
        // Registered with -10, the only ChatService subscription in this method.
        handler.add(ChatService.OnNewChatMessagesEvent.class, bus.register(ChatService.OnNewChatMessagesEvent.class, new EventObserver<ChatService.OnNewChatMessagesEvent>() {
            @Override
            public void onEvent(ChatService.OnNewChatMessagesEvent event) {
                master.onNewChatMessagesEvent(event);
            }
        }, -10));
        // The same handler built at the top is returned, now holding all seventeen registrations.
        return handler;
    }

    @Override
    public void inject(final MetaScope<?> scope, final DriverApp master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The cast requires the scope object to be ChinaAppScope_Metacode.MetaScopeImpl; any
            // other implementation that passes isAssignable would throw ClassCastException here.
            final ChinaAppScope_Metacode.MetaScopeImpl chinaScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            // executor, prefs, encryptedPrefsProvider, notificationManager and timeProvider are
            // obtained at injection time, unlike restManager.
            master.executor = chinaScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            // restManager is deferred: get checks instance, then checks again while holding a lock
            // on this Lazy before asking the producer, so the producer is first called on the
            // first get and not during injection. isPresent reports the state without creating
            // anything. release returns the current value, which is null if get never ran, and
            // clears it under the same lock, so the next get asks the producer again.
            master.restManager = new Lazy<RestManager>() {
                private RestManager instance;
                @Override public RestManager get() {
                    if (instance == null ) {
                        synchronized (this) {
                            if (instance == null ) {
                                instance = chinaScope.com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer().getInstance();
                            }
                        }
                    }
                    return instance;
                }

                @Override public boolean isPresent() { return instance != null; }

                @Override public RestManager release() {
                    synchronized (this) {
                        try {
                            return instance;
                        } finally {
                            instance = null;
                        }
                    }
                }
            };
            master.prefs = chinaScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.encryptedPrefsProvider = chinaScope.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
            master.notificationManager = chinaScope.android_app_NotificationManager_ChinaAppScope_MetaProducer().getInstance();
            master.timeProvider = chinaScope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
        }
        // The driver-specific group is filled only when the scope is also assignable to
        // DriverAppScope, and it needs the DriverAppScope_Metacode.MetaScopeImpl cast below.
        if (scope.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl driverScope = (DriverAppScope_Metacode.MetaScopeImpl) scope;
            master.taximeterPresenter = driverScope.com_telsaria_taxi_mobile_driver_ui_presenters_TaximeterPresenter_DriverAppScope_MetaProducer().getInstance();
            master.alertManager = driverScope.com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_DriverAppScope_MetaProducer().getInstance();
            master.availability = driverScope.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
            master.sessionManager = driverScope.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
            master.fsm = driverScope.com_telsaria_taxi_mobile_driver_fsm_InstructionManager_DriverAppScope_MetaProducer().getInstance();
            // getEntityClass is used here instead of getInstance, so the field receives the
            // activity class itself and no activity is created.
            master.loginActivityClass = driverScope.com_telsaria_taxi_mobile_driver_ui_activities_LoginActivity_DriverAppScope_MetaProducer().getEntityClass();
            // The overlay widget follows the same Lazy pattern as restManager: it is produced on
            // the first get, and release clears it so a later get builds it again.
            master.lazyTaximeterOverlayWidget = new Lazy<TaximeterOverlayWidget>() {
                private TaximeterOverlayWidget instance;
                @Override public TaximeterOverlayWidget get() {
                    if (instance == null ) {
                        synchronized (this) {
                            if (instance == null ) {
                                instance = driverScope.com_telsaria_taxi_mobile_driver_ui_TaximeterOverlayWidget_DriverAppScope_MetaProducer().getInstance();
                            }
                        }
                    }
                    return instance;
                }

                @Override public boolean isPresent() { return instance != null; }

                @Override public TaximeterOverlayWidget release() {
                    synchronized (this) {
                        try {
                            return instance;
                        } finally {
                            instance = null;
                        }
                    }
                }
            };
            master.jobs = driverScope.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
            master.drivers = driverScope.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
            // This is a Provider and not a Lazy, so nothing is cached: every get calls the
            // producer's getInstance again.
            master.processInstructionAction = new Provider<ProcessInstructionAction>() {
                @Override public ProcessInstructionAction get() { return driverScope.com_telsaria_taxi_mobile_driver_actions_fsm_ProcessInstructionAction_DriverAppScope_MetaProducer().getInstance(); }
            };
            master.stripeManager = driverScope.com_telsaria_taxi_mobile_driver_app_payment_StripeCCProviderManager_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

}
