/*
 * Connects DriverSharedPreferencesInitializer to the jeta framework. It reports the master class,
 * sets the logger from a named provider, and injects Resources from the application scope. It also
 * supplies a producer for DriverAppScope. The producer only constructs instances, so an instance's
 * logger and resources fields stay null until applyLogger and inject have run on it.
 */
package com.telsaria.taxi.mobile.driver.prefs;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class DriverSharedPreferencesInitializer_Metacode implements Metacode<DriverSharedPreferencesInitializer>,
        LogMetacode<DriverSharedPreferencesInitializer>,
        InjectMetacode<DriverSharedPreferencesInitializer> {
    @Override
    public Class<DriverSharedPreferencesInitializer> getMasterClass() {
        return DriverSharedPreferencesInitializer.class;
    }

    @Override
    public void applyLogger(DriverSharedPreferencesInitializer master, NamedLoggerProvider<?> loggerProvider) {
        // The logger is requested under this fixed name and cast to the app's Logger type.
        master.logger = (Logger) loggerProvider.get("DriverSharedPreferencesInitializer");
    }

    @Override
    public void inject(MetaScope<?> scope, DriverSharedPreferencesInitializer master) {
        // For a scope that is not a ChinaAppScope, resources is left untouched. The cast relies on
        // such scopes being ChinaAppScope_Metacode.MetaScopeImpl.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.resources = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
                    .android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
        }
    }
    /**
     * The class has no static members to inject, so this is empty.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_prefs_DriverSharedPreferencesInitializer_MetaProducer {
        /**
         * Holds the scope passed to the constructor.
         */
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public DriverSharedPreferencesInitializer getInstance() {
            // Every call returns a new, uninjected instance; unlike the interceptor's producer,
            // nothing is cached.
            return new DriverSharedPreferencesInitializer();
        }

        @Override
        public Class<? extends DriverSharedPreferencesInitializer> getEntityClass() {
            return DriverSharedPreferencesInitializer.class;
        }

        @Override
        public boolean isImplemented() {
            // Reports that this producer can supply instances.
            return true;
        }
    }
}
