/*
 * Gives RemoveExtraAction the DbManager its transaction needs, through Jeta. inject assigns
 * dbManager from the ChinaAppScope producer only when the scope type fits; recalculate, jobId and
 * extraId are private and untouched.
 */
package com.telsaria.taxi.mobile.driver.actions.job.extra;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class RemoveExtraAction_Metacode
        implements
       Metacode<RemoveExtraAction>,
       InjectMetacode<RemoveExtraAction>
{
    public RemoveExtraAction_Metacode() {
    }

    @Override
    public Class<RemoveExtraAction> getMasterClass() {
        return RemoveExtraAction.class;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final RemoveExtraAction master) {
        // Any other scope leaves dbManager unassigned.
        if (metaScope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            master.dbManager
                    = ((com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl) metaScope).
                            com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * No static members to fill, so the body is empty.
     */
    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
