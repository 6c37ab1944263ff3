package com.telsaria.china.meta;

import retrofit.client.Client;

import org.brooth.jeta.Metacode;

public class ChinaAppProviders_ClientProvider_Metacode implements Metacode<ChinaAppProviders.ClientProvider> {

    @Override
    public Class<ChinaAppProviders.ClientProvider> getMasterClass() {
        return ChinaAppProviders.ClientProvider.class;
    }

    /**
     * Builds the object on the first call; later calls return the same one.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.retrofit_client_Client_MetaProducer {

        public ChinaAppScope __scope__;

        private volatile Client instance;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends Client> getEntityClass() {
            return Client.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Client getInstance() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = ChinaAppProviders.ClientProvider.get();
                    }
                }
            }
            return instance;
        }
    }
}
