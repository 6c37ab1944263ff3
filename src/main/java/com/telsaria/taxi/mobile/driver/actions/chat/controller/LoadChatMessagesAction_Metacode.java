/*
 * Jeta metacode that injects the database manager and time provider of LoadChatMessagesAction from
 * ChinaAppScope, and a provider of ReceiveChatMessagesAction from DriverAppScope.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.controller;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadChatMessagesAction_Metacode implements Metacode<LoadChatMessagesAction>,
        InjectMetacode<LoadChatMessagesAction> {
    @Override
    public Class<LoadChatMessagesAction> getMasterClass() {
        return LoadChatMessagesAction.class;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final LoadChatMessagesAction master) {
        // Each scope check is independent; a field whose scope does not match stays unset.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl)metaScope;
            master.dbManager = impl.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
            master.timeProvider = impl.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
        }
        if (metaScope.isAssignable(DriverAppScope.class)) {
            // The scope is held in a final local so the anonymous provider can keep using it after
            // inject returns.
            final DriverAppScope_Metacode.MetaScopeImpl scope = (DriverAppScope_Metacode.MetaScopeImpl)metaScope;
            // The provider calls the scope's producer on every get instead of resolving once at
            // injection, so each server fallback in LoadChatMessagesAction obtains its action at
            // that moment.
            master.receiveChatMessagesActionProvider = new Provider<ReceiveChatMessagesAction>() {
                @Override
                public ReceiveChatMessagesAction get() {
                    return scope.com_telsaria_taxi_mobile_driver_actions_chat_controller_ReceiveChatMessagesAction_DriverAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
