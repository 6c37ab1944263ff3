package com.telsaria.china.meta;

import android.content.Context;

import org.brooth.jeta.Metacode;

public class SystemProviders_ContextProvider_Metacode implements Metacode<SystemProviders.ContextProvider> {

    @Override
    public Class<SystemProviders.ContextProvider> getMasterClass() {
        return SystemProviders.ContextProvider.class;
    }

    /**
     * Asks the provider on each call; the platform hands out the same object every time.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_content_Context_MetaProducer {

        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends Context> getEntityClass() {
            return Context.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Context getInstance() {
            return SystemProviders.ContextProvider.get(__scope__);
        }
    }
}
