/*
 * Jeta metacode for SendChatMessageAction, with a DriverAppScope producer that builds the action
 * from a driver id and message text.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.controller;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import java.util.UUID;

import org.brooth.jeta.Metacode;

public class SendChatMessageAction_Metacode
        implements Metacode<SendChatMessageAction>
{
    @Override
    public Class<SendChatMessageAction> getMasterClass() {
        return SendChatMessageAction.class;
    }

    public static class MetaProducerImpl
            implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_chat_controller_SendChatMessageAction_MetaProducer
    {
        /**
         * The scope is stored here but not read by any method of this producer.
         */
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope scope)
        {
            __scope__ = scope;
        }

        @Override
        public Class<? extends SendChatMessageAction> getEntityClass() {
            return SendChatMessageAction.class;
        }

        @Override
        public SendChatMessageAction getInstance(UUID driverId, String message) {
            // Each call makes a new action, so every send carries its own driver id and text. The
            // protected constructor is reachable because both classes share a package.
            return new SendChatMessageAction(driverId, message);
        }

        @Override
        @SuppressWarnings("ConstantConditions")
        public boolean isImplemented() {
            return true;
        }
    }
}
