/*
 * Injects a DbManager into a SetSignatureSkippedAction when the given scope is assignable to
 * ChinaAppScope, taking the instance from that scope's DbManager producer.
 */
package com.telsaria.taxi.mobile.driver.actions.signature;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SetSignatureSkippedAction_Metacode implements Metacode<SetSignatureSkippedAction>, InjectMetacode<SetSignatureSkippedAction> {

    public java.lang.Class<SetSignatureSkippedAction> getMasterClass() {
        return SetSignatureSkippedAction.class;
    }

    public void inject(final MetaScope<?> scope, final SetSignatureSkippedAction master) {
        // For any other scope, dbManager keeps whatever value it had, so the action must be
        // injected from a ChinaAppScope-compatible scope before it touches the database.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Nothing is injected statically for this class.
     */
    public void injectStatic(final MetaScope<?> scope) {
    }
}
