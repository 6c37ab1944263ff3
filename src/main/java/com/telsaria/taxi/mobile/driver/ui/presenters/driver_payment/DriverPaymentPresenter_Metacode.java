/*
 * Wires DriverPaymentPresenter into the Jeta scopes: applyLogger gives it a named logger, inject
 * copies the action executor and Stripe manager from the scope's producers, and MetaProducerImpl
 * creates and hands out one presenter per producer.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class DriverPaymentPresenter_Metacode implements Metacode<DriverPaymentPresenter>,
                                                        LogMetacode<DriverPaymentPresenter>,
                                                        InjectMetacode<DriverPaymentPresenter> {

    @Override
    public Class<DriverPaymentPresenter> getMasterClass() {
        return DriverPaymentPresenter.class;
    }

    @Override
    public void applyLogger(DriverPaymentPresenter master, NamedLoggerProvider<?> provider) {
        // The logger is looked up by the fixed name "DriverPaymentPresenter" and cast to the app's
        // Logger type.
        master.logger = (Logger) provider.get("DriverPaymentPresenter");
    }

    @Override
    public void inject(final MetaScope<?> scope, final DriverPaymentPresenter master) {

        // Each field is filled only when the scope can act as the matching scope type; otherwise
        // it stays null, and the presenter methods that use it dereference it unchecked.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.executor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).
                    com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }

        if (scope.isAssignable(DriverAppScope.class)) {
            master.stripeManager = ((DriverAppScope_Metacode.MetaScopeImpl) scope).
                    com_telsaria_taxi_mobile_driver_app_payment_StripeCCProviderManager_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {

    }

    public static class MetaProducerImpl implements DriverScreenScope_Metacode.com_telsaria_taxi_mobile_driver_ui_presenters_driver_payment_DriverPaymentPresenter_MetaProducer {

        /**
         * volatile is required by the double-checked locking in getInstance, so a thread that sees
         * a non-null instance also sees it fully constructed.
         */
        private volatile DriverPaymentPresenter instance;

        public DriverScreenScope __scope__;

        public MetaProducerImpl(DriverScreenScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends DriverPaymentPresenter> getEntityClass() {
            return DriverPaymentPresenter.class;
        }

        @Override
        public DriverPaymentPresenter getInstance() {
            // The unlocked check skips synchronization once the presenter exists; the second check
            // under the lock stops two threads that both saw null from building two presenters, so
            // each producer returns one instance for its scope.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new DriverPaymentPresenter(__scope__);
                    }
                }
            }

            return instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
