/*
 * Connects DriverAlertManager to the Jeta framework. It names the logger, injects the preferences
 * and resources from ChinaAppScope, and supplies the instance through a producer that creates it
 * lazily, once per producer.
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

public class DriverAlertManager_Metacode
        implements Metacode<DriverAlertManager>, LogMetacode<DriverAlertManager>, InjectMetacode<DriverAlertManager> {

    public Class<DriverAlertManager> getMasterClass() {
        return DriverAlertManager.class;
    }

    public void applyLogger(DriverAlertManager master, NamedLoggerProvider<?> __loggerProvider__) {
        master.logger = (Logger) __loggerProvider__.get("DriverAlertManager");
    }

    /**
     * For any scope not assignable to ChinaAppScope nothing is injected, and prefs and resources
     * stay null.
     */
    public void inject(final MetaScope<?> scope, final DriverAlertManager master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> __scope__ = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.prefs = __scope__.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.resources = __scope__.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
            return;
        }
    }

    /**
     * DriverAlertManager has no static members to inject.
     */
    public void injectStatic(final MetaScope<?> scope) {
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_MetaProducer {
        /**
         * Volatile, so that the double-checked locking in getInstance publishes a fully built
         * instance to other threads.
         */
        private volatile DriverAlertManager instance;
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope scope) {
            this.__scope__ = scope;
        }

        public Class<? extends DriverAlertManager> getEntityClass() {
            return DriverAlertManager.class;
        }

        /**
         * Double-checked locking: the check outside the lock avoids locking once the instance
         * exists, and the second check stops two threads that both saw null from each creating
         * one.
         */
        public DriverAlertManager getInstance() {
            if (instance == null)
                synchronized (this) {
                    if (instance == null)
                        instance = new DriverAlertManager();
                }
            return instance;
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
