/*
 * Companion code for EnterPasswordDialog. It gives the dialog its logger, fetched by the name
 * "DriverActivity" from the supplied provider, and fills resources and preferences from an
 * app-level scope. getPasswordHash needs both of those fields, so a dialog injected from a scope
 * not assignable to that app scope keeps them as they were.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class EnterPasswordDialog_Metacode implements Metacode<EnterPasswordDialog>, LogMetacode<EnterPasswordDialog>, InjectMetacode<EnterPasswordDialog> {
    @Override
    public Class<EnterPasswordDialog> getMasterClass() {
        return EnterPasswordDialog.class;
    }

    @Override
    public void applyLogger(EnterPasswordDialog __master__, NamedLoggerProvider<?> __loggerProvider__) {
        __master__.daLogger = (Logger) __loggerProvider__.get("DriverActivity");
    }

    @Override
    public void inject(final MetaScope<?> __scope__, final EnterPasswordDialog __master__) {
        // Both fields come from the same scope, so they are set together or not at all.
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            __master__.resources = ((ChinaAppScope_Metacode.MetaScopeImpl) __scope__).android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
            __master__.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) __scope__).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> __scope__) {
    }
}
