/*
 * Jeta metadata for SessionManager, which MetaHelper uses to fill its logger, subscriptions and
 * dependencies. The nested producer builds one lazily created instance for the driver app scope.
 * Injection pulls four services from a ChinaAppScope and the driver store from a DriverAppScope,
 * so the scope passed in must match one or both for those fields to be set.
 */
package com.telsaria.taxi.mobile.driver.app;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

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

public class SessionManager_Metacode implements Metacode<SessionManager>, LogMetacode<SessionManager>, SubscriberMetacode<SessionManager>, InjectMetacode<SessionManager> {

    @Override
    public Class<SessionManager> getMasterClass() {
        return SessionManager.class;
    }

    @Override
    public void applyLogger(SessionManager master, NamedLoggerProvider<?> provider) {
        // The logger is named after the class, and the cast assumes the provider returns the app's
        // Logger type.
        master.logger = (Logger) provider.get("SessionManager");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus eventBus, final SessionManager master) {
        // A new handler is created on each call, and SessionManager.loggedIn unregisters the
        // previous one before it asks for a new one.
        SubscriptionHandler subscriptionHandler = new SubscriptionHandler();

        {
            Class c = InstructionManager.HandledInstructionEvent.class;
            subscriptionHandler.add(InstructionManager.HandledInstructionEvent.class, eventBus.register(c, new EventObserver<InstructionManager.HandledInstructionEvent>() {
                @Override
                public void onEvent(InstructionManager.HandledInstructionEvent event) {
                    // Events the filter rejects for this fixed id are dropped before
                    // SessionManager sees them. HandledInstructionEvent passes its instruction
                    // type's id to BaseMessage, so the filter selects by instruction type.
                    if (!new IdsFilter(0x2D).accepts(null, null, event)) return;
                    master.onHandledInstructionEvent(event);
                }
            }, 0));
        }
        return subscriptionHandler;
    }

    @Override
    public void inject(final MetaScope<?> scope, final SessionManager master) {
        // The two checks are independent. A scope assignable to both types fills all five fields,
        // and a scope that matches neither leaves them null.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> ccScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;

            master.prefs = ccScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.encryptedPrefsProvider = ccScope.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
            master.app = ccScope.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
            master.actionExecutor = ccScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            {
                DriverAppScope_Metacode.MetaScopeImpl ccScope = (DriverAppScope_Metacode.MetaScopeImpl) scope;
                master.drivers = ccScope.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
            }
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_app_SessionManager_MetaProducer {
        /**
         * Volatile, so the double-checked lazy creation below publishes a fully built
         * SessionManager to other threads.
         */
        private volatile SessionManager instance;
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends SessionManager> getEntityClass() {
            return SessionManager.class;
        }

        @Override
        public SessionManager getInstance() {
            // The unlocked check skips synchronization once the instance exists. The second check
            // inside the lock stops two threads that both saw null from each building one.
            // Building a SessionManager runs injection and the prefs restore while this lock is
            // held.
            if (this.instance == null) {
                synchronized (this) {
                    if (this.instance == null) {
                        this.instance = new SessionManager();
                    }
                }
            }
            return this.instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
