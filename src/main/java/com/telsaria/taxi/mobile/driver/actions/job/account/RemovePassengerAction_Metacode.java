/*
 * Injects the dbManager field of RemovePassengerAction for jeta. The DbManager comes from the
 * application scope's producer and is assigned only for scopes assignable to ChinaAppScope. For
 * other scopes the field is not assigned, and injectStatic does nothing.
 */
package com.telsaria.taxi.mobile.driver.actions.job.account;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class RemovePassengerAction_Metacode implements Metacode<RemovePassengerAction>,
        InjectMetacode<RemovePassengerAction> {

    @Override public Class<RemovePassengerAction> getMasterClass() { return RemovePassengerAction.class; }

    @Override public void inject(final MetaScope<?> scope, final RemovePassengerAction master) {
            if (scope.isAssignable(ChinaAppScope.class)) { master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance(); }
        }

    @Override public void injectStatic(final MetaScope<?> scope) { }
}
