/*
 * Injector that sets the dbManager field of a SetWorkingHoursAction from a ChinaAppScope's
 * DbManager producer; scopes of other kinds leave the action untouched, and injectStatic does
 * nothing.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SetWorkingHoursAction_Metacode implements Metacode<SetWorkingHoursAction>, InjectMetacode<SetWorkingHoursAction> {
    public Class<SetWorkingHoursAction> getMasterClass() { return SetWorkingHoursAction.class; }

    public void inject(final MetaScope<?> scope, final SetWorkingHoursAction master) {
        // The producer is reached through the ChinaAppScope implementation, so the cast is guarded
        // by isAssignable first.
        if (scope.isAssignable(ChinaAppScope.class)) {master.dbManager=((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(final MetaScope<?> scope) {}
}
