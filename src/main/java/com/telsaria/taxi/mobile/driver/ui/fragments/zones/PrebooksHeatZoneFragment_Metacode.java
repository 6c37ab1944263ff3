/*
 * Supplies PrebooksHeatZoneFragment's dependencies. inject sets prefs from a scope assignable to
 * ChinaAppScope. injectStatic installs the static provider that newInstance relies on, backed by
 * the driver scope's producer. MetaProducerImpl is that producer, and it builds each fragment with
 * the no-argument constructor.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.zones;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class PrebooksHeatZoneFragment_Metacode
        implements Metacode<PrebooksHeatZoneFragment>, InjectMetacode<PrebooksHeatZoneFragment> {

    @Override
    public Class<PrebooksHeatZoneFragment> getMasterClass() {
        return PrebooksHeatZoneFragment.class;
    }

    @Override
    public void inject(MetaScope<?> scope, final PrebooksHeatZoneFragment master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> chinaScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            // For a scope not assignable to ChinaAppScope, prefs stays null, and initViews reads
            // it without a check.
            master.prefs = chinaScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
        if (scope.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl<?> driverScope = (DriverAppScope_Metacode.MetaScopeImpl<?>) scope;
            // Each get() asks the driver scope's producer again, and that producer returns a new
            // fragment on every call. For a non-driver scope, provider is not assigned here.
            PrebooksHeatZoneFragment.provider = new Provider<PrebooksHeatZoneFragment>() {
                @Override
                public PrebooksHeatZoneFragment get() {
                    return driverScope.com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneFragment_DriverAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    /**
     * The producer stores the scope it is given but does not use it in getInstance, and
     * isImplemented always returns true.
     */
    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneFragment_MetaProducer {

        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends PrebooksHeatZoneFragment> getEntityClass() {
            return PrebooksHeatZoneFragment.class;
        }

        @Override
        public PrebooksHeatZoneFragment getInstance() {
            return new PrebooksHeatZoneFragment();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
