package com.telsaria.taxi.mobile.driver.actions.update;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Jeta metacode for UpdatePreloadMetaAction: its named logger and, from ChinaAppScope, the
 * application, preferences and time provider.
 */
public class UpdatePreloadMetaAction_Metacode implements Metacode<UpdatePreloadMetaAction>,
        LogMetacode<UpdatePreloadMetaAction>,
        InjectMetacode<UpdatePreloadMetaAction> {

    @Override
    public Class<UpdatePreloadMetaAction> getMasterClass() {
        return UpdatePreloadMetaAction.class;
    }

    @Override
    public void applyLogger(UpdatePreloadMetaAction master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("UpdatePreloadMetaAction");
    }

    @Override
    public void inject(final MetaScope<?> scope, final UpdatePreloadMetaAction master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> appScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.application = appScope.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = appScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.time = appScope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
