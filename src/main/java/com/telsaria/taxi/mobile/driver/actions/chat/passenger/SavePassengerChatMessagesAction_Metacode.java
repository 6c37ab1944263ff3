/*
 * Injects SavePassengerChatMessagesAction's DbManager from the application scope; injectStatic is
 * empty because nothing static is injected.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.passenger;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SavePassengerChatMessagesAction_Metacode implements Metacode<SavePassengerChatMessagesAction>, InjectMetacode<SavePassengerChatMessagesAction> {

    @Override
    public Class<SavePassengerChatMessagesAction> getMasterClass() {
        return SavePassengerChatMessagesAction.class;
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }

    @Override
    public void inject(final MetaScope<?> scope, final SavePassengerChatMessagesAction master) {
        // Without a ChinaAppScope, dbManager stays null, and execute needs it for every message it
        // stores.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl impl = (ChinaAppScope_Metacode.MetaScopeImpl) scope;

            master.dbManager = impl.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }


}
