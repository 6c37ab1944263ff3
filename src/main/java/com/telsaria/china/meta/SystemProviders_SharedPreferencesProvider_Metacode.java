package com.telsaria.china.meta;

import android.content.SharedPreferences;

import org.brooth.jeta.Metacode;

public class SystemProviders_SharedPreferencesProvider_Metacode implements Metacode<SystemProviders.SharedPreferencesProvider> {

    @Override
    public Class<SystemProviders.SharedPreferencesProvider> getMasterClass() {
        return SystemProviders.SharedPreferencesProvider.class;
    }

    /**
     * Asks the provider on each call; the platform hands out the same object every time.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_content_SharedPreferences_MetaProducer {

        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends SharedPreferences> getEntityClass() {
            return SharedPreferences.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public SharedPreferences getInstance() {
            return SystemProviders.SharedPreferencesProvider.get(__scope__);
        }
    }
}
