/*
 * Fills in a LogoutAction from a Jeta meta scope. applyLogger sets its logger from a named logger
 * provider. inject copies the preferences, encrypted preferences, time, database and event bus
 * from a ChinaAppScope, and the session manager from a DriverAppScope. The two scope checks are
 * independent: a scope assignable to both sets all six fields, and a scope assignable to neither
 * leaves them as they were.
 */
package com.telsaria.taxi.mobile.driver.actions.login;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class LogoutAction_Metacode implements Metacode<LogoutAction>, LogMetacode<LogoutAction>, InjectMetacode<LogoutAction> {
    public Class<LogoutAction> getMasterClass() {
        return LogoutAction.class;
    }

    public void applyLogger(LogoutAction master, NamedLoggerProvider<?> provider) {
        // The logger is looked up under the fixed name "LogoutAction" and cast to the app's
        // Logger, so the provider must return that type for this name.
        master.logger = (com.telsaria.china.log.Logger)provider.get("LogoutAction");
    }

    public void inject(final MetaScope<?> __scope__, final LogoutAction master) {
        if (__scope__.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            // The scope is cast once into impl, and the five assignments below each call one
            // producer's getInstance() on that same cast.
            com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>)__scope__;
            master.prefs = impl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.encryptedPrefsProvider = impl.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
            master.timeProvider = impl.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.dbManager = impl.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
            master.bus = impl.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
        }
        if (__scope__.isAssignable(DriverAppScope.class)) {
            // Only a DriverAppScope supplies sessionManager, so under a scope that is merely a
            // ChinaAppScope this field stays unset.
            master.sessionManager = ((DriverAppScope_Metacode.MetaScopeImpl)__scope__).com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance(); 
        }
    }

    /**
     * LogoutAction has no static fields to fill, so this does nothing.
     */
    public void injectStatic(final MetaScope<?> __scope__) {
    }
}
