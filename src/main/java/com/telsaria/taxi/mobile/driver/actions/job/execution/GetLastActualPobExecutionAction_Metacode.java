/*
 * Injects a DbManager into GetLastActualPobExecutionAction through Jeta and reports that action as
 * its master class. Only inject has an effect: after a scope-type check it casts the scope to
 * ChinaAppScope_Metacode.MetaScopeImpl and reads from its DbManager producer.
 */
package com.telsaria.taxi.mobile.driver.actions.job.execution;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetLastActualPobExecutionAction_Metacode
        implements
       Metacode<GetLastActualPobExecutionAction>,
       InjectMetacode<GetLastActualPobExecutionAction>
{
    public GetLastActualPobExecutionAction_Metacode() {
    }

    @Override
    public Class<GetLastActualPobExecutionAction> getMasterClass() {
        return GetLastActualPobExecutionAction.class;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final GetLastActualPobExecutionAction master) {
        // The check guards the cast below; any other scope leaves dbManager unchanged.
        if (metaScope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            master.dbManager
                    = ((com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl) metaScope).
                            com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Empty because the action has no static fields to fill.
     */
    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
