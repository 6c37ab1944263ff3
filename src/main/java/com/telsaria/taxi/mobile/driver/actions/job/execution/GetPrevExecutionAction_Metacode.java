/*
 * Injects the DbManager that GetPrevExecutionAction queries through, using a Jeta meta scope.
 * getMasterClass ties this class to the action, and inject reads the instance from the scope's
 * DbManager producer once the scope type matches.
 */
package com.telsaria.taxi.mobile.driver.actions.job.execution;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetPrevExecutionAction_Metacode
        implements
       Metacode<GetPrevExecutionAction>,
       InjectMetacode<GetPrevExecutionAction>
{
    public GetPrevExecutionAction_Metacode() {
    }

    @Override
    public Class<GetPrevExecutionAction> getMasterClass() {
        return GetPrevExecutionAction.class;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final GetPrevExecutionAction master) {
        // A scope of another type is ignored and dbManager is not assigned.
        if (metaScope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            master.dbManager
                    = ((com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl) metaScope).
                            com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
