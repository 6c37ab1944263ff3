/*
 * Wires RankNotifyPresenter into the Jeta framework. It names the presenter's logger, subscribes
 * the presenter to two event types on an EventBus, fills its dependency fields from the app
 * scopes, and supplies one lazily created shared instance for DriverAppScope. applySubscribers
 * returns a SubscriptionHandler that holds both registrations. inject and the producer are
 * separate steps: getInstance only constructs the presenter, so its injected fields stay unset
 * until inject runs on it.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.zones;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.services.RankPositionService;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.IdsFilter;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class RankNotifyPresenter_Metacode implements Metacode<RankNotifyPresenter>,
        LogMetacode<RankNotifyPresenter>, SubscriberMetacode<RankNotifyPresenter>, InjectMetacode<RankNotifyPresenter> {
    @Override
    public Class<RankNotifyPresenter> getMasterClass() {
        return RankNotifyPresenter.class;
    }

    @Override
    public void applyLogger(RankNotifyPresenter master, NamedLoggerProvider<?> loggerProvider) {
        // The logger is looked up under the fixed name "RankNotifyPresenter" and cast to the app's
        // Logger, so the provider must return that type or the cast throws ClassCastException.
        master.logger = (Logger) loggerProvider.get("RankNotifyPresenter");
    }

    @Override
    public SubscriptionHandler applySubscribers(final EventBus eventBus, final RankNotifyPresenter master) {
        final SubscriptionHandler __$$subscriptionHandler = new SubscriptionHandler();
        // Each result of register is added to the handler under its event class, so the handler
        // returned at the end covers both subscriptions.
        __$$subscriptionHandler.add(InstructionManager.HandledInstructionEvent.class,
                eventBus.register(InstructionManager.HandledInstructionEvent.class,
                        new EventObserver<InstructionManager.HandledInstructionEvent>() {
                            @Override
                            public void onEvent(final InstructionManager.HandledInstructionEvent event) {
                                // The filter is rebuilt from these fixed ids on every event; any
                                // instruction event it rejects is dropped silently, and only
                                // accepted ones reach the presenter.
                                final IdsFilter filter = new IdsFilter(new int[] { 41, 42, 43, 410, 413, 411, 412 });
                                if (!filter.accepts(null, null, event)) return;
                                master.onHandledInstructionEvent(event);
                            }
                        }, -1));
        __$$subscriptionHandler.add(RankPositionService.RankPositionChangedEvent.class,
                eventBus.register(RankPositionService.RankPositionChangedEvent.class,
                        new EventObserver<RankPositionService.RankPositionChangedEvent>() {
                            @Override
                            public void onEvent(final RankPositionService.RankPositionChangedEvent event) {
                                // Rank position changes are forwarded with no filtering.
                                master.onRankPositionChangedEvent(event);
                            }
                        }, 0));
        return __$$subscriptionHandler;
    }

    @Override
    public void inject(final MetaScope<?> scope, final RankNotifyPresenter master) {
        // The two scope checks are independent. A scope assignable to both types fills all five
        // fields, and one assignable to neither fills none and returns quietly.
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The cast assumes that any scope passing the isAssignable check is a
            // ChinaAppScope_Metacode.MetaScopeImpl; otherwise it throws ClassCastException.
            final ChinaAppScope_Metacode.MetaScopeImpl<?> __$$scope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.resources = __$$scope.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
            master.uiUtils = __$$scope.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = __$$scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            // The same cast assumption applies here for DriverAppScope_Metacode.MetaScopeImpl.
            final DriverAppScope_Metacode.MetaScopeImpl<?> __$$scope = (DriverAppScope_Metacode.MetaScopeImpl) scope;
            master.alertManager = __$$scope.com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_DriverAppScope_MetaProducer().getInstance();
            master.drivers = __$$scope.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankNotifyPresenter_MetaProducer {
        public MetaProducerImpl(final DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        /**
         * volatile is needed so that the double-checked locking in getInstance publishes a fully
         * constructed presenter to other threads.
         */
        private volatile RankNotifyPresenter instance;

        @Override
        public Class<? extends RankNotifyPresenter> getEntityClass() {
            return RankNotifyPresenter.class;
        }

        @Override
        public RankNotifyPresenter getInstance() {
            // The unsynchronized check skips locking once the presenter exists, and the second
            // check inside the lock stops two racing threads from each creating one. The result is
            // one presenter per producer, built with the no-arg constructor and not injected here.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new RankNotifyPresenter();
                    }
                }
            }
            return instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        public DriverAppScope __scope__;
    }
}
