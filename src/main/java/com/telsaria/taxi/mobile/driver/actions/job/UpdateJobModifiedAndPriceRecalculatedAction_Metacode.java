/*
 * Jeta injection support for UpdateJobModifiedAndPriceRecalculatedAction. Its only work is to set
 * the action's dbManager from the ChinaAppScope DbManager producer when the scope is assignable to
 * ChinaAppScope. There is no logger and no static injection.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class UpdateJobModifiedAndPriceRecalculatedAction_Metacode implements Metacode<UpdateJobModifiedAndPriceRecalculatedAction>,
        InjectMetacode<UpdateJobModifiedAndPriceRecalculatedAction> {

    public UpdateJobModifiedAndPriceRecalculatedAction_Metacode() {}

    @Override
    public Class<UpdateJobModifiedAndPriceRecalculatedAction> getMasterClass() {
        return UpdateJobModifiedAndPriceRecalculatedAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final UpdateJobModifiedAndPriceRecalculatedAction master) {
        // Without this assignment, dbManager stays unset and both updates in execute cannot run.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

}
