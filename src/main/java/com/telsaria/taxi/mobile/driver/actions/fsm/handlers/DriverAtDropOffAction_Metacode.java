/*
 * Supplies Jeta with validation and field injection for DriverAtDropOffAction. applyValidation
 * checks that jobId and driverId are non-null and returns one message for each field that fails.
 * inject fills prefs and bus from a ChinaAppScope, and performInstructionAction from a
 * DriverAppScope, each only when the scope passed in is assignable to that type.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.validate.ValidatorMetacode;

public class DriverAtDropOffAction_Metacode implements Metacode<DriverAtDropOffAction>, ValidatorMetacode<DriverAtDropOffAction>, InjectMetacode<DriverAtDropOffAction> {

    public java.lang.Class<DriverAtDropOffAction> getMasterClass() {
        return DriverAtDropOffAction.class;
    }

    /**
     * Every check runs even after a failure, so a master with both ids null yields two messages;
     * an empty list means both fields are set.
     */
    public java.util.List<java.lang.String> applyValidation(final DriverAtDropOffAction master) {
        java.util.List<java.lang.String> errors = new java.util.ArrayList<>();
        org.brooth.jeta.validate.NotNull v = new org.brooth.jeta.validate.NotNull();
        if (!v.validate(master, master.jobId, "jobId")) {
            errors.add(v.describeError());
        }
        v = new org.brooth.jeta.validate.NotNull();
        if (!v.validate(master, master.driverId, "driverId")) {
            errors.add(v.describeError());
        }
        return errors;
    }

    /**
     * The two checks are separate ifs, not else-if, so a scope assignable to both types fills all
     * three fields, and a scope matching neither leaves them untouched.
     */
    public void inject(final org.brooth.jeta.inject.MetaScope<?> scope, final DriverAtDropOffAction master) {
        if (scope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<com.telsaria.china.meta.ChinaAppScope> s = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.bus = s.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(com.telsaria.taxi.mobile.driver.meta.DriverAppScope.class)) {
            master.performInstructionAction = ((com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Nothing static is injected.
     */
    public void injectStatic(final org.brooth.jeta.inject.MetaScope<?> scope) {
    }
}
