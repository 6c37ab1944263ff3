package com.telsaria.china.meta;

import android.content.res.Resources;

import org.brooth.jeta.Metacode;

public class SystemProviders_ResourcesProvider_Metacode implements Metacode<SystemProviders.ResourcesProvider> {

    @Override
    public Class<SystemProviders.ResourcesProvider> getMasterClass() {
        return SystemProviders.ResourcesProvider.class;
    }

    /**
     * Asks the provider on each call; the platform hands out the same object every time.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_content_res_Resources_MetaProducer {

        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends Resources> getEntityClass() {
            return Resources.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Resources getInstance() {
            return SystemProviders.ResourcesProvider.get(__scope__);
        }
    }
}
