/*
 * Wires an InstructionsService into the Jeta framework: it sets the service's named logger,
 * subscribes its three handler methods to the event bus, and fills its injected fields from a meta
 * scope. applySubscribers collects every registration in one SubscriptionHandler so the caller can
 * unregister them together. inject fills each group of fields only when the given scope is
 * assignable to that group's scope type, so fields belonging to another scope stay unset. The
 * service's logger must be applied before its lifecycle methods run, because every one of them
 * logs.
 */
package com.telsaria.taxi.mobile.driver.services;

import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.job.CheckActiveJobsAction;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.eventbus.TopicsFilter;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class InstructionsService_Metacode implements
        Metacode<InstructionsService>,
        LogMetacode<InstructionsService>,
        SubscriberMetacode<InstructionsService>,
        InjectMetacode<InstructionsService>
{
    @Override
    public Class<InstructionsService> getMasterClass() {
        return InstructionsService.class;
    }

    @Override
    public void applyLogger(InstructionsService _master, NamedLoggerProvider<?> loggerProvider) {
        // The logger is taken from the provider under the name "InstructionsService" and cast to
        // the app's Logger type.
        _master.logger = (Logger) loggerProvider.get("InstructionsService");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus _eventBus, final InstructionsService _master) {
        SubscriptionHandler _handler = new SubscriptionHandler();

        // Only push-message events accepted by a TopicsFilter built with "1" reach
        // onGcmMessageReceived; all others are dropped here.
        _handler.add(FcmMessageService.GcmMessageReceivedEvent.class, _eventBus.register(FcmMessageService.GcmMessageReceivedEvent.class,
            new EventObserver<FcmMessageService.GcmMessageReceivedEvent>() {
                @Override public void onEvent(FcmMessageService.GcmMessageReceivedEvent e) {
                    if (new TopicsFilter("1").accepts(null, null, e)) {
                        _master.onGcmMessageReceived(e);
                    }
                }
            }, 0
        ));

        // Every NewPerformInstructionEvent is forwarded without filtering, which requests an
        // immediate instruction run.
        _handler.add(PerformInstructionAction.NewPerformInstructionEvent.class,
                _eventBus.register(PerformInstructionAction.NewPerformInstructionEvent.class,
            new EventObserver<PerformInstructionAction.NewPerformInstructionEvent>() {
                @Override public void onEvent(PerformInstructionAction.NewPerformInstructionEvent e) {
                    _master.onNewPerformInstructionEvent(e);
                }
            }, 0
        ));

        // Every NeedProcessInstructionEvent is forwarded without filtering.
        _handler.add(InstructionsService.NeedProcessInstructionEvent.class,
                _eventBus.register(InstructionsService.NeedProcessInstructionEvent.class,
            new EventObserver<InstructionsService.NeedProcessInstructionEvent>() {
                @Override public void onEvent(InstructionsService.NeedProcessInstructionEvent e) {
                    _master.onNeedProcessInstructionEvent(e);
                }
            }, 0
        ));

        return _handler;
    }

    @Override
    public void inject(final MetaScope<?> _scope, final InstructionsService _master) {
        // The SharedPreferences come from the ChinaAppScope producer; the service reads its
        // polling delay from them.
        if (_scope.isAssignable(ChinaAppScope.class)) {
            _master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl)_scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer()
                    .getInstance();
        }

        // The process, sync and perform actions are fetched once at injection and held for the
        // service's lifetime.
        if (_scope.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl s = (DriverAppScope_Metacode.MetaScopeImpl)_scope;
            _master.processInstructionAction = s.com_telsaria_taxi_mobile_driver_actions_fsm_ProcessInstructionAction_DriverAppScope_MetaProducer()
                    .getInstance();
            _master.syncInstructionAction = s.com_telsaria_taxi_mobile_driver_actions_fsm_SyncInstructionAction_DriverAppScope_MetaProducer()
                    .getInstance();
            _master.performInstructionAction = s.com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer()
                    .getInstance();
            // The producer is looked up on each get() call, so execute asks for an instance on
            // every active-jobs check instead of holding a single one.
            _master.checkActiveJobsActionProvider = new Provider<CheckActiveJobsAction>() {
                @Override public CheckActiveJobsAction get() {
                    return s.com_telsaria_taxi_mobile_driver_actions_job_CheckActiveJobsAction_DriverAppScope_MetaProducer()
                            .getInstance();
                }
            };
        }
    }

    /**
     * InstructionsService has no static injected fields, so there is nothing to do here.
     */
    @Override
    public void injectStatic(final MetaScope<?> _scope) { }
}
