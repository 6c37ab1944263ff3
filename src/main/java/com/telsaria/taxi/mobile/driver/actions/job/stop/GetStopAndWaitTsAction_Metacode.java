/*
 * Jeta metacode for GetStopAndWaitTsAction. inject fills timeProvider from a ChinaAppScope.
 * MetaProducerImpl lets DriverAppScope build new instances through either public constructor, and
 * each getInstance call returns a fresh object.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import java.util.Date;
import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetStopAndWaitTsAction_Metacode implements Metacode<GetStopAndWaitTsAction>, InjectMetacode<GetStopAndWaitTsAction> {
    @Override
    public Class<GetStopAndWaitTsAction> getMasterClass() {
        return GetStopAndWaitTsAction.class;
    }

    @Override
    public void inject(MetaScope<?> metaScope, GetStopAndWaitTsAction getStopAndWaitTsAction) {
        // This is the only dependency the action has, and it is set only when the scope is
        // assignable to ChinaAppScope.
        if (metaScope.isAssignable(ChinaAppScope.class))
            getStopAndWaitTsAction.timeProvider = ((ChinaAppScope_Metacode.MetaScopeImpl)metaScope).com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {

    }

    /**
     * A producer registered with DriverAppScope; it keeps the scope it was created with but does
     * not use it to build instances.
     */
    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_job_stop_GetStopAndWaitTsAction_MetaProducer {
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends GetStopAndWaitTsAction> getEntityClass() {
            return GetStopAndWaitTsAction.class;
        }

        @Override
        public GetStopAndWaitTsAction getInstance(UUID uuid, UUID uuid2) {
            return new GetStopAndWaitTsAction(uuid, uuid2);
        }

        @Override
        public GetStopAndWaitTsAction getInstance(UUID uuid, UUID uuid2, Date date) {
            return new GetStopAndWaitTsAction(uuid, uuid2, date);
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
