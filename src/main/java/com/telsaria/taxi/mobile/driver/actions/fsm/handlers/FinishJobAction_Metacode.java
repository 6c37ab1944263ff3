/*
 * Wires a FinishJobAction through Jeta: applyLogger gives it a logger named after the class, and
 * inject fills its fields from whichever scopes the MetaScope can be assigned to.
 * SharedPreferences comes from the ChinaAppScope branch, while PerformInstructionAction and the
 * MetaFactory come from the DriverAppScope branch. A scope matching neither branch leaves those
 * fields null.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.actions.driver.GetDriverStatusAction;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class FinishJobAction_Metacode implements Metacode<FinishJobAction>, LogMetacode<FinishJobAction>,
        InjectMetacode<FinishJobAction> {

    @Override
    public Class<FinishJobAction> getMasterClass() {
        return FinishJobAction.class;
    }

    @Override
    public void applyLogger(final FinishJobAction master, final NamedLoggerProvider<?> factory) {
        master.logger = (Logger) factory.get("FinishJobAction");
    }

    @SuppressWarnings("UnusedDeclaration")
    @Override
    public void inject(final MetaScope<?> metaScope, final FinishJobAction master) {
        // The two scope checks are independent, so a scope assignable to both types fills all
        // three fields.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            // This cast is valid only because isAssignable has just confirmed the scope type.
            final ChinaAppScope_Metacode.MetaScopeImpl scope = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;
            master.prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
        if (metaScope.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl scope = (DriverAppScope_Metacode.MetaScopeImpl) metaScope;
            master.performInstructionAction = scope.com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer().getInstance();
            // The anonymous factory captures the scope, so each getDriverStatusAction call asks
            // the scope's producer at call time and passes the driver id and the flag through
            // unchanged.
            master.metaFactory = new FinishJobAction.MetaFactory() {
                @Override
                public GetDriverStatusAction getDriverStatusAction(
                        final UUID driverId,
                        final boolean includeDoingJobStatus
                ) {
                    return scope.com_telsaria_taxi_mobile_driver_actions_driver_GetDriverStatusAction_DriverAppScope_MetaProducer().getInstance(driverId, includeDoingJobStatus);
                }
            };
        }
    }

    /**
     * There are no static members to inject, so this body is empty.
     */
    @Override
    public void injectStatic(final MetaScope<?> Scope) {
    }
}
