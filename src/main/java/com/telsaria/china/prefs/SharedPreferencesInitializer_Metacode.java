package com.telsaria.china.prefs;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Wiring for SharedPreferencesInitializer: the app preferences and the application; a new
 * initializer for every getInstance.
 */
public class SharedPreferencesInitializer_Metacode implements Metacode<SharedPreferencesInitializer>,
        InjectMetacode<SharedPreferencesInitializer> {
    @Override public Class<SharedPreferencesInitializer> getMasterClass() {
        return SharedPreferencesInitializer.class;
    }
    @Override public void inject(final MetaScope<?> scope, final SharedPreferencesInitializer master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.prefs = impl
                .android_content_SharedPreferences_ChinaAppScope_MetaProducer()
                .getInstance();
            master.application = impl
                .android_app_Application_ChinaAppScope_MetaProducer()
                .getInstance();
        }
    }
    @Override public void injectStatic(final MetaScope<?> scope) {
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer {
        public ChinaAppScope __scope__;
        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }
        @Override public Class<? extends SharedPreferencesInitializer> getEntityClass() {
            return SharedPreferencesInitializer.class;
        }
        @Override public SharedPreferencesInitializer getInstance() {
            return new SharedPreferencesInitializer();
        }
        @Override public boolean isImplemented() {
            return true;
        }
    }
}
