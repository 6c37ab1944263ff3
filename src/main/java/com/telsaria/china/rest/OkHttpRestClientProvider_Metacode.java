package com.telsaria.china.rest;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Wiring for OkHttpRestClientProvider: the app-scope interceptor.
 */
public class OkHttpRestClientProvider_Metacode implements Metacode<OkHttpRestClientProvider>,
        InjectMetacode<OkHttpRestClientProvider> {
    @Override public Class<OkHttpRestClientProvider> getMasterClass() {
        return OkHttpRestClientProvider.class;
    }
    @Override public void inject(final MetaScope<?> scope, final OkHttpRestClientProvider master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.interceptor = impl
                .com_telsaria_china_rest_ChinaOkHttpClientInterceptor_ChinaAppScope_MetaProducer()
                .getInstance();
        }
    }
    @Override public void injectStatic(final MetaScope<?> scope) {
    }
}
