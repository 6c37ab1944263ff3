/*
 * Fills DriverRequestInterceptor's injected fields from the application scope. It copies the
 * shared preferences and the Application out of that scope's producers.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DriverRequestInterceptor_Metacode
    implements Metacode<DriverRequestInterceptor>,
               InjectMetacode<DriverRequestInterceptor>
{
    @Override
    public Class<DriverRequestInterceptor> getMasterClass() {
        return DriverRequestInterceptor.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final DriverRequestInterceptor master) {
        // Injection only happens for a ChinaAppScope-compatible scope. For any other scope both
        // fields are left untouched.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> container = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.prefs = container.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.application = container.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Left empty because the interceptor has no static injected fields.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
