package com.telsaria.china.meta;

import android.app.Application;

import org.brooth.jeta.Metacode;

public class SystemProviders_ApplicationProvider_Metacode implements Metacode<SystemProviders.ApplicationProvider> {

    @Override
    public Class<SystemProviders.ApplicationProvider> getMasterClass() {
        return SystemProviders.ApplicationProvider.class;
    }

    /**
     * Asks the provider on each call; the platform hands out the same object every time.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_app_Application_MetaProducer {

        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends Application> getEntityClass() {
            return Application.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Application getInstance() {
            return SystemProviders.ApplicationProvider.get(__scope__);
        }
    }
}
