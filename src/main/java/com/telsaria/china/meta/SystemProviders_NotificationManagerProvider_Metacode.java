package com.telsaria.china.meta;

import android.app.NotificationManager;

import org.brooth.jeta.Metacode;

public class SystemProviders_NotificationManagerProvider_Metacode implements Metacode<SystemProviders.NotificationManagerProvider> {

    @Override
    public Class<SystemProviders.NotificationManagerProvider> getMasterClass() {
        return SystemProviders.NotificationManagerProvider.class;
    }

    /**
     * Asks the provider on each call; the platform hands out the same object every time.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_app_NotificationManager_MetaProducer {

        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends NotificationManager> getEntityClass() {
            return NotificationManager.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public NotificationManager getInstance() {
            return SystemProviders.NotificationManagerProvider.get(__scope__);
        }
    }
}
