package com.telsaria.china.meta;

import com.telsaria.china.rest.RestManager;

import org.brooth.jeta.Metacode;

public class ChinaAppProviders_RestManagerScheme_Metacode implements Metacode<ChinaAppProviders.RestManagerScheme> {

    @Override
    public Class<ChinaAppProviders.RestManagerScheme> getMasterClass() {
        return ChinaAppProviders.RestManagerScheme.class;
    }

    /**
     * A scheme only: the base library has no RestManager, so an application scope must replace this
     * producer with its own.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_rest_RestManager_MetaProducer {

        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends RestManager> getEntityClass() {
            return RestManager.class;
        }

        @Override
        public boolean isImplemented() {
            return false;
        }

        @Override
        public RestManager getInstance() {
            throw new UnsupportedOperationException("RestManager is not implemented: the application scope must produce it");
        }
    }
}
