package com.telsaria.taxi.mobile.driver.actions.update;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Jeta metacode for DownloadPreloadUpdateAction: its named logger, the application, time provider,
 * preferences and executor from ChinaAppScope, and availability from DriverAppScope.
 */
public class DownloadPreloadUpdateAction_Metacode implements Metacode<DownloadPreloadUpdateAction>,
        LogMetacode<DownloadPreloadUpdateAction>,
        InjectMetacode<DownloadPreloadUpdateAction> {

    @Override
    public Class<DownloadPreloadUpdateAction> getMasterClass() {
        return DownloadPreloadUpdateAction.class;
    }

    @Override
    public void applyLogger(DownloadPreloadUpdateAction master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("DownloadPreloadUpdateAction");
    }

    @Override
    public void inject(final MetaScope<?> scope, final DownloadPreloadUpdateAction master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> appScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.application = appScope.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
            master.time = appScope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = appScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.executor = appScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            master.availability = ((DriverAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
