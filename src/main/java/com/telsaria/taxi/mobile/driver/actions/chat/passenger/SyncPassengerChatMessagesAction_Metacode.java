/*
 * Injects dbManager into SyncPassengerChatMessagesAction when the supplied scope can be treated as
 * a ChinaAppScope. The class has no static injection, and for any other scope it leaves the master
 * untouched.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.passenger;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SyncPassengerChatMessagesAction_Metacode implements InjectMetacode<SyncPassengerChatMessagesAction>, Metacode<SyncPassengerChatMessagesAction> {
    @Override
    public Class<SyncPassengerChatMessagesAction> getMasterClass() {
        return SyncPassengerChatMessagesAction.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(MetaScope<?> scope, SyncPassengerChatMessagesAction master) {
        // The cast below is made only after this check, so other scope types never reach it.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl s = (ChinaAppScope_Metacode.MetaScopeImpl)scope;
            master.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }
}
