/*
 * Jeta support code for FinalPriceDialogFragment. It keeps the job in the saved-state Bundle as a
 * Serializable. On static injection from a DriverAppScope, it installs the fragment's provider,
 * which asks the scope's producer for an instance on each call. MetaProducerImpl is the producer
 * type here, and the fragment needs no per-instance injection.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.payment;

import android.os.Bundle;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class FinalPriceDialogFragment_Metacode implements Metacode<FinalPriceDialogFragment>,
        RetainMetacode<FinalPriceDialogFragment>,
        InjectMetacode<FinalPriceDialogFragment> {
    @Override
    public Class<FinalPriceDialogFragment> getMasterClass() {
        return FinalPriceDialogFragment.class;
    }

    @Override
    public void applySaveRetains(FinalPriceDialogFragment master, Bundle bundle) {
        // The whole job is stored under a class-prefixed key, and restoring casts it back to Job.
        bundle.putSerializable("FinalPriceDialogFragment_job", master.job);
    }

    @Override
    public void applyRestoreRetains(FinalPriceDialogFragment master, Bundle bundle) {
        master.job = (Job) bundle.getSerializable("FinalPriceDialogFragment_job");
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
        if(scope.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl appScope = (DriverAppScope_Metacode.MetaScopeImpl) scope;
            // Each get() goes to the scope's producer at call time rather than caching a single
            // fragment.
            FinalPriceDialogFragment.provider = new Provider<FinalPriceDialogFragment>() {
                @Override
                public FinalPriceDialogFragment get() {
                    return appScope.com_telsaria_taxi_mobile_driver_ui_fragments_payment_FinalPriceDialogFragment_DriverAppScope_MetaProducer().getInstance();
                }
            };
        }
    }


    @Override
    public void inject(final MetaScope<?> scope, final FinalPriceDialogFragment master) {
    }

    /**
     * Producer bound to a DriverAppScope; getInstance builds a new fragment on every call, and
     * isImplemented reports true.
     */
    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_payment_FinalPriceDialogFragment_MetaProducer {
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends FinalPriceDialogFragment> getEntityClass() {
            return FinalPriceDialogFragment.class;
        }

        @Override
        public FinalPriceDialogFragment getInstance() {
            return new FinalPriceDialogFragment();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
