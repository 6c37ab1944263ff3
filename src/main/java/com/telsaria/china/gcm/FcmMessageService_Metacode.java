package com.telsaria.china.gcm;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Wiring for FcmMessageService: the "FcmMessageService" logger, the app preferences, JsonManager
 * and bus; a new service object for every getInstance.
 */
public class FcmMessageService_Metacode implements Metacode<FcmMessageService>, LogMetacode<FcmMessageService>,
        InjectMetacode<FcmMessageService> {
    @Override public Class<FcmMessageService> getMasterClass() {
        return FcmMessageService.class;
    }
    @Override public void applyLogger(FcmMessageService master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("FcmMessageService");
    }
    @Override public void inject(final MetaScope<?> scope, final FcmMessageService master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.prefs = impl
                .android_content_SharedPreferences_ChinaAppScope_MetaProducer()
                .getInstance();
            master.jsonManager = impl
                .com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer()
                .getInstance();
            master.bus = impl
                .com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer()
                .getInstance();
        }
    }
    @Override public void injectStatic(final MetaScope<?> scope) {
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_gcm_FcmMessageService_MetaProducer {
        public ChinaAppScope __scope__;
        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }
        @Override public Class<? extends FcmMessageService> getEntityClass() {
            return FcmMessageService.class;
        }
        @Override public FcmMessageService getInstance() {
            return new FcmMessageService();
        }
        @Override public boolean isImplemented() {
            return true;
        }
    }
}
