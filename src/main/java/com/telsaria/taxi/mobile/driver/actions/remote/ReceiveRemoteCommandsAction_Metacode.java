/*
 * Supplies a ReceiveRemoteCommandsAction with its shared preferences from the application scope.
 * It does this only when the given scope can be treated as that scope, and it sets nothing static.
 */
package com.telsaria.taxi.mobile.driver.actions.remote;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ReceiveRemoteCommandsAction_Metacode implements Metacode<ReceiveRemoteCommandsAction> , InjectMetacode<ReceiveRemoteCommandsAction> {

    @Override
    public Class<ReceiveRemoteCommandsAction> getMasterClass() {
        return ReceiveRemoteCommandsAction.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(final MetaScope<?> scope, final ReceiveRemoteCommandsAction master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {}

}
