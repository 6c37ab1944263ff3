/*
 * Fills in LoginAction's dependencies by assigning its fields directly. applyLogger gives it a
 * logger named "LoginAction". inject takes the time provider, prefs, encrypted prefs, database
 * manager and resources from a scope assignable to ChinaAppScope, and the driver provider and
 * session manager from one assignable to DriverAppScope.
 */
package com.telsaria.taxi.mobile.driver.actions.login;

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

public class LoginAction_Metacode
        implements Metacode<LoginAction>, LogMetacode<LoginAction>, InjectMetacode<LoginAction> {

    public LoginAction_Metacode() {
    }

    @Override
    public Class<LoginAction> getMasterClass() {
        return LoginAction.class;
    }

    @Override
    public void applyLogger(LoginAction master, NamedLoggerProvider<?> npp) {
        master.logger = (Logger) npp.get("LoginAction");
    }

    @Override
    public void inject(final MetaScope<?> scope, final LoginAction master) {
        // Each group is filled only when the scope matches, so a scope of just one kind leaves the
        // other group's fields null.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.timeProvider = s.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.encryptedPrefsProvider = s.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
            master.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
            master.resources = s.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl<?> s = (DriverAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.drivers = s.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
            master.sessionManager = s.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
