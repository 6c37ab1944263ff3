package com.telsaria.china.meta;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;

public class ChinaAppProviders_LoggerProvider_Metacode implements Metacode<ChinaAppProviders.LoggerProvider> {

    @Override
    public Class<ChinaAppProviders.LoggerProvider> getMasterClass() {
        return ChinaAppProviders.LoggerProvider.class;
    }

    /**
     * Not cached: every call returns a new logger.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_log_Logger_MetaProducer {

        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends Logger> getEntityClass() {
            return Logger.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Logger getInstance() {
            return ChinaAppProviders.LoggerProvider.get();
        }
    }
}
