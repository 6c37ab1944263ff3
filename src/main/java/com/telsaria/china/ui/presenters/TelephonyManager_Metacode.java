package com.telsaria.china.ui.presenters;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Wiring for the presenters TelephonyManager: one app-scope field and a per-scope single-instance
 * producer.
 */
public class TelephonyManager_Metacode implements Metacode<TelephonyManager>,
        InjectMetacode<TelephonyManager> {
    @Override public Class<TelephonyManager> getMasterClass() {
        return TelephonyManager.class;
    }
    @Override public void inject(final MetaScope<?> scope, final TelephonyManager master) {
        // Nothing is assigned unless the scope is a ChinaAppScope.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
            master.uiUtils = impl
                .com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer()
                .getInstance();
        }
    }
    @Override public void injectStatic(final MetaScope<?> scope) {
    }

    /**
     * Lazily creates one TelephonyManager per producer and returns that same object on every call.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_ui_presenters_TelephonyManager_MetaProducer {
        private volatile TelephonyManager instance;
        public ChinaAppScope __scope__;
        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }
        @Override public Class<? extends TelephonyManager> getEntityClass() {
            return TelephonyManager.class;
        }
        @Override public TelephonyManager getInstance() {
            // Double-checked locking: the volatile field plus the re-check under the lock mean
            // racing first calls still create only one instance.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = new TelephonyManager();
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
