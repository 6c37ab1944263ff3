/*
 * Jeta metacode for ReceiveChatMessagesAction. It names the master class, fills the action's
 * logger field from a named logger provider, and supplies a DriverAppScope producer that hands out
 * the action.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.controller;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ReceiveChatMessagesAction_Metacode
    implements Metacode<ReceiveChatMessagesAction>,
               LogMetacode<ReceiveChatMessagesAction>
{
    @Override
    public Class<ReceiveChatMessagesAction> getMasterClass() {
        return ReceiveChatMessagesAction.class;
    }

    @Override
    public void applyLogger(ReceiveChatMessagesAction master, NamedLoggerProvider<?> provider) {
        // The logger is looked up by the plain class name, and the cast assumes the provider
        // returns this project's Logger type.
        master.logger = (Logger) provider.get("ReceiveChatMessagesAction");
    }

    public static class MetaProducerImpl
            implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_chat_controller_ReceiveChatMessagesAction_MetaProducer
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
        public Class<? extends ReceiveChatMessagesAction> getEntityClass() {
            return ReceiveChatMessagesAction.class;
        }

        @Override
        public ReceiveChatMessagesAction getInstance() {
            // Each call builds a fresh action, so since/before set on one instance never carry
            // into another request.
            return new ReceiveChatMessagesAction();
        }

        @Override
        @SuppressWarnings("ConstantConditions")
        public boolean isImplemented() {
            return true;
        }
    }
}
