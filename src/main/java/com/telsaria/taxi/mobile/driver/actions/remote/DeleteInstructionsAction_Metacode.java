/*
 * Supplies a DeleteInstructionsAction with its database manager. It reports which class it serves,
 * and it sets nothing static. The manager comes from the application scope's producer, and only
 * when the given scope can be treated as that scope.
 */
package com.telsaria.taxi.mobile.driver.actions.remote;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DeleteInstructionsAction_Metacode implements Metacode<DeleteInstructionsAction> , InjectMetacode<DeleteInstructionsAction> {

    @Override
    public Class<DeleteInstructionsAction> getMasterClass() {
        return DeleteInstructionsAction.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(final MetaScope<?> scope, final DeleteInstructionsAction master) {
        // For any scope other than the application scope, dbManager is left as it was. A later
        // execute would then work with that value.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {}

}
