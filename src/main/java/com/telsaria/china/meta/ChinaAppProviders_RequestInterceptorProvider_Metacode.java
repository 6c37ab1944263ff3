package com.telsaria.china.meta;

import retrofit.RequestInterceptor;

import org.brooth.jeta.Metacode;

public class ChinaAppProviders_RequestInterceptorProvider_Metacode implements Metacode<ChinaAppProviders.RequestInterceptorProvider> {

    @Override
    public Class<ChinaAppProviders.RequestInterceptorProvider> getMasterClass() {
        return ChinaAppProviders.RequestInterceptorProvider.class;
    }

    /**
     * Builds the object on the first call; later calls return the same one.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.retrofit_RequestInterceptor_MetaProducer {

        public ChinaAppScope __scope__;

        private volatile RequestInterceptor instance;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends RequestInterceptor> getEntityClass() {
            return RequestInterceptor.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public RequestInterceptor getInstance() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = ChinaAppProviders.RequestInterceptorProvider.get();
                    }
                }
            }
            return instance;
        }
    }
}
