package com.telsaria.china.gps;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;

/**
 * Exposes one CurrentPositionProvider per app scope.
 */
public class CurrentPositionProvider_Metacode implements Metacode<CurrentPositionProvider> {
    @Override public Class<CurrentPositionProvider> getMasterClass() {
        return CurrentPositionProvider.class;
    }

    /**
     * Lazily creates one provider and returns that same object on every call.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_gps_CurrentPositionProvider_MetaProducer {
        private volatile CurrentPositionProvider instance;
        public ChinaAppScope __scope__;
        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }
        @Override public Class<? extends CurrentPositionProvider> getEntityClass() {
            return CurrentPositionProvider.class;
        }
        @Override public CurrentPositionProvider getInstance() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new CurrentPositionProvider();
                    }
                }
            }
            return instance;
        }
        @Override public boolean isImplemented() {
            return true;
        }
    }
}
