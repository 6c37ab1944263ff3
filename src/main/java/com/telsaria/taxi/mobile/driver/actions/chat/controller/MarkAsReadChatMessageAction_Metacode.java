/*
 * Jeta metacode that injects the database manager of MarkAsReadChatMessageAction from
 * ChinaAppScope and, from DriverAppScope, the SyncAsReadChatMessagesAction that read ids are
 * queued on. Each field is set only by its own scope check, so a scope matching neither leaves
 * both unset.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.controller;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class MarkAsReadChatMessageAction_Metacode implements Metacode<MarkAsReadChatMessageAction>,
        InjectMetacode<MarkAsReadChatMessageAction> {
    @Override
    public Class<MarkAsReadChatMessageAction> getMasterClass() {
        return MarkAsReadChatMessageAction.class;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final MarkAsReadChatMessageAction master) {
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl)metaScope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
        if (metaScope.isAssignable(DriverAppScope.class)) {
            // Whether all mark-as-read actions share one sync action depends on what this
            // producer's getInstance returns.
            master.syncAsReadChatMessagesAction = ((DriverAppScope_Metacode.MetaScopeImpl)metaScope).com_telsaria_taxi_mobile_driver_actions_chat_controller_SyncAsReadChatMessagesAction_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
