/*
 * Fills InstructionTypeAdapter's factory field from the driver app scope; there are no static
 * members to fill, so injectStatic does nothing.
 */
package com.telsaria.taxi.mobile.driver.json;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class InstructionTypeAdapter_Metacode implements Metacode<InstructionTypeAdapter>, InjectMetacode<InstructionTypeAdapter> {

    @Override
    public void inject(final MetaScope<?> scope, final InstructionTypeAdapter master) {
        // Only a scope assignable to DriverAppScope sets the factory; with any other scope the
        // field is left as it was.
        if (scope.isAssignable(DriverAppScope.class)) master.factory = ((DriverAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_taxi_mobile_driver_fsm_InstructionTypeFactory_DriverAppScope_MetaProducer().getInstance();
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

    @Override
    public Class<InstructionTypeAdapter> getMasterClass() {
        return InstructionTypeAdapter.class;
    }
}
