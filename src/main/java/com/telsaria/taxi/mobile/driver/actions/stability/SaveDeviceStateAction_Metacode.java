/*
 * Supplies SaveDeviceStateAction with its logger and its injected services. applyLogger names the
 * logger after the class. inject draws from two scopes: ChinaAppScope gives the TimeProvider and
 * Application, and DriverAppScope gives the DriverLoggerProvider. A scope matching only
 * ChinaAppScope leaves loggerProvider unset, which execute needs when it reads the logs.
 */
package com.telsaria.taxi.mobile.driver.actions.stability;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class SaveDeviceStateAction_Metacode implements Metacode<SaveDeviceStateAction>, LogMetacode<SaveDeviceStateAction>, InjectMetacode<SaveDeviceStateAction> {

    public java.lang.Class<SaveDeviceStateAction> getMasterClass() {
        return SaveDeviceStateAction.class;
    }

    public void applyLogger(final SaveDeviceStateAction master, final NamedLoggerProvider<?> loggerProvider) {
        // Named after the class's simple name and cast to the app's Logger type.
        master.logger = (com.telsaria.china.log.Logger) loggerProvider.get("SaveDeviceStateAction");
    }

    public void inject(final MetaScope<?> scope, final SaveDeviceStateAction master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.timeProvider = ((ChinaAppScope_Metacode.MetaScopeImpl<?>) scope).com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.application = ((ChinaAppScope_Metacode.MetaScopeImpl<?>) scope).android_app_Application_ChinaAppScope_MetaProducer().getInstance();
        }
        // Checked on its own rather than as an else branch, so a scope assignable to both types
        // fills all three fields in one call.
        if (scope.isAssignable(DriverAppScope.class)) {
            master.loggerProvider = ((DriverAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_log_DriverLoggerProvider_DriverAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Nothing is injected statically.
     */
    public void injectStatic(final MetaScope<?> scope) {
    }
}
