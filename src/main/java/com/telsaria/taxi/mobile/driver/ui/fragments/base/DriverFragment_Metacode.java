/*
 * Injects the driver delegator into a DriverFragment when the scope is assignable to
 * DriverActivityScope. Any other scope leaves the field as it was. There is no static injection.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.base;

import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DriverFragment_Metacode implements Metacode<DriverFragment>, InjectMetacode<DriverFragment> {

    @Override
    public Class<DriverFragment> getMasterClass() {
        return DriverFragment.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final DriverFragment master) {
        if (scope.isAssignable(DriverActivityScope.class)) {
            // The cast to DriverActivityScope's implementation relies on the isAssignable check
            // just above; the delegator comes from that scope's producer.
            master.driverDelegator = ((DriverActivityScope_Metacode.MetaScopeImpl) (scope)).com_telsaria_taxi_mobile_driver_ui_DriverFragmentDelegator_DriverActivityScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {

    }
}
