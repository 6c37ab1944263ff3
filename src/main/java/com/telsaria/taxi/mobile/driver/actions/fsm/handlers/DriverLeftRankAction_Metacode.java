/*
 * Injects dbManager into DriverLeftRankAction, and only when the scope is assignable to
 * ChinaAppScope; any other scope leaves it unset.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;

public class DriverLeftRankAction_Metacode implements Metacode<DriverLeftRankAction>, InjectMetacode<DriverLeftRankAction> {

    public java.lang.Class<DriverLeftRankAction> getMasterClass() {
        return DriverLeftRankAction.class;
    }

    public void inject(final org.brooth.jeta.inject.MetaScope<?> scope, final DriverLeftRankAction master) {
        // The manager comes from ChinaAppScope's DbManager producer.
        if (scope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<com.telsaria.china.meta.ChinaAppScope> s = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Nothing static is injected.
     */
    public void injectStatic(final org.brooth.jeta.inject.MetaScope<?> scope) {
    }
}
