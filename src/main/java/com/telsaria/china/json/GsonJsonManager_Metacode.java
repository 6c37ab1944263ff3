package com.telsaria.china.json;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;

/**
 * Exposes GsonJsonManager as the app scope's JsonManager.
 */
public class GsonJsonManager_Metacode implements Metacode<GsonJsonManager> {
    @Override public Class<GsonJsonManager> getMasterClass() {
        return GsonJsonManager.class;
    }

    /**
     * Every call returns a new manager.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_json_JsonManager_MetaProducer {
        public ChinaAppScope __scope__;
        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }
        @Override public Class<? extends GsonJsonManager> getEntityClass() {
            return GsonJsonManager.class;
        }
        @Override public GsonJsonManager getInstance() {
            return new GsonJsonManager();
        }
        @Override public boolean isImplemented() {
            return true;
        }
    }
}
