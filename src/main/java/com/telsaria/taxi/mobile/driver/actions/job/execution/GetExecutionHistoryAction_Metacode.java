/*
 * Sets the dbManager field of a GetExecutionHistoryAction from a Jeta meta scope, and
 * getMasterClass names that action class. inject tests the scope type first, then casts the scope
 * and asks its DbManager producer for an instance.
 */
package com.telsaria.taxi.mobile.driver.actions.job.execution;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetExecutionHistoryAction_Metacode
        implements
       Metacode<GetExecutionHistoryAction>,
       InjectMetacode<GetExecutionHistoryAction>
{
    public GetExecutionHistoryAction_Metacode() {
    }

    @Override
    public Class<GetExecutionHistoryAction> getMasterClass() {
        return GetExecutionHistoryAction.class;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final GetExecutionHistoryAction master) {
        // For a scope not assignable to ChinaAppScope nothing is set, so dbManager stays null
        // unless it is assigned elsewhere.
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
