/*
 * Supplies an ExecuteSqlAction with its database manager, taken from the application scope's
 * producer. It does this only when the given scope can be treated as that scope. It also reports
 * which class it serves, and it injects nothing static.
 */
package com.telsaria.taxi.mobile.driver.actions.remote;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ExecuteSqlAction_Metacode implements Metacode<ExecuteSqlAction> , InjectMetacode<ExecuteSqlAction> {

    @Override
    public Class<ExecuteSqlAction> getMasterClass() {
        return ExecuteSqlAction.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(final MetaScope<?> scope, final ExecuteSqlAction master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {}

}
