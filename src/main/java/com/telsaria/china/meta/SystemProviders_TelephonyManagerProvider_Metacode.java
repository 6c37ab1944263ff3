package com.telsaria.china.meta;

import android.telephony.TelephonyManager;

import org.brooth.jeta.Metacode;

public class SystemProviders_TelephonyManagerProvider_Metacode implements Metacode<SystemProviders.TelephonyManagerProvider> {

    @Override
    public Class<SystemProviders.TelephonyManagerProvider> getMasterClass() {
        return SystemProviders.TelephonyManagerProvider.class;
    }

    /**
     * Asks the provider on each call; the platform hands out the same object every time.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_telephony_TelephonyManager_MetaProducer {

        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends TelephonyManager> getEntityClass() {
            return TelephonyManager.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public TelephonyManager getInstance() {
            return SystemProviders.TelephonyManagerProvider.get(__scope__);
        }
    }
}
