/*
 * Prepares SearchAddressesByLocationAction with a logger named after the action, the RestManager
 * from a ChinaAppScope, and the Availability from a DriverAppScope. The two scope checks are
 * independent. A scope matching both fills both fields, and one matching only one leaves the other
 * field unset.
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

public class SearchAddressesByLocationAction_Metacode implements Metacode<SearchAddressesByLocationAction>,
        LogMetacode<SearchAddressesByLocationAction>, InjectMetacode<SearchAddressesByLocationAction> {
    @Override
    public Class<SearchAddressesByLocationAction> getMasterClass() {
        return SearchAddressesByLocationAction.class;
    }

    @Override
    public void applyLogger(SearchAddressesByLocationAction master, NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("SearchAddressesByLocationAction");
    }

    @Override
    public void inject(MetaScope<?> scope, final SearchAddressesByLocationAction master) {
        // execute needs rest. Without a ChinaAppScope, the first search call fails.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl s =
                    (ChinaAppScope_Metacode.MetaScopeImpl) scope;

            master.rest =
                    s.com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer().getInstance();
        }

        // This is checked separately from the block above, not as an else, so both blocks may run
        // for the same scope.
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
