package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Injects the application-scope SharedPreferences into a DriverOkHttpRestClientProvider when the
 * scope is a ChinaAppScope; for other scopes, prefs stays null and getOkHttpClient cannot read its
 * timeout. It reports the master class and offers no producer.
 */
public class DriverOkHttpRestClientProvider_Metacode implements Metacode<DriverOkHttpRestClientProvider>,
                                                                 InjectMetacode<DriverOkHttpRestClientProvider> {
    @Override
    public Class<DriverOkHttpRestClientProvider> getMasterClass() {
        return DriverOkHttpRestClientProvider.class;
    }

    @Override
    public void inject(MetaScope<?> scope, DriverOkHttpRestClientProvider master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The cast relies on a ChinaAppScope here being ChinaAppScope_Metacode.MetaScopeImpl.
            master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
                    .android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

}
