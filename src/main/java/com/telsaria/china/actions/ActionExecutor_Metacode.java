package com.telsaria.china.actions;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Wiring for ActionExecutor: its "ActionExecutor" logger and the app bus.
 */
public class ActionExecutor_Metacode implements Metacode<ActionExecutor>,
        LogMetacode<ActionExecutor>,
        InjectMetacode<ActionExecutor> {
    @Override public Class<ActionExecutor> getMasterClass() {
        return ActionExecutor.class;
    }
    @Override public void applyLogger(ActionExecutor master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("ActionExecutor");
    }
    @Override public void inject(final MetaScope<?> scope, final ActionExecutor master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.bus = impl
                .com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer()
                .getInstance();
        }
    }
    @Override public void injectStatic(final MetaScope<?> scope) {
    }

    /**
     * Creates one ActionExecutor on first request and returns that same object afterwards.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_actions_ActionExecutor_MetaProducer {
        private volatile ActionExecutor instance;
        public ChinaAppScope __scope__;
        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }
        @Override public Class<? extends ActionExecutor> getEntityClass() {
            return ActionExecutor.class;
        }
        @Override public ActionExecutor getInstance() {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = new ActionExecutor();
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
