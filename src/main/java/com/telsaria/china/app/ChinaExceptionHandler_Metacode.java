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
 * Wiring for ChinaExceptionHandler: its "ChinaExceptionHandler" logger and the app bus.
 */
public class ChinaExceptionHandler_Metacode implements Metacode<ChinaExceptionHandler>,
        LogMetacode<ChinaExceptionHandler>,
        InjectMetacode<ChinaExceptionHandler> {
    @Override public Class<ChinaExceptionHandler> getMasterClass() {
        return ChinaExceptionHandler.class;
    }
    @Override public void applyLogger(ChinaExceptionHandler master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("ChinaExceptionHandler");
    }
    @Override public void inject(final MetaScope<?> scope, final ChinaExceptionHandler master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.bus = ((ChinaAppScope_Metacode.MetaScopeImpl<?>) scope)
                .com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer()
                .getInstance();
        }
    }
    @Override public void injectStatic(final MetaScope<?> scope) {
    }
}
