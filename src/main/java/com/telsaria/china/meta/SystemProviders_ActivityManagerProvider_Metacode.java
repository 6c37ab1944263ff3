package com.telsaria.china.meta;

import android.app.ActivityManager;

import org.brooth.jeta.Metacode;

public class SystemProviders_ActivityManagerProvider_Metacode implements Metacode<SystemProviders.ActivityManagerProvider> {

    @Override
    public Class<SystemProviders.ActivityManagerProvider> getMasterClass() {
        return SystemProviders.ActivityManagerProvider.class;
    }

    /**
     * Asks the provider on each call; the platform hands out the same object every time.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_app_ActivityManager_MetaProducer {

        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends ActivityManager> getEntityClass() {
            return ActivityManager.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public ActivityManager getInstance() {
            return SystemProviders.ActivityManagerProvider.get(__scope__);
        }
    }
}
