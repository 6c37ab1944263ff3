/*
 * Injects SavePassengerAction's dbManager for the jeta framework. inject takes the DbManager from
 * the application scope's producer only when the scope is assignable to ChinaAppScope, and leaves
 * the field unset for any other scope. injectStatic is empty.
 */
package com.telsaria.taxi.mobile.driver.actions.job.account;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SavePassengerAction_Metacode implements Metacode<SavePassengerAction>,
        InjectMetacode<SavePassengerAction> {

    @Override public Class<SavePassengerAction> getMasterClass() { return SavePassengerAction.class; }

    @Override public void inject(final MetaScope<?> scope, final SavePassengerAction master) {
            if (scope.isAssignable(ChinaAppScope.class)) { master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance(); }
        }

    @Override public void injectStatic(final MetaScope<?> scope) { }
}
