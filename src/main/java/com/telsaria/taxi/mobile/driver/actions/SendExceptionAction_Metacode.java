/*
 * Sets up SendExceptionAction's logger, named "SendExceptionAction", and its prefs from a scope
 * assignable to ChinaAppScope. The rest field inherited from DriverRestAction is not set here;
 * DriverRestAction_Metacode sets it for a DriverAppScope. Both inject calls must run before
 * execute can reach the server.
 */
package com.telsaria.taxi.mobile.driver.actions;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class SendExceptionAction_Metacode implements Metacode<SendExceptionAction>,
        LogMetacode<SendExceptionAction>,
        InjectMetacode<SendExceptionAction> {
    @Override public Class<SendExceptionAction> getMasterClass() {
        return SendExceptionAction.class;
    }
    @Override public void applyLogger(SendExceptionAction master,
        NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("SendExceptionAction");
    }
    @Override public void inject(final MetaScope<?> scope, final SendExceptionAction master) {
        // For any other scope, prefs stays unset. execute would then throw NullPointerException at
        // the first prefs read once it gets past the URI check.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
            master.prefs = impl
                .android_content_SharedPreferences_ChinaAppScope_MetaProducer()
                .getInstance();
        }
    }
    @Override public void injectStatic(final MetaScope<?> scope) {
    }
}
