package com.telsaria.china.rest;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Wiring for ChinaOkHttpClientInterceptor: the "OkHttp" logger, the app bus, and one interceptor
 * per app scope.
 */
public class ChinaOkHttpClientInterceptor_Metacode implements Metacode<ChinaOkHttpClientInterceptor>,
        LogMetacode<ChinaOkHttpClientInterceptor>, InjectMetacode<ChinaOkHttpClientInterceptor> {
    @Override public Class<ChinaOkHttpClientInterceptor> getMasterClass() {
        return ChinaOkHttpClientInterceptor.class;
    }
    @Override public void applyLogger(ChinaOkHttpClientInterceptor master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("OkHttp");
    }
    @Override public void inject(final MetaScope<?> scope, final ChinaOkHttpClientInterceptor master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.bus = impl
                .com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer()
                .getInstance();
        }
    }
    @Override public void injectStatic(final MetaScope<?> scope) {
    }

    /**
     * Lazily creates one interceptor per producer and returns that same object on every call.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer {
        private volatile ChinaOkHttpClientInterceptor instance;
        public ChinaAppScope __scope__;
        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }
        @Override public Class<? extends ChinaOkHttpClientInterceptor> getEntityClass() {
            return ChinaOkHttpClientInterceptor.class;
        }
        @Override public ChinaOkHttpClientInterceptor getInstance() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new ChinaOkHttpClientInterceptor();
                    }
                }
            }
            return instance;
        }
        @Override public boolean isImplemented() {
            return true;
        }
    }
}
