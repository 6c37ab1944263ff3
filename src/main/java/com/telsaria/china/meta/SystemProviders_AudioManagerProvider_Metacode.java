package com.telsaria.china.meta;

import android.media.AudioManager;

import org.brooth.jeta.Metacode;

public class SystemProviders_AudioManagerProvider_Metacode implements Metacode<SystemProviders.AudioManagerProvider> {

    @Override
    public Class<SystemProviders.AudioManagerProvider> getMasterClass() {
        return SystemProviders.AudioManagerProvider.class;
    }

    /**
     * Asks the provider on each call; the platform hands out the same object every time.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_media_AudioManager_MetaProducer {

        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends AudioManager> getEntityClass() {
            return AudioManager.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public AudioManager getInstance() {
            return SystemProviders.AudioManagerProvider.get(__scope__);
        }
    }
}
