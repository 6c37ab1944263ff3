/*
 * Jeta metacode that wires DeleteOldChatMessagesAction: it names the master class, assigns a
 * logger tagged with the action's class name, and injects the time provider and shared preferences
 * from an app scope.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.controller;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class DeleteOldChatMessagesAction_Metacode implements Metacode<DeleteOldChatMessagesAction>,
        LogMetacode<DeleteOldChatMessagesAction>,
        InjectMetacode<DeleteOldChatMessagesAction> {
    @Override
    public Class<DeleteOldChatMessagesAction> getMasterClass() {
        return DeleteOldChatMessagesAction.class;
    }

    @Override
    public void applyLogger(DeleteOldChatMessagesAction master, NamedLoggerProvider<?> provider) {
        // The provider's logger is cast to the app's Logger type, so the provider must hand out
        // that type.
        master.logger = (Logger)provider.get("DeleteOldChatMessagesAction");
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final DeleteOldChatMessagesAction master) {
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            // Both fields are set only when the scope is assignable to ChinaAppScope; with any
            // other scope both stay unset.
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl)metaScope;
            master.timeProvider = impl.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = impl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
