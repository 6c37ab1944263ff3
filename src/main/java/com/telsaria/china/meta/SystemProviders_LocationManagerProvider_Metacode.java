package com.telsaria.china.meta;

import android.location.LocationManager;

import org.brooth.jeta.Metacode;

public class SystemProviders_LocationManagerProvider_Metacode implements Metacode<SystemProviders.LocationManagerProvider> {

    @Override
    public Class<SystemProviders.LocationManagerProvider> getMasterClass() {
        return SystemProviders.LocationManagerProvider.class;
    }

    /**
     * Asks the provider on each call; the platform hands out the same object every time.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_location_LocationManager_MetaProducer {

        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends LocationManager> getEntityClass() {
            return LocationManager.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public LocationManager getInstance() {
            return SystemProviders.LocationManagerProvider.get(__scope__);
        }
    }
}
