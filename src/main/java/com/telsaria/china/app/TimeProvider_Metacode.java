package com.telsaria.china.app;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Wiring for TimeProvider: its "TimeProvider" logger, the app bus and the preferences.
 */
public class TimeProvider_Metacode implements Metacode<TimeProvider>,
        LogMetacode<TimeProvider>,
        InjectMetacode<TimeProvider> {
    @Override public Class<TimeProvider> getMasterClass() {
        return TimeProvider.class;
    }
    @Override public void applyLogger(TimeProvider master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("TimeProvider");
    }
    @Override public void inject(final MetaScope<?> scope, final TimeProvider master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.bus = impl
                .com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer()
                .getInstance();
            master.prefs = impl
                .android_content_SharedPreferences_ChinaAppScope_MetaProducer()
                .getInstance();
        }
    }
    @Override public void injectStatic(final MetaScope<?> scope) {
    }

    /**
     * Creates one TimeProvider on first request and returns that same object afterwards.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_app_TimeProvider_MetaProducer {
        private volatile TimeProvider instance;
        public ChinaAppScope __scope__;
        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }
        @Override public Class<? extends TimeProvider> getEntityClass() {
            return TimeProvider.class;
        }
        @Override public TimeProvider getInstance() {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = new TimeProvider();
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
