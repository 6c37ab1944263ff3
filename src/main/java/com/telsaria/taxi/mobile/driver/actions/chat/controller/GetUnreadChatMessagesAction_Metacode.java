/*
 * Jeta metacode that injects the database manager of GetUnreadChatMessagesAction from
 * ChinaAppScope and its session manager from DriverAppScope. The two checks are independent, so a
 * scope assignable to both sets both fields and a scope matching neither leaves them unset.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.controller;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetUnreadChatMessagesAction_Metacode implements Metacode<GetUnreadChatMessagesAction>,
        InjectMetacode<GetUnreadChatMessagesAction> {
    @Override
    public Class<GetUnreadChatMessagesAction> getMasterClass() {
        return GetUnreadChatMessagesAction.class;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final GetUnreadChatMessagesAction master) {
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl)metaScope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
        // This is a separate check, not an else branch, so the session manager is set whether or
        // not the database manager was.
        if (metaScope.isAssignable(DriverAppScope.class)) {
            master.sessionManager = ((DriverAppScope_Metacode.MetaScopeImpl)metaScope).com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
