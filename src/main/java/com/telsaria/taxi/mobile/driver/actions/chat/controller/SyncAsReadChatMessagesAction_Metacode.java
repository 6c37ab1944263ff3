/*
 * Jeta metacode for SyncAsReadChatMessagesAction. inject fills its RestManager and DbManager from
 * a ChinaAppScope. The DriverAppScope producer lazily creates one action and returns it on every
 * later call, so the pending id list it holds is shared.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.controller;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SyncAsReadChatMessagesAction_Metacode
        implements Metacode<SyncAsReadChatMessagesAction>,
        InjectMetacode<SyncAsReadChatMessagesAction>
{

    @Override
    public Class<SyncAsReadChatMessagesAction> getMasterClass() {
        return SyncAsReadChatMessagesAction.class;
    }

    @Override
    public void inject(final MetaScope<?> __scope__, final SyncAsReadChatMessagesAction master) {
        // Other scope types set neither field.
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl scope = (ChinaAppScope_Metacode.MetaScopeImpl) __scope__;
            master.rest = scope.com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer().getInstance();
            master.dbManager = scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> __scope__) {
    }

    public static class MetaProducerImpl
            implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_chat_controller_SyncAsReadChatMessagesAction_MetaProducer
    {
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope scope)
        {
            __scope__ = scope;
        }

        @Override
        public Class<? extends SyncAsReadChatMessagesAction> getEntityClass() {
            return SyncAsReadChatMessagesAction.class;
        }

        /**
         * volatile makes the fully constructed instance visible to threads that skip the
         * synchronized block in getInstance.
         */
        private volatile SyncAsReadChatMessagesAction instance;

        @Override
        public SyncAsReadChatMessagesAction getInstance() {
            // Double-checked locking: the unlocked test avoids locking once the instance exists.
            // The second test inside the lock stops two threads that both saw null from creating
            // two actions.
            if (instance == null){
                synchronized (this){
                    if (instance == null) {
                        // This producer does not call inject, so rest and dbManager stay unset
                        // until inject runs on the instance.
                        instance = new SyncAsReadChatMessagesAction();
                    }
                }
            }
            return instance;
        }

        @Override
        @SuppressWarnings("ConstantConditions")
        public boolean isImplemented() {
            return true;
        }
    }
}
