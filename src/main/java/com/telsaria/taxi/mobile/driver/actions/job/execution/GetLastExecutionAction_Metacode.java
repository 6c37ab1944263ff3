/*
 * Supplies GetLastExecutionAction with its DbManager via Jeta injection. inject acts only on
 * scopes assignable to ChinaAppScope, taking the instance from that scope's DbManager producer;
 * jobId and status are not touched and keep their constructor values.
 */
package com.telsaria.taxi.mobile.driver.actions.job.execution;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetLastExecutionAction_Metacode
        implements
       Metacode<GetLastExecutionAction>,
       InjectMetacode<GetLastExecutionAction>
{
    public GetLastExecutionAction_Metacode() {
    }

    @Override
    public Class<GetLastExecutionAction> getMasterClass() {
        return GetLastExecutionAction.class;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final GetLastExecutionAction master) {
        // Without a matching scope, execute runs with whatever dbManager held before.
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
