/*
 * Injects SaveChatMessagesAction's database manager. When the scope can be assigned to
 * ChinaAppScope, it casts the scope to its implementation and asks that scope's DbManager producer
 * for an instance.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.controller;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SaveChatMessagesAction_Metacode
        implements Metacode<SaveChatMessagesAction>,
        InjectMetacode<SaveChatMessagesAction>
{

    @Override
    public Class<SaveChatMessagesAction> getMasterClass() {
        return SaveChatMessagesAction.class;
    }

    @Override
    public void inject(final MetaScope<?> __scope__, final SaveChatMessagesAction master) {
        // For any other scope nothing is set and dbManager stays null, so execute cannot reach the
        // DAO.
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl scope = (ChinaAppScope_Metacode.MetaScopeImpl) __scope__;
            master.dbManager = scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> __scope__) {
    }
}
