/*
 * Lets Jeta set the DbManager that SaveExtraAction uses for its transaction and DAO calls. inject
 * fetches it from the ChinaAppScope producer when the scope is assignable; otherwise the action
 * keeps its current dbManager.
 */
package com.telsaria.taxi.mobile.driver.actions.job.extra;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SaveExtraAction_Metacode
        implements
       Metacode<SaveExtraAction>,
       InjectMetacode<SaveExtraAction>
{
    public SaveExtraAction_Metacode() {
    }

    @Override
    public Class<SaveExtraAction> getMasterClass() {
        return SaveExtraAction.class;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final SaveExtraAction master) {
        // Each inject call asks the producer again through getInstance.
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
