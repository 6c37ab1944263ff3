package com.telsaria.china.meta;

import retrofit.ErrorHandler;

import org.brooth.jeta.Metacode;

public class ChinaAppProviders_ErrorHandlerProvider_Metacode implements Metacode<ChinaAppProviders.ErrorHandlerProvider> {

    @Override
    public Class<ChinaAppProviders.ErrorHandlerProvider> getMasterClass() {
        return ChinaAppProviders.ErrorHandlerProvider.class;
    }

    /**
     * Builds the object on the first call; later calls return the same one.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.retrofit_ErrorHandler_MetaProducer {

        public ChinaAppScope __scope__;

        private volatile ErrorHandler instance;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends ErrorHandler> getEntityClass() {
            return ErrorHandler.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public ErrorHandler getInstance() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = ChinaAppProviders.ErrorHandlerProvider.get();
                    }
                }
            }
            return instance;
        }
    }
}
