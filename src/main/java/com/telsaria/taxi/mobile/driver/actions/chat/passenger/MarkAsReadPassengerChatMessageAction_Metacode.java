/*
 * Injects MarkAsReadPassengerChatMessageAction's DbManager from the ChinaAppScope and its
 * SyncAsRead action from the DriverAppScope, testing each scope separately.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.passenger;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class MarkAsReadPassengerChatMessageAction_Metacode implements Metacode<MarkAsReadPassengerChatMessageAction>, InjectMetacode<MarkAsReadPassengerChatMessageAction> {

    @Override
    public Class<MarkAsReadPassengerChatMessageAction> getMasterClass() {
        return MarkAsReadPassengerChatMessageAction.class;
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }

    @Override
    public void inject(final MetaScope<?> scope, final MarkAsReadPassengerChatMessageAction master) {
        // The two checks are independent: a scope implementing both fills both fields, and one
        // implementing only one of them leaves the other field null.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl chinaScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;

            master.dbManager = chinaScope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl driverScope = (DriverAppScope_Metacode.MetaScopeImpl) scope;

            // The action gets whatever instance this producer returns, and its queue is an
            // instance field, so a marked id is synced only if that same instance's execute later
            // runs.
            master.syncAsReadChatMessagesAction = driverScope.com_telsaria_taxi_mobile_driver_actions_chat_passenger_SyncAsReadPassengerChatMessageAction_DriverAppScope_MetaProducer().getInstance();
        }
    }


}
