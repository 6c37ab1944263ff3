/*
 * Injects `DbManager` into a `SetNoteAction` when the scope is assignable to `ChinaAppScope`.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SetNoteAction_Metacode implements Metacode<SetNoteAction>, InjectMetacode<SetNoteAction> {
    @Override
    public Class<SetNoteAction> getMasterClass() {
        return SetNoteAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final SetNoteAction master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> appScope = ((ChinaAppScope_Metacode.MetaScopeImpl<?>) scope);
            // Without this, `execute` fails with a `NullPointerException` when it builds the
            // update.
            master.dbManager = appScope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * No static members exist to inject.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
