package com.telsaria.china.meta;

import android.view.WindowManager;

import org.brooth.jeta.Metacode;

public class SystemProviders_WindowManagerProvider_Metacode implements Metacode<SystemProviders.WindowManagerProvider> {

    @Override
    public Class<SystemProviders.WindowManagerProvider> getMasterClass() {
        return SystemProviders.WindowManagerProvider.class;
    }

    /**
     * Asks the provider on each call; the platform hands out the same object every time.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_view_WindowManager_MetaProducer {

        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends WindowManager> getEntityClass() {
            return WindowManager.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public WindowManager getInstance() {
            return SystemProviders.WindowManagerProvider.get(__scope__);
        }
    }
}
