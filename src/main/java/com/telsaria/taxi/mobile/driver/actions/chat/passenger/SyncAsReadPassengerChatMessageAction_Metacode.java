/*
 * Injects dependencies into SyncAsReadPassengerChatMessageAction and supplies a single shared
 * instance of it through a producer tied to a DriverAppScope. inject fills restManager and
 * dbManager only when the scope given to it can be treated as a ChinaAppScope. MetaProducerImpl
 * creates its instance on the first getInstance call and returns that same object on every later
 * call.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.passenger;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SyncAsReadPassengerChatMessageAction_Metacode implements InjectMetacode<SyncAsReadPassengerChatMessageAction>, Metacode<SyncAsReadPassengerChatMessageAction> {
    @Override
    public Class<SyncAsReadPassengerChatMessageAction> getMasterClass() {
        return SyncAsReadPassengerChatMessageAction.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(MetaScope<?> scope, SyncAsReadPassengerChatMessageAction master) {
        // For any other scope the master's fields are left as they were, so a non-ChinaAppScope
        // scope injects nothing.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl s = (ChinaAppScope_Metacode.MetaScopeImpl)scope;
            master.restManager = s.com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer().getInstance();
            master.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_chat_passenger_SyncAsReadPassengerChatMessageAction_MetaProducer {
        public DriverAppScope __scope__;

        /**
         * The field is volatile so the unsynchronized first null check in getInstance sees either
         * null or a fully constructed object.
         */
        private volatile SyncAsReadPassengerChatMessageAction instance;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends SyncAsReadPassengerChatMessageAction> getEntityClass() {
            return SyncAsReadPassengerChatMessageAction.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public SyncAsReadPassengerChatMessageAction getInstance() {
            // Double-checked locking: the fast path skips the lock once the instance exists, and
            // the second check inside the lock stops two threads that both saw null from each
            // constructing one.
            if (instance == null) {
                synchronized (this) {
                    // The instance is built with the no-argument constructor; this producer does
                    // not call inject on it.
                    if (instance == null) instance = new SyncAsReadPassengerChatMessageAction();
                }
            }
            return instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
