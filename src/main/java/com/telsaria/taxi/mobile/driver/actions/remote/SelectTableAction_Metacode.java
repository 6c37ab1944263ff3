/*
 * Supplies a SelectTableAction with its database manager. It takes the manager from the
 * application scope's producer when the given scope can be treated as that scope. It also reports
 * which class it serves.
 */
package com.telsaria.taxi.mobile.driver.actions.remote;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SelectTableAction_Metacode implements Metacode<SelectTableAction> , InjectMetacode<SelectTableAction> {

    @Override
    public Class<SelectTableAction> getMasterClass() {
        return SelectTableAction.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(final MetaScope<?> scope, final SelectTableAction master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {}

}
