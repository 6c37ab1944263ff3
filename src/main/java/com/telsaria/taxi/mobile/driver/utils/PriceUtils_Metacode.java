/*
 * Fills PriceUtils' static dependencies from a Jeta scope. injectStatic checks the scope against
 * each of the two scope types separately, so a scope assignable to both fills all three fields. A
 * scope that matches neither leaves the fields unchanged, and the per-instance inject does nothing
 * because the injected fields are static.
 */
package com.telsaria.taxi.mobile.driver.utils;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * It is generated metacode.<br/>
 * This class provides an access to non-public elements of the master object
 */
public class PriceUtils_Metacode implements Metacode<PriceUtils>, InjectMetacode<PriceUtils> {

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<PriceUtils> getMasterClass() {
        return PriceUtils.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
        // This branch supplies the shared preferences and the application. The cast assumes that
        // any assignable scope is ChinaAppScope's MetaScopeImpl.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl scope0 = (ChinaAppScope_Metacode.MetaScopeImpl)scope;
            PriceUtils.prefs = scope0.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            PriceUtils.application = scope0.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
        }
        // Only a DriverAppScope provides Availability, through its own MetaScopeImpl.
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl scope0 = (DriverAppScope_Metacode.MetaScopeImpl)scope;
            PriceUtils.availability = scope0.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void inject(final MetaScope<?> scope, final PriceUtils master) {
    }

}
