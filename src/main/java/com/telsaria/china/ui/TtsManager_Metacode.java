package com.telsaria.china.ui;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Fills TtsManager's logger and context, and produces the app's one TtsManager.
 */
public class TtsManager_Metacode implements Metacode<TtsManager>, LogMetacode<TtsManager>, InjectMetacode<TtsManager> {
    @Override
    public Class<TtsManager> getMasterClass() {
        return TtsManager.class;
    }

    @Override
    public void applyLogger(TtsManager master, NamedLoggerProvider<?> loggers) {
        master.logger = (Logger) loggers.get("TtsManager");
    }

    @Override
    public void inject(final MetaScope<?> scope, final TtsManager master) {
        // Nothing is assigned unless the scope is a ChinaAppScope.
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> injectables = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.context = injectables.android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

    /**
     * Lazily creates one TtsManager per producer and returns that same object on every call.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_ui_TtsManager_MetaProducer {
        private volatile TtsManager instance;
        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends TtsManager> getEntityClass() {
            return TtsManager.class;
        }

        @Override
        public TtsManager getInstance() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new TtsManager();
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
