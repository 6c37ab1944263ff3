/*
 * Gives a DriverDbManager its logger, named "DriverDbManager", and its SharedPreferences from a
 * ChinaAppScope, and produces managers for the driver app scope. Unlike the provider producers,
 * MetaProducerImpl caches nothing: every getInstance call constructs a new DriverDbManager with
 * the given name and version.
 */
package com.telsaria.taxi.mobile.driver.orm;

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

public class DriverDbManager_Metacode implements Metacode<DriverDbManager>, LogMetacode<DriverDbManager>, InjectMetacode<DriverDbManager> {
    @Override
    public void applyLogger(DriverDbManager master, NamedLoggerProvider<?> provider) {
        // The cast throws ClassCastException if the provider returns an object that is not this
        // project's Logger.
        master.logger = (Logger) provider.get("DriverDbManager");
    }

    @Override
    public Class<DriverDbManager> getMasterClass() {
        return DriverDbManager.class;
    }

    @Override
    public void inject(MetaScope<?> context, DriverDbManager master) {
        // For a scope not assignable to ChinaAppScope, prefs is left untouched.
        if (context.isAssignable(ChinaAppScope.class)) {

            master.prefs = (android.content.SharedPreferences) ((ChinaAppScope_Metacode.MetaScopeImpl) context).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();

        }
    }

    @Override
    public void injectStatic(MetaScope<?> context) {
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_orm_DriverDbManager_MetaProducer {
        public DriverAppScope __scope__;
        public MetaProducerImpl(DriverAppScope context) {
            this.__scope__ = context;
        }

        @Override
        public Class<? extends DriverDbManager> getEntityClass() {
            return DriverDbManager.class;
        }

        /**
         * Reached through the factory that DriverDbManagerProvider_Metacode installs; the single
         * shared manager is kept by the DbManager producer there, not here.
         */
        public DriverDbManager getInstance(String name, int version) {
            return new DriverDbManager(name, version);
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
