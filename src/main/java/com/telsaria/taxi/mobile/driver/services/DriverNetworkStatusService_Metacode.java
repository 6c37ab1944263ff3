/*
 * Sets the network status service's logger and injects its fields from up to three scopes, each
 * group guarded by its own assignability check. Preferences, location utilities and the action
 * executor come from the app scope. The status batch action comes from the session scope, and the
 * session manager comes from the driver scope. The service calls inject again with the session
 * scope on each start, which refreshes only the groups that scope matches.
 */
package com.telsaria.taxi.mobile.driver.services;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class DriverNetworkStatusService_Metacode implements Metacode<DriverNetworkStatusService>, LogMetacode<DriverNetworkStatusService>, InjectMetacode<DriverNetworkStatusService> {

    @Override
    public Class<DriverNetworkStatusService> getMasterClass() {
        return DriverNetworkStatusService.class;
    }

    @Override
    public void applyLogger(final DriverNetworkStatusService master, NamedLoggerProvider<?> provider) {
        // The logger is named after the service class.
        master.logger = (Logger) provider.get("DriverNetworkStatusService");
    }



    @Override
    public void inject(final MetaScope<?> scope, final DriverNetworkStatusService master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl __scope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.prefs = __scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.locationUtils = __scope.com_telsaria_china_utils_LocationUtils_ChinaAppScope_MetaProducer().getInstance();
            master.actionExecutor = __scope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        // The batch action is the only session-scoped field, so it is taken from whichever session
        // scope is passed in.
        if (scope.isAssignable(SessionScope.class)) {
            SessionScope_Metacode.MetaScopeImpl __scope = (SessionScope_Metacode.MetaScopeImpl) scope;
            master.sendDriverNetworkStatusAction = __scope.com_telsaria_taxi_mobile_driver_actions_dns_SendDriverNetworkStatusAction_SessionScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl __scope = (DriverAppScope_Metacode.MetaScopeImpl) scope;
            master.sessionManager = __scope.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * This class has no static fields to inject.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

}
