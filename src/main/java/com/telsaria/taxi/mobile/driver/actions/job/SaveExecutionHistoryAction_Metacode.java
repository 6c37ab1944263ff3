/*
 * Injects `SaveExecutionHistoryAction`'s dependencies from a `MetaScope`. A scope assignable to
 * `ChinaAppScope` supplies `DbManager` and `TimeProvider`. A scope assignable to `DriverAppScope`
 * supplies the `ExecutionHistory` provider. The two checks are independent, so a scope matching
 * only one of them leaves the other's fields null.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SaveExecutionHistoryAction_Metacode
    implements Metacode<SaveExecutionHistoryAction>, InjectMetacode<SaveExecutionHistoryAction>
{
    @Override
    public Class<SaveExecutionHistoryAction> getMasterClass()
    {
        return SaveExecutionHistoryAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final SaveExecutionHistoryAction master)
    {
        if (scope.isAssignable(ChinaAppScope.class))
        {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> appScope =
                ((ChinaAppScope_Metacode.MetaScopeImpl<?>) scope);
            // Both of these instances are fetched once, at injection time.
            master.dbManager = appScope
                .com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
            master.timeProvider = appScope
                .com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class))
        {
            final DriverAppScope_Metacode.MetaScopeImpl appScope =
                ((DriverAppScope_Metacode.MetaScopeImpl) scope);
            // The provider wrapper keeps `appScope`. Each `get()` asks the `ExecutionHistory`
            // producer at call time, and the action calls `get()` once per execution.
            master.executionHistoryProvider = new Provider<ExecutionHistory>()
            {
                @Override
                public ExecutionHistory get()
                {
                    return appScope
                        .com_telsaria_taxi_mobile_driver_orm_entity_ExecutionHistory_DriverAppScope_MetaProducer()
                        .getInstance();
                }
            };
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
