/*
 * Jeta injection code for UpdateCancelReasonsAction. inject takes the DbManager instance from the
 * application scope's producer and stores it in the action's dbManager field. getMasterClass ties
 * this code to that action class, and injectStatic is empty.
 */
package com.telsaria.taxi.mobile.driver.actions.job.templates;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class UpdateCancelReasonsAction_Metacode implements Metacode<UpdateCancelReasonsAction>, InjectMetacode<UpdateCancelReasonsAction> {

    @Override
    public Class<UpdateCancelReasonsAction> getMasterClass() {
        return UpdateCancelReasonsAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final UpdateCancelReasonsAction master) {
        // Only a scope assignable to ChinaAppScope can supply DbManager, and this check is what
        // makes the cast to its MetaScopeImpl below hold. For any other scope the field keeps
        // whatever value it already had.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
