/*
 * Injector that fills the dbManager field of a SetStopWaitingTimeAction from the given scope,
 * doing so only for scopes assignable to ChinaAppScope; injectStatic has nothing to fill.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SetStopWaitingTimeAction_Metacode implements Metacode<SetStopWaitingTimeAction>, InjectMetacode<SetStopWaitingTimeAction> {
    public Class<SetStopWaitingTimeAction> getMasterClass() { return SetStopWaitingTimeAction.class; }

    public void inject(final MetaScope<?> scope, final SetStopWaitingTimeAction master) {
        // The cast to the ChinaAppScope implementation happens only after the assignability check,
        // and with any other scope dbManager is left as it was.
        if (scope.isAssignable(ChinaAppScope.class)) {master.dbManager=((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(final MetaScope<?> scope) {}
}
