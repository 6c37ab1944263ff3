/*
 * Jeta injection support for UpdateJobStatusAction. inject sets dbManager from the ChinaAppScope
 * DbManager producer. Nothing static is injected, and no logger is applied.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class UpdateJobStatusAction_Metacode implements Metacode<UpdateJobStatusAction>,
        InjectMetacode<UpdateJobStatusAction> {

    public UpdateJobStatusAction_Metacode() {}

    @Override
    public Class<UpdateJobStatusAction> getMasterClass() {
        return UpdateJobStatusAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final UpdateJobStatusAction master) {
        // dbManager is set only for scopes assignable to ChinaAppScope; other scopes leave it as
        // it was.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

}
