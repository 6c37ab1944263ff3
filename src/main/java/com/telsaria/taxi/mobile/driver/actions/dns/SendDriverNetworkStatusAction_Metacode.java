/*
 * Injects SendDriverNetworkStatusAction's dependencies from up to three scope types, names its
 * logger, and produces one instance per SessionScope producer. inject checks ChinaAppScope,
 * SessionScope and DriverAppScope independently, so a scope assignable to several of them fills
 * every matching group of fields. A scope that matches none leaves the master unchanged.
 * MetaProducerImpl builds the action lazily with its session scope and keeps that single instance.
 */
package com.telsaria.taxi.mobile.driver.actions.dns;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class SendDriverNetworkStatusAction_Metacode implements InjectMetacode<SendDriverNetworkStatusAction>, LogMetacode<SendDriverNetworkStatusAction>, Metacode<SendDriverNetworkStatusAction> {
    @Override
    public Class<SendDriverNetworkStatusAction> getMasterClass() {
        return SendDriverNetworkStatusAction.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(MetaScope<?> scope, SendDriverNetworkStatusAction master) {
        // This block supplies the database manager, the shared preferences and the time provider.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl s = (ChinaAppScope_Metacode.MetaScopeImpl)scope;
            master.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.timeProvider = s.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
        }
        // Driver preferences come only from a session scope. Without one, driverPrefs is not set
        // here.
        if (scope.isAssignable(SessionScope.class)) {
            SessionScope_Metacode.MetaScopeImpl s = (SessionScope_Metacode.MetaScopeImpl)scope;
            master.driverPrefs = s.com_telsaria_taxi_mobile_driver_app_DriverSharedPreferences_SessionScope_MetaProducer().getInstance();
        }
        // The JSON manager and the session manager come from the driver app scope.
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl s = (DriverAppScope_Metacode.MetaScopeImpl)scope;
            master.jsonManager = s.com_telsaria_taxi_mobile_driver_json_DriverJsonManager_DriverAppScope_MetaProducer().getInstance();
            master.sessionManager = s.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void applyLogger(SendDriverNetworkStatusAction master, NamedLoggerProvider<?> loggerProvider) {
        // The logger is requested under the simple class name.
        master.log = (Logger) loggerProvider.get("SendDriverNetworkStatusAction");
    }

    public static class MetaProducerImpl implements SessionScope_Metacode.com_telsaria_taxi_mobile_driver_actions_dns_SendDriverNetworkStatusAction_MetaProducer {
        public SessionScope __scope__;

        /**
         * Volatile, so the unsynchronized null check in getInstance never sees a partly
         * constructed action.
         */
        private volatile SendDriverNetworkStatusAction instance;

        public MetaProducerImpl(SessionScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends SendDriverNetworkStatusAction> getEntityClass() {
            return SendDriverNetworkStatusAction.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public SendDriverNetworkStatusAction getInstance() {
            // Double-checked locking: after the first creation, calls skip the lock, and the inner
            // check stops two racing threads from each building an action.
            if (instance == null) {
                synchronized (this) {
                    // The producer's own SessionScope is handed to the constructor, which reads
                    // the driver id from it.
                    if (instance == null) instance = new SendDriverNetworkStatusAction(__scope__);
                }
            }
            return instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
