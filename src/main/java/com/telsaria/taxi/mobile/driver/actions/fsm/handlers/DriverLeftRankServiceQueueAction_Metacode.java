/*
 * Supplies DriverLeftRankServiceQueueAction with its logger and database manager: applyLogger
 * names the logger after the class, and inject takes dbManager from the application scope. Nothing
 * static is injected.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class DriverLeftRankServiceQueueAction_Metacode implements Metacode<DriverLeftRankServiceQueueAction>, LogMetacode<DriverLeftRankServiceQueueAction>, InjectMetacode<DriverLeftRankServiceQueueAction> {
    @Override public Class<DriverLeftRankServiceQueueAction> getMasterClass() { return DriverLeftRankServiceQueueAction.class; }

    @Override public void applyLogger(DriverLeftRankServiceQueueAction master, NamedLoggerProvider<?> loggerProvider) {
        // The provider's result is cast to the app's Logger type, so a provider returning another
        // type fails here with ClassCastException.
        master.logger = (Logger) loggerProvider.get("DriverLeftRankServiceQueueAction");
    }

    @Override public void inject(final MetaScope<?> s, final DriverLeftRankServiceQueueAction master) {
        // dbManager is set only when the scope is assignable to ChinaAppScope; for any other scope
        // the field is left untouched.
        if (s.isAssignable(ChinaAppScope.class)) master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl)s).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
    }

    /**
     * The master has no static fields to fill.
     */
    @Override public void injectStatic(final MetaScope<?> s) {}
}
