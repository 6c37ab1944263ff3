/*
 * Fills a DriverActionBarActivity's fields from a Jeta MetaScope. Each block runs only if the
 * scope is assignable to that scope type. It then casts the scope to that type's MetaScopeImpl and
 * takes an instance from the matching producer. A field whose block does not match is left
 * untouched, so a scope assignable only to ChinaAppScope sets prefs and nothing else.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.base;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DriverActionBarActivity_Metacode implements Metacode<DriverActionBarActivity>, InjectMetacode<DriverActionBarActivity> {
    public Class<DriverActionBarActivity> getMasterClass() {
        return DriverActionBarActivity.class;
    }

    public void inject(final MetaScope<?> scope, final DriverActionBarActivity master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl __scope__ = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.prefs = __scope__.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl __scope__ = (DriverAppScope_Metacode.MetaScopeImpl) scope;
            master.alertManager = __scope__.com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_DriverAppScope_MetaProducer().getInstance();
        }
        // Both the delegator and the interceptor need a DriverActivityScope. HotkeyInterceptor's
        // constructor throws IllegalStateException unless that scope's activity is a
        // FragmentActivity.
        if (scope.isAssignable(DriverActivityScope.class)) {
            DriverActivityScope_Metacode.MetaScopeImpl __scope__ = (DriverActivityScope_Metacode.MetaScopeImpl) scope;
            master.driverDelegator = __scope__.com_telsaria_taxi_mobile_driver_ui_DriverFragmentDelegator_DriverActivityScope_MetaProducer().getInstance();
            master.hotkeyInterceptor = __scope__.com_telsaria_taxi_mobile_driver_ui_activities_base_HotkeyInterceptor_DriverActivityScope_MetaProducer().getInstance();
        }
    }

    /**
     * Empty because DriverActionBarActivity declares no static fields to inject.
     */
    public void injectStatic(final MetaScope<?> scope) {
    }

}
