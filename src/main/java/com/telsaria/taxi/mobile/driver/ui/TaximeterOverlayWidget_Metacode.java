/*
 * Sets the loggers and injected fields of a TaximeterOverlayWidget and supplies one shared widget
 * for each producer. applyLogger takes two loggers from the provider, named
 * "TaximeterOverlayWidget" and "DriverActivity". inject fills resources, prefs and wm from a
 * ChinaAppScope, and availability and presenter from a DriverAppScope, each group only when the
 * scope is assignable to that type. A scope matching neither type leaves all these fields unset.
 * MetaProducerImpl creates its widget lazily on first request and returns that same object
 * afterwards.
 */
package com.telsaria.taxi.mobile.driver.ui;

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

public class TaximeterOverlayWidget_Metacode implements Metacode<TaximeterOverlayWidget>, LogMetacode<TaximeterOverlayWidget>, InjectMetacode<TaximeterOverlayWidget> {
    @Override
    public Class<TaximeterOverlayWidget> getMasterClass() {
        return TaximeterOverlayWidget.class;
    }

    @Override
    public void applyLogger(TaximeterOverlayWidget master, NamedLoggerProvider<?> loggerProvider) {
        // The casts assume the provider hands out Logger instances; any other type makes them
        // throw ClassCastException.
        master.logger = (Logger) loggerProvider.get("TaximeterOverlayWidget");
        master.daLogger = (Logger) loggerProvider.get("DriverActivity");
    }

    @Override
    public void inject(final MetaScope<?> scope, final TaximeterOverlayWidget master) {
        // Each cast relies on isAssignable being true only for a scope that really is that type's
        // MetaScopeImpl.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl scopeCasted = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.resources = scopeCasted.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = scopeCasted.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.wm = scopeCasted.android_view_WindowManager_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl scopeCasted = (DriverAppScope_Metacode.MetaScopeImpl) scope;
            master.availability = scopeCasted.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
            master.presenter = scopeCasted.com_telsaria_taxi_mobile_driver_ui_presenters_TaximeterPresenter_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_TaximeterOverlayWidget_MetaProducer {
        /**
         * volatile makes a fully constructed widget visible to threads that read it without taking
         * the lock.
         */
        private volatile TaximeterOverlayWidget instance;
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends TaximeterOverlayWidget> getEntityClass() {
            return TaximeterOverlayWidget.class;
        }

        @Override
        public TaximeterOverlayWidget getInstance() {
            // Double-checked locking: the unlocked check avoids locking once the widget exists,
            // and the second check inside the lock stops two concurrent first calls from each
            // building a widget.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        // The stored scope is not passed on, because the widget's constructor
                        // takes no arguments.
                        TaximeterOverlayWidget singletonInstance = new TaximeterOverlayWidget();
                        instance = singletonInstance;
                    }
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
