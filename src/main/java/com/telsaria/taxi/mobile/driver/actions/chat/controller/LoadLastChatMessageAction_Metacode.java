/*
 * Jeta metacode that names LoadLastChatMessageAction as its master class and injects its database
 * manager when the scope is assignable to ChinaAppScope; other scopes leave the field unset, and
 * there is no static injection.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.controller;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadLastChatMessageAction_Metacode implements Metacode<LoadLastChatMessageAction>,
        InjectMetacode<LoadLastChatMessageAction> {
    @Override
    public Class<LoadLastChatMessageAction> getMasterClass() {
        return LoadLastChatMessageAction.class;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final LoadLastChatMessageAction master) {
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            // The scope is cast to ChinaAppScope's own scope implementation to reach the database
            // manager producer.
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl)metaScope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
