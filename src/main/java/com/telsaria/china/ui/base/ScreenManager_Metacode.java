package com.telsaria.china.ui.base;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;

/**
 * Produces the app's one ScreenManager. ScreenManager has no fields to fill.
 */
public class ScreenManager_Metacode implements Metacode<ScreenManager> {
    @Override
    public Class<ScreenManager> getMasterClass() {
        return ScreenManager.class;
    }

    /**
     * Lazily creates one ScreenManager per producer and returns that same object on every call.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_ui_base_ScreenManager_MetaProducer {
        private volatile ScreenManager instance;
        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends ScreenManager> getEntityClass() {
            return ScreenManager.class;
        }

        @Override
        public ScreenManager getInstance() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new ScreenManager();
                    }
                }
            }
            return instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
