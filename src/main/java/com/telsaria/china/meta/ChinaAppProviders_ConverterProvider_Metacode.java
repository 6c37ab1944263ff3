package com.telsaria.china.meta;

import retrofit.converter.Converter;

import org.brooth.jeta.Metacode;

public class ChinaAppProviders_ConverterProvider_Metacode implements Metacode<ChinaAppProviders.ConverterProvider> {

    @Override
    public Class<ChinaAppProviders.ConverterProvider> getMasterClass() {
        return ChinaAppProviders.ConverterProvider.class;
    }

    /**
     * Builds the object on the first call; later calls return the same one.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.retrofit_converter_Converter_MetaProducer {

        public ChinaAppScope __scope__;

        private volatile Converter instance;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends Converter> getEntityClass() {
            return Converter.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Converter getInstance() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = ChinaAppProviders.ConverterProvider.get();
                    }
                }
            }
            return instance;
        }
    }
}
