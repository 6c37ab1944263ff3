package com.telsaria.china.meta;

import android.net.ConnectivityManager;

import org.brooth.jeta.Metacode;

public class SystemProviders_ConnectivityManagerProvider_Metacode implements Metacode<SystemProviders.ConnectivityManagerProvider> {

    @Override
    public Class<SystemProviders.ConnectivityManagerProvider> getMasterClass() {
        return SystemProviders.ConnectivityManagerProvider.class;
    }

    /**
     * Asks the provider on each call; the platform hands out the same object every time.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_net_ConnectivityManager_MetaProducer {

        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends ConnectivityManager> getEntityClass() {
            return ConnectivityManager.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public ConnectivityManager getInstance() {
            return SystemProviders.ConnectivityManagerProvider.get(__scope__);
        }
    }
}
