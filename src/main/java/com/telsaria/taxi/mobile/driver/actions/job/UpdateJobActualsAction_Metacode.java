/*
 * Jeta injection support for UpdateJobActualsAction. inject sets the action's dbManager from the
 * ChinaAppScope DbManager producer. No logger is applied and no static injection is done.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class UpdateJobActualsAction_Metacode implements Metacode<UpdateJobActualsAction>,
        InjectMetacode<UpdateJobActualsAction> {

    public UpdateJobActualsAction_Metacode() {}

    @Override
    public Class<UpdateJobActualsAction> getMasterClass() {
        return UpdateJobActualsAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final UpdateJobActualsAction master) {
        // If the scope is not assignable to ChinaAppScope, dbManager is left unset, and the
        // action's execute will then fail when it uses it.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

    
}
