package com.telsaria.china.meta;

import android.os.Vibrator;

import org.brooth.jeta.Metacode;

public class SystemProviders_VibratorProvider_Metacode implements Metacode<SystemProviders.VibratorProvider> {

    @Override
    public Class<SystemProviders.VibratorProvider> getMasterClass() {
        return SystemProviders.VibratorProvider.class;
    }

    /**
     * Asks the provider on each call; the platform hands out the same object every time.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_os_Vibrator_MetaProducer {

        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends Vibrator> getEntityClass() {
            return Vibrator.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Vibrator getInstance() {
            return SystemProviders.VibratorProvider.get(__scope__);
        }
    }
}
