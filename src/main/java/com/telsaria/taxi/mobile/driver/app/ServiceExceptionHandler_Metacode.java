/*
 * Fills ServiceExceptionHandler's members. applyLogger gives it a logger named
 * "ServiceExceptionHandler", and inject supplies its event bus and action executor from a
 * ChinaAppScope. The handler's constructor creates loggers before it injects, and the two steps
 * set separate fields, so neither depends on the other.
 */
package com.telsaria.taxi.mobile.driver.app;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ServiceExceptionHandler_Metacode implements Metacode<ServiceExceptionHandler>, LogMetacode<ServiceExceptionHandler>, InjectMetacode<ServiceExceptionHandler> {

    @Override
    public Class<ServiceExceptionHandler> getMasterClass() {
        return ServiceExceptionHandler.class;
    }

    @Override
    public void applyLogger(ServiceExceptionHandler master, NamedLoggerProvider<?> loggerProvider) {
        // The cast requires the provider to return the china Logger type.
        master.logger = (Logger) loggerProvider.get("ServiceExceptionHandler");
    }

    @Override
    public void inject(final MetaScope<?> scope, final ServiceExceptionHandler master) {
        // Both bus and executor come only from a ChinaAppScope. Without one they stay null. The
        // bus here is the com.telsaria.china.events type, not the jeta EventBus used for
        // subscriptions in DriverApp_Metacode.
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The scope must be ChinaAppScope_Metacode.MetaScopeImpl, or this cast throws
            // ClassCastException.
            final ChinaAppScope_Metacode.MetaScopeImpl chinaScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.bus = chinaScope.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
            master.executor = chinaScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * ServiceExceptionHandler's static instance field is not filled here, so this is empty.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

}
