/*
 * Connects LocationUtils to ChinaAppScope in two ways. inject fills its logger and four fields:
 * locationManager, prefs, currentPositionProvider and app. MetaProducerImpl hands out one lazily
 * built LocationUtils per producer. getInstance only calls new LocationUtils(), so the fields of
 * that instance are set only when inject is called on it separately. inject does nothing for a
 * scope that is not assignable to ChinaAppScope.
 */
package com.telsaria.china.utils;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class LocationUtils_Metacode implements Metacode<LocationUtils>,
        LogMetacode<LocationUtils>,
        InjectMetacode<LocationUtils> {
    @Override public Class<LocationUtils> getMasterClass() {
        return LocationUtils.class;
    }
    @Override public void applyLogger(LocationUtils master,
        NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("LocationUtils");
    }
    @Override public void inject(final MetaScope<?> scope, final LocationUtils master) {
        // For any other scope, all four fields keep the values they had before the call.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
            master.locationManager = impl
                .android_location_LocationManager_ChinaAppScope_MetaProducer()
                .getInstance();
            master.prefs = impl
                .android_content_SharedPreferences_ChinaAppScope_MetaProducer()
                .getInstance();
            master.currentPositionProvider = impl
                .com_telsaria_china_gps_CurrentPositionProvider_ChinaAppScope_MetaProducer()
                .getInstance();
            master.app = impl
                .android_app_Application_ChinaAppScope_MetaProducer()
                .getInstance();
        }
    }
    @Override public void injectStatic(final MetaScope<?> scope) {
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_utils_LocationUtils_MetaProducer {
        /**
         * volatile is needed for the double-checked locking in getInstance. It makes the fully
         * built object visible to threads that read it without taking the lock.
         */
        private volatile LocationUtils instance;
        public ChinaAppScope __scope__;
        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }
        @Override public Class<? extends LocationUtils> getEntityClass() {
            return LocationUtils.class;
        }
        /**
         * The first null check skips the lock once the instance exists. The second check, inside
         * the lock, stops two threads that both saw null from each constructing one. As a result,
         * one producer returns the same LocationUtils for its whole lifetime.
         */
        @Override public LocationUtils getInstance() {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = new LocationUtils();
                    }
                }
            }
            return instance;
        }
        /**
         * Always true, so the scope can tell that this producer supplies an instance.
         */
        @Override public boolean isImplemented() {
            return true;
        }
    }
}
