/*
 * Fills DriverBidListActivity's fields for the Jeta library: two loggers taken by name from the
 * provider, and the delegator and session manager taken from whichever scopes the given scope can
 * act as.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.bids;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class DriverBidListActivity_Metacode
    implements Metacode<DriverBidListActivity>,
        LogMetacode<DriverBidListActivity>,
        InjectMetacode<DriverBidListActivity> {

    @Override
    public Class<DriverBidListActivity> getMasterClass() {
        return DriverBidListActivity.class;
    }

    @Override
    public void applyLogger(final DriverBidListActivity master, NamedLoggerProvider<?> loggerProvider) {
        // Two named loggers are used: "DriverBidListActivity" for the screen's own messages and
        // "DriverActivity" for the back-press message.
        master.logger = (Logger) loggerProvider.get("DriverBidListActivity");
        master.daLogger = (Logger) loggerProvider.get("DriverActivity");
    }

    @Override
    public void inject(final MetaScope<?> scope, final DriverBidListActivity master) {
        // A scope that matches neither type leaves delegator and sessionManager unset, and
        // onCreated then throws when it uses them.
        if (scope.isAssignable(ActivityScope.class)) {
            master.delegator = ((ActivityScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_ui_activities_ChinaActivityDelegator_ActivityScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            master.sessionManager = ((DriverAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
