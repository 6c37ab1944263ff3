/*
 * Fills in a ReloginAction. It sets its logger under the name "ReloginAction" and, when the scope
 * is assignable to ChinaAppScope, its plain preferences and encrypted preferences provider. The
 * logger and the preferences are set by separate calls, applyLogger and inject.
 */
package com.telsaria.taxi.mobile.driver.actions.login;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ReloginAction_Metacode implements Metacode<ReloginAction>, LogMetacode<ReloginAction>, InjectMetacode<ReloginAction> {
    public Class<ReloginAction> getMasterClass() {
        return ReloginAction.class;
    }

    public void applyLogger(ReloginAction master, NamedLoggerProvider<?> provider) {
        master.logger = (com.telsaria.china.log.Logger)provider.get("ReloginAction");
    }

    public void inject(final MetaScope<?> __scope__, final ReloginAction master) {
        if (__scope__.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            // execute reads prefs before anything else, so this branch must have matched before
            // the action runs.
            master.prefs = ((com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>)__scope__).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance(); 
            // The same cast is repeated inline instead of being held in a local, unlike the other
            // metacode in this package.
            master.encryptedPrefsProvider = ((com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>)__scope__).com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * ReloginAction has no static fields, so nothing is injected here.
     */
    public void injectStatic(final MetaScope<?> __scope__) {
    }
}
