/*
 * Fills DriverActivity's injected fields from a Jeta scope: preferences come from an app-level
 * scope and the hotkey interceptor from an activity scope. Each field is set only when the given
 * scope is assignable to the scope type that provides it. A scope of just one kind leaves the
 * other field as it was.
 */
package com.telsaria.taxi.mobile.driver.ui.base;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DriverActivity_Metacode implements Metacode<DriverActivity>, InjectMetacode<DriverActivity> {
    @Override
    public Class<DriverActivity> getMasterClass() {
        return DriverActivity.class;
    }

    @Override
    public void inject(final MetaScope<?> __scope__, final DriverActivity __master__) {
        // The cast to the scope's implementation class is reached only after the assignability
        // check passes.
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            __master__.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) __scope__).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }

        if (__scope__.isAssignable(DriverActivityScope.class)) {
            __master__.hotkeyInterceptor = ((DriverActivityScope_Metacode.MetaScopeImpl) __scope__).com_telsaria_taxi_mobile_driver_ui_activities_base_HotkeyInterceptor_DriverActivityScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> __scope__) {
    }
}
