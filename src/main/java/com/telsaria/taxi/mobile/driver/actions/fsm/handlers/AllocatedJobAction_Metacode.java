/*
 * Jeta metacode for AllocatedJobAction with three roles. It assigns the named logger and provides
 * a DriverAppScope producer that builds new handler instances. It also injects seven fields, four
 * from ChinaAppScope and three from DriverAppScope, each group only when the scope is assignable
 * to its type.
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

public class AllocatedJobAction_Metacode
        implements Metacode <AllocatedJobAction>, LogMetacode <AllocatedJobAction>, InjectMetacode <AllocatedJobAction> {

    @Override
    public Class <AllocatedJobAction> getMasterClass () {

        return AllocatedJobAction.class;
    }

    @Override
    public void applyLogger (AllocatedJobAction master, NamedLoggerProvider <?> provider) {

        // The provider must return the app's Logger type, or this cast throws ClassCastException.
        master.logger = (Logger) provider.get ("AllocatedJobAction");
    }

    /**
     * Lets DriverAppScope create AllocatedJobAction instances. The scope is stored but unused when
     * building one.
     */
    public static class MetaProducerImpl
            implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_fsm_handlers_AllocatedJobAction_MetaProducer {
        public DriverAppScope __scope__;
        public MetaProducerImpl (DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends AllocatedJobAction> getEntityClass () {
            return AllocatedJobAction.class;
        }

        @Override
        public AllocatedJobAction getInstance () {
            // Every call returns a new instance with no fields set; inject and applyLogger must
            // run before execute can use it.
            com.telsaria.taxi.mobile.driver.actions.fsm.handlers.AllocatedJobAction instance = new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.AllocatedJobAction ();
            return instance;
        }

        @Override
        public boolean isImplemented () {
            // Returning true reports that this producer can supply instances.
            return true;
        }
    }

    @Override
    public void inject (final MetaScope<?> scope, final AllocatedJobAction master) {

        // REST, time, database and preferences dependencies come from ChinaAppScope.
        if (scope.isAssignable(ChinaAppScope.class)) {

            // The raw cast relies on isAssignable having confirmed the scope type on the line
            // above.
            ChinaAppScope_Metacode.MetaScopeImpl<?> scopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.rest = scopeImpl.com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer().getInstance ();
            master.timeProvider = scopeImpl.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance ();
            master.dbManager = scopeImpl.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance ();
            master.prefs = scopeImpl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance ();
        }
        // Availability, the instruction performer and the InstructionManager come from
        // DriverAppScope. Without this scope, execute fails with NullPointerException wherever it
        // reaches these fields.
        if (scope.isAssignable(DriverAppScope.class)) {

            DriverAppScope_Metacode.MetaScopeImpl<?> scopeImpl = (DriverAppScope_Metacode.MetaScopeImpl) scope;
            master.availability = scopeImpl.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer()
                .getInstance ();
            master.performInstructionAction = scopeImpl
                .com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer()
                .getInstance ();
            master.fsm = scopeImpl.com_telsaria_taxi_mobile_driver_fsm_InstructionManager_DriverAppScope_MetaProducer()
                .getInstance ();
        }
    }

    /**
     * Left empty: the handler has no static fields.
     */
    @Override
    public void injectStatic (final MetaScope<?> scope) {

    }
}
