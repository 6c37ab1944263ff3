/*
 * Wires an UpdatedJobDetailsAction before it runs. applyLogger names its logger
 * "UpdatedJobDetailsAction". From a ChinaAppScope, inject fills dbManager and rest through that
 * scope's producers. From a DriverAppScope it fills availability. A scope matching only one of the
 * two types fills only that group and leaves the other fields as they were. injectStatic does
 * nothing.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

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

@SuppressWarnings({"UnusedDeclaration", "unchecked"})
public class UpdatedJobDetailsAction_Metacode implements Metacode<UpdatedJobDetailsAction>,
    LogMetacode<UpdatedJobDetailsAction>, InjectMetacode<UpdatedJobDetailsAction> {

    @Override
    public Class<UpdatedJobDetailsAction> getMasterClass() {
        return UpdatedJobDetailsAction.class;
    }

    @Override
    public void applyLogger(UpdatedJobDetailsAction master, NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("UpdatedJobDetailsAction");
    }

    @Override
    public void inject(final MetaScope<?> scope, final UpdatedJobDetailsAction master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The raw cast lets both producers be called on one variable; dbManager and rest are
            // always set together.
            ChinaAppScope_Metacode.MetaScopeImpl chinaScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.dbManager = chinaScope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
            master.rest = chinaScope.com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer().getInstance();
        }
        // A scope that is also a DriverAppScope fills availability as well, which the handler
        // needs when the job lands in a pickup-related status.
        if (scope.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl<?> driverScope = (DriverAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.availability = driverScope.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

}
