/*
 * Injects rest and dbManager into DriverJoinedRankAction from a ChinaAppScope. Any other scope
 * leaves both fields unset, and execute needs both.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;

public class DriverJoinedRankAction_Metacode implements Metacode<DriverJoinedRankAction>, InjectMetacode<DriverJoinedRankAction> {

    public java.lang.Class<DriverJoinedRankAction> getMasterClass() {
        return DriverJoinedRankAction.class;
    }

    public void inject(final org.brooth.jeta.inject.MetaScope<?> scope, final DriverJoinedRankAction master) {
        // Both managers come from the scope's producers.
        if (scope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<com.telsaria.china.meta.ChinaAppScope> s = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.rest = s.com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer().getInstance();
            master.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Nothing static is injected.
     */
    public void injectStatic(final org.brooth.jeta.inject.MetaScope<?> scope) {
    }
}
