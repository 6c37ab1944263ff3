package com.telsaria.china.prefs;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Wiring for EncryptedSharedPreferencesProvider: the application, and one provider per app scope.
 */
public class EncryptedSharedPreferencesProvider_Metacode implements Metacode<EncryptedSharedPreferencesProvider>,
        InjectMetacode<EncryptedSharedPreferencesProvider> {
    @Override public Class<EncryptedSharedPreferencesProvider> getMasterClass() {
        return EncryptedSharedPreferencesProvider.class;
    }
    @Override public void inject(final MetaScope<?> scope, final EncryptedSharedPreferencesProvider master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.application = impl
                .android_app_Application_ChinaAppScope_MetaProducer()
                .getInstance();
        }
    }
    @Override public void injectStatic(final MetaScope<?> scope) {
    }

    /**
     * Lazily creates one provider and returns that same object on every call.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_MetaProducer {
        private volatile EncryptedSharedPreferencesProvider instance;
        public ChinaAppScope __scope__;
        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }
        @Override public Class<? extends EncryptedSharedPreferencesProvider> getEntityClass() {
            return EncryptedSharedPreferencesProvider.class;
        }
        @Override public EncryptedSharedPreferencesProvider getInstance() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new EncryptedSharedPreferencesProvider();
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
