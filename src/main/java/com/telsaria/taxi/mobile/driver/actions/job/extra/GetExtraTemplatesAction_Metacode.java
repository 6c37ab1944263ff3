/*
 * Wires GetExtraTemplatesAction into Jeta: inject sets its dbManager from a ChinaAppScope
 * producer, and the nested MetaProducerImpl lets the DriverAppScope create instances of the
 * action. The producer holds its scope, reports the action class and builds new actions through
 * either constructor.
 */
package com.telsaria.taxi.mobile.driver.actions.job.extra;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetExtraTemplatesAction_Metacode
        implements
       Metacode<GetExtraTemplatesAction>,
       InjectMetacode<GetExtraTemplatesAction>
{
    public GetExtraTemplatesAction_Metacode() {
    }

    @Override
    public Class<GetExtraTemplatesAction> getMasterClass() {
        return GetExtraTemplatesAction.class;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final GetExtraTemplatesAction master) {
        // Other scope types leave dbManager untouched, null if it was never set.
        if (metaScope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            master.dbManager
                    = ((com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl) metaScope).
                            com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }

    /**
     * Implements the producer interface declared for this action inside DriverAppScope_Metacode.
     */
    public static class MetaProducerImpl
            implements
            com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_job_extra_GetExtraTemplatesAction_MetaProducer
    {
        public com.telsaria.taxi.mobile.driver.meta.DriverAppScope __scope__;
        
        public MetaProducerImpl(com.telsaria.taxi.mobile.driver.meta.DriverAppScope __scope__) {
          this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplatesAction> getEntityClass() {
            return com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplatesAction.class;
        }

        /**
         * Each call builds a fresh action, so no instance is shared between callers; this one
         * lists all templates because availableOnly starts false.
         */
        @Override
        public com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplatesAction getInstance() {
            return new com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplatesAction();
        }

        /**
         * Passes the flag to the matching constructor; true restricts the query to rows with
         * AVAILABLE set.
         */
        @Override
        public com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplatesAction getInstance(boolean availableOnly) {
            return new com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplatesAction(availableOnly);
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
