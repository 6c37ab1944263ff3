/*
 * Sets the rest field of a DriverRestAction, or of any subclass, from the DriverRestManager
 * producer of a scope assignable to DriverAppScope. Any other scope leaves rest unchanged.
 */
package com.telsaria.taxi.mobile.driver.actions;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DriverRestAction_Metacode implements Metacode<DriverRestAction>,
        InjectMetacode<DriverRestAction> {
    @Override public Class<DriverRestAction> getMasterClass() {
        return DriverRestAction.class;
    }
    @Override public void inject(final MetaScope<?> scope, final DriverRestAction master) {
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl<?> impl = (DriverAppScope_Metacode.MetaScopeImpl<?>)scope;
            master.rest = impl
                .com_telsaria_taxi_mobile_driver_rest_DriverRestManager_DriverAppScope_MetaProducer()
                .getInstance();
        }
    }
    /**
     * No static fields are injected for DriverRestAction.
     */
    @Override public void injectStatic(final MetaScope<?> scope) {
    }
}
