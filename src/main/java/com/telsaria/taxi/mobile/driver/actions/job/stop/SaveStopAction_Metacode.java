/*
 * Fills SaveStopAction's dbManager from a ChinaAppScope and reports the action class. Only
 * injection is offered, since SaveStopAction declares no logger.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SaveStopAction_Metacode implements Metacode<SaveStopAction>, InjectMetacode<SaveStopAction> {
    @Override
    public Class<SaveStopAction> getMasterClass() {
        return SaveStopAction.class;
    }

    @Override
    public void inject(MetaScope<?> scope, final SaveStopAction master) {
        // In any other scope dbManager is not set, and execute would fail at its first database
        // call.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl s =
                    (ChinaAppScope_Metacode.MetaScopeImpl) scope;

            master.dbManager =
                    s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
