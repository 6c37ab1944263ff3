/*
 * Injects the shared `PerformInstructionAction` into a `SendJobStatusAction` when the scope is
 * assignable to `DriverAppScope`. In any other scope, the field stays null.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SendJobStatusAction_Metacode
    implements Metacode<SendJobStatusAction>, InjectMetacode<SendJobStatusAction>
{
    @Override
    public Class<SendJobStatusAction> getMasterClass()
    {
        return SendJobStatusAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final SendJobStatusAction master)
    {
        if (scope.isAssignable(DriverAppScope.class))
        {
            final DriverAppScope_Metacode.MetaScopeImpl appScope =
                ((DriverAppScope_Metacode.MetaScopeImpl) scope);
            // The instance is fetched once at injection, and every status this action sends goes
            // through it.
            master.performInstructionAction = appScope
                .com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer()
                .getInstance();
        }
    }

    /**
     * No static members exist to inject.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope)
    {
    }
}
