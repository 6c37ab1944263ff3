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
 * Fills AlertManager's logger and its app-scope services, and produces the app's one AlertManager.
 */
public class AlertManager_Metacode implements Metacode<AlertManager>, LogMetacode<AlertManager>, InjectMetacode<AlertManager> {
    @Override
    public Class<AlertManager> getMasterClass() {
        return AlertManager.class;
    }

    @Override
    public void applyLogger(AlertManager master, NamedLoggerProvider<?> loggers) {
        master.logger = (Logger) loggers.get("AlertManager");
    }

    @Override
    public void inject(final MetaScope<?> scope, final AlertManager master) {
        // Nothing is assigned unless the scope is a ChinaAppScope.
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> injectables = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.context = injectables.android_content_Context_ChinaAppScope_MetaProducer().getInstance();
            master.audioManager = injectables.android_media_AudioManager_ChinaAppScope_MetaProducer().getInstance();
            master.vibrator = injectables.android_os_Vibrator_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

    /**
     * Lazily creates one AlertManager per producer and returns that same object on every call.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_ui_AlertManager_MetaProducer {
        private volatile AlertManager instance;
        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends AlertManager> getEntityClass() {
            return AlertManager.class;
        }

        @Override
        public AlertManager getInstance() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new AlertManager();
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
