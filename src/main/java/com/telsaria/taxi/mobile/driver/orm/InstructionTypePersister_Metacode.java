/*
 * Sets an InstructionTypePersister's factory from the driver app scope's InstructionTypeFactory
 * producer. For a scope not assignable to DriverAppScope nothing is set, so sqlArgToJava and
 * makeConfigObject would then dereference a null factory.
 */
package com.telsaria.taxi.mobile.driver.orm;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class InstructionTypePersister_Metacode implements Metacode<InstructionTypePersister>, InjectMetacode<InstructionTypePersister> {
    @Override
    public Class<InstructionTypePersister> getMasterClass() {
        return InstructionTypePersister.class;
    }

    @Override
    public void inject(MetaScope<?> context, InstructionTypePersister master) {
        if (context.isAssignable(DriverAppScope.class)) {

            master.factory = (com.telsaria.taxi.mobile.driver.fsm.InstructionTypeFactory) ((DriverAppScope_Metacode.MetaScopeImpl) context).com_telsaria_taxi_mobile_driver_fsm_InstructionTypeFactory_DriverAppScope_MetaProducer().getInstance();

        }
    }

    /**
     * InstructionTypePersister has no static fields to inject.
     */
    @Override
    public void injectStatic(MetaScope<?> context) {
    }
}
