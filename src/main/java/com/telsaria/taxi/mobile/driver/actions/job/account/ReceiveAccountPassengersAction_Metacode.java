/*
 * Injects the dbManager field of ReceiveAccountPassengersAction for the jeta framework. inject
 * reads the DbManager from the application scope's producer, but only when the given scope is
 * assignable to ChinaAppScope; for any other scope the field is left untouched. No static
 * injection takes place.
 */
package com.telsaria.taxi.mobile.driver.actions.job.account;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ReceiveAccountPassengersAction_Metacode implements Metacode<ReceiveAccountPassengersAction>,
        InjectMetacode<ReceiveAccountPassengersAction> {

    @Override public Class<ReceiveAccountPassengersAction> getMasterClass() { return ReceiveAccountPassengersAction.class; }

    @Override public void inject(final MetaScope<?> scope, final ReceiveAccountPassengersAction master) {
            if (scope.isAssignable(ChinaAppScope.class)) { master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance(); }
        }

    @Override public void injectStatic(final MetaScope<?> scope) { }
}
