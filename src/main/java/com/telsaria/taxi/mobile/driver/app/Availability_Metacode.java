/*
 * Fills an Availability with dependencies from two scopes and provides one shared Availability
 * through a lazily created producer. inject takes the application, resources, preferences, time
 * provider and action executor from a ChinaAppScope, and the driver and job providers from a
 * DriverAppScope. A scope that matches both sets all eight fields. MetaProducerImpl returns the
 * same instance to every caller once the first getInstance call has created it.
 */
package com.telsaria.taxi.mobile.driver.app;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class Availability_Metacode
    implements Metacode<Availability>, InjectMetacode<Availability>
{
    @Override
    public Class<Availability> getMasterClass() {
        return Availability.class;
    }

    @Override
    public void inject(final MetaScope<?> _scope, final Availability master) {
        // The two blocks are independent, so a scope that matches only one of them leaves the
        // other block's fields untouched.
        if (_scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> _s = (ChinaAppScope_Metacode.MetaScopeImpl<?>) _scope;
            master.application = _s.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
            master.encryptedPrefsProvider = _s.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
            master.actionExecutor = _s.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            master.resources = _s.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
            master.timeProvider = _s.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = _s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
        // The second block reuses the name _s for a DriverAppScope implementation; it is a
        // different variable from the one in the first block.
        if (_scope.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl<?> _s = (DriverAppScope_Metacode.MetaScopeImpl<?>) _scope;
            master.drivers = _s.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
            master.jobs = _s.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> _s) {

    }

    /**
     * One producer holds at most one Availability. The scope passed to the constructor is stored,
     * but getInstance does not use it to build the instance.
     */
    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_app_Availability_MetaProducer {

        /**
         * volatile ensures that the unsynchronized first read in getInstance sees an instance that
         * another thread has fully published.
         */
        private volatile Availability instance;
        
        public DriverAppScope __scope__;

        public MetaProducerImpl(final DriverAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends Availability> getEntityClass() {
            return Availability.class;
        }

        @Override
        public Availability getInstance() {
            // Double-checked locking: the outer check skips the lock once the instance exists. The
            // inner check stops two threads that both saw null from each creating an Availability.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new Availability();
                    }
                }
            }
            return instance;
        }

        @Override
        public boolean isImplemented() {
            // Always returns true for this producer.
            return true;
        }
    }
}
