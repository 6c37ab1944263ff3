package com.telsaria.china.gcm;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;

/**
 * The app scope's GcmMessageType producer. The base library has no message types of its own, so
 * it names only the interface and reports it as not implemented; an application scope replaces it
 * with the producer of its enum.
 */
public class GcmMessageType_Metacode implements Metacode<GcmMessageType> {
    @Override public Class<GcmMessageType> getMasterClass() {
        return GcmMessageType.class;
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_gcm_GcmMessageType_MetaProducer {
        public ChinaAppScope __scope__;
        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }
        @Override public Class<? extends GcmMessageType> getEntityClass() {
            return GcmMessageType.class;
        }
        @Override public boolean isImplemented() {
            return !getEntityClass().isInterface();
        }
    }
}
