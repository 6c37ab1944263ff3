/*
 * Injects dbManager into UpdatePassengerChatSyncTimesAction when the supplied scope can be treated
 * as a ChinaAppScope. The class has no static injection, and any other scope leaves the master
 * unchanged.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.passenger;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class UpdatePassengerChatSyncTimesAction_Metacode implements InjectMetacode<UpdatePassengerChatSyncTimesAction>, Metacode<UpdatePassengerChatSyncTimesAction> {
    @Override
    public Class<UpdatePassengerChatSyncTimesAction> getMasterClass() {
        return UpdatePassengerChatSyncTimesAction.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(MetaScope<?> scope, UpdatePassengerChatSyncTimesAction master) {
        // The cast below is guarded by this check, so an unrelated scope type is skipped rather
        // than causing a ClassCastException.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl s = (ChinaAppScope_Metacode.MetaScopeImpl)scope;
            master.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }
}
