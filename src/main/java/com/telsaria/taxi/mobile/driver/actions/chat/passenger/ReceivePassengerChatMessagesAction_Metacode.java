/*
 * Injects the JobProvider that ReceivePassengerChatMessagesAction uses to attach Job entities;
 * there are no static fields to inject.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.passenger;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ReceivePassengerChatMessagesAction_Metacode implements Metacode<ReceivePassengerChatMessagesAction>, InjectMetacode<ReceivePassengerChatMessagesAction> {

    @Override
    public Class<ReceivePassengerChatMessagesAction> getMasterClass() {
        return ReceivePassengerChatMessagesAction.class;
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }

    @Override
    public void inject(final MetaScope<?> scope, final ReceivePassengerChatMessagesAction master) {
        // Only a DriverAppScope supplies the provider; other scopes leave jobProvider null, and
        // execute needs it once the server returns messages.
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl impl = (DriverAppScope_Metacode.MetaScopeImpl) scope;

            master.jobProvider = impl.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
        }
    }


}
