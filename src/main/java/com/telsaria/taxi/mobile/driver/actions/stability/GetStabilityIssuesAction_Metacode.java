/*
 * Injects a DbManager into a GetStabilityIssuesAction when the scope is assignable to
 * ChinaAppScope, taking the instance from that scope's DbManager producer.
 */
package com.telsaria.taxi.mobile.driver.actions.stability;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetStabilityIssuesAction_Metacode implements Metacode<GetStabilityIssuesAction>, InjectMetacode<GetStabilityIssuesAction> {

    public java.lang.Class<GetStabilityIssuesAction> getMasterClass() {
        return GetStabilityIssuesAction.class;
    }

    public void inject(final MetaScope<?> scope, final GetStabilityIssuesAction master) {
        // Any other scope leaves dbManager unchanged, and execute then has no DAO source.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Nothing is injected statically.
     */
    public void injectStatic(final MetaScope<?> scope) {
    }
}
