/*
 * Sets up SearchAddressesByStringAction the same way as the location search: a logger from the
 * provider under the action's name, rest from a ChinaAppScope and availability from a
 * DriverAppScope. Each field is filled only when its scope check passes, so the order of these
 * checks does not matter.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class SearchAddressesByStringAction_Metacode implements Metacode<SearchAddressesByStringAction>,
        LogMetacode<SearchAddressesByStringAction>, InjectMetacode<SearchAddressesByStringAction> {
    @Override
    public Class<SearchAddressesByStringAction> getMasterClass() {
        return SearchAddressesByStringAction.class;
    }

    @Override
    public void applyLogger(SearchAddressesByStringAction master, NamedLoggerProvider<?> loggerProvider) {
        // The cast assumes the provider yields this project's Logger type.
        master.logger = (Logger) loggerProvider.get("SearchAddressesByStringAction");
    }

    @Override
    public void inject(MetaScope<?> scope, final SearchAddressesByStringAction master) {
        // Without this scope, rest stays unset and execute fails when it asks for the REST
        // service.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl s =
                    (ChinaAppScope_Metacode.MetaScopeImpl) scope;

            master.rest =
                    s.com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer().getInstance();
        }

        // This is independent of the block above, and a single scope can satisfy both.
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl s =
                    (DriverAppScope_Metacode.MetaScopeImpl) scope;

            master.availability =
                    s.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
