/*
 * Fills DriverExceptionHandler's executor from a ChinaAppScope producer; a scope that is not
 * assignable to ChinaAppScope leaves executor unset.
 */
package com.telsaria.taxi.mobile.driver.app;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DriverExceptionHandler_Metacode implements Metacode<DriverExceptionHandler>, InjectMetacode<DriverExceptionHandler> {

    @Override
    public Class<DriverExceptionHandler> getMasterClass() {
        return DriverExceptionHandler.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final DriverExceptionHandler master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The scope must be ChinaAppScope_Metacode.MetaScopeImpl, otherwise this cast throws
            // ClassCastException.
            final ChinaAppScope_Metacode.MetaScopeImpl chinaScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.executor = chinaScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The handler has no static members to inject, so this is empty.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

}
