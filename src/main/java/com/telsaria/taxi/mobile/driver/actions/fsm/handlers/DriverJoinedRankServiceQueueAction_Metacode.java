/*
 * Supplies DriverJoinedRankServiceQueueAction's logger and its database and REST managers for
 * Jeta. applyLogger asks the named logger provider for the logger named after the class. inject
 * fills dbManager and restManager only from a ChinaAppScope.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.log.LogMetacode;

public class DriverJoinedRankServiceQueueAction_Metacode implements Metacode<DriverJoinedRankServiceQueueAction>, LogMetacode<DriverJoinedRankServiceQueueAction>, InjectMetacode<DriverJoinedRankServiceQueueAction> {

    public java.lang.Class<DriverJoinedRankServiceQueueAction> getMasterClass() {
        return DriverJoinedRankServiceQueueAction.class;
    }

    public void applyLogger(final DriverJoinedRankServiceQueueAction master, final org.brooth.jeta.log.NamedLoggerProvider<?> factory) {
        // The provider must return the app's Logger type, or this cast throws ClassCastException.
        master.logger = (com.telsaria.china.log.Logger) factory.get("DriverJoinedRankServiceQueueAction");
    }

    public void inject(final org.brooth.jeta.inject.MetaScope<?> scope, final DriverJoinedRankServiceQueueAction master) {
        // Any other scope leaves both managers unset, and execute uses both of them.
        if (scope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<com.telsaria.china.meta.ChinaAppScope> s = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
            master.restManager = s.com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Nothing static is injected.
     */
    public void injectStatic(final org.brooth.jeta.inject.MetaScope<?> scope) {
    }
}
