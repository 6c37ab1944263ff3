/*
 * Jeta support code for UpdateLineJobDropoffAction. applyLogger sets the logger field to the
 * logger the provider gives for the name "UpdateLineJobDropoffAction". inject sets dbManager from
 * the ChinaAppScope DbManager producer, and only when the scope is assignable to ChinaAppScope.
 * MetaProducerImpl lets DriverAppScope build the action: it creates a new action from the job id,
 * position, address and commit flag. injectStatic does nothing.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.rest.pojo.LocationPoint;

import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class UpdateLineJobDropoffAction_Metacode implements Metacode<UpdateLineJobDropoffAction>,
        LogMetacode<UpdateLineJobDropoffAction>,
        InjectMetacode<UpdateLineJobDropoffAction> {

    public UpdateLineJobDropoffAction_Metacode() {}

    @Override
    public Class<UpdateLineJobDropoffAction> getMasterClass() {
        return UpdateLineJobDropoffAction.class;
    }

    @Override
    public void applyLogger(UpdateLineJobDropoffAction master, NamedLoggerProvider<?> provider) {
        // The logger comes from the name-keyed provider and is cast to the app's Logger type. It
        // is not taken from the injection scope.
        master.logger = (Logger) provider.get("UpdateLineJobDropoffAction");
    }

    @Override
    public void inject(final MetaScope<?> scope, final UpdateLineJobDropoffAction master) {
        // The DbManager is set only for scopes assignable to ChinaAppScope; any other scope leaves
        // it unset.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

    /**
     * The producer keeps the DriverAppScope passed to its constructor. getInstance does not read
     * it and returns a new action for every call.
     */
    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_job_UpdateLineJobDropoffAction_MetaProducer {

        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends UpdateLineJobDropoffAction> getEntityClass() {
            return UpdateLineJobDropoffAction.class;
        }

        @Override
        public UpdateLineJobDropoffAction getInstance(UUID jobId, LocationPoint position, Address address, boolean commit) {
            return new UpdateLineJobDropoffAction(jobId, position, address, commit) ;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

    }
}
