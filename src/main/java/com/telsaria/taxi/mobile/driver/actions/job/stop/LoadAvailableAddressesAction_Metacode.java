/*
 * Wires up LoadAvailableAddressesAction. applyLogger gives it a Logger named after the class from
 * the NamedLoggerProvider. inject sets restManager when the scope is assignable to ChinaAppScope.
 * The logger and the injection are applied by separate calls, so each field is filled
 * independently.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class LoadAvailableAddressesAction_Metacode implements Metacode<LoadAvailableAddressesAction>, LogMetacode<LoadAvailableAddressesAction>, InjectMetacode<LoadAvailableAddressesAction> {

    @Override
    public Class<LoadAvailableAddressesAction> getMasterClass() {
        return LoadAvailableAddressesAction.class;
    }

    @Override
    public void applyLogger(LoadAvailableAddressesAction loadAvailableAddressesAction, NamedLoggerProvider<?> namedLoggerProvider) {
        // The cast assumes the provider hands out the project's Logger type under this name.
        loadAvailableAddressesAction.logger = (Logger) namedLoggerProvider.get("LoadAvailableAddressesAction");
    }

    @Override
    public void inject(MetaScope<?> metaScope, LoadAvailableAddressesAction loadAvailableAddressesAction) {
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl scope = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;
            // restManager is needed for execute's REST call; the action has no other scope
            // dependency.
            loadAvailableAddressesAction.restManager = scope.com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * There is nothing static to inject.
     */
    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }
}
