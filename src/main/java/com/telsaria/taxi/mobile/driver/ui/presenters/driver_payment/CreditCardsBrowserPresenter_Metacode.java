/*
 * Connects CreditCardsBrowserPresenter to the Jeta framework. It sets the presenter's named logger
 * and injects its ActionExecutor when the scope allows it. MetaProducerImpl lazily creates one
 * presenter per producer, bound to the DriverScreenScope it was built with.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class CreditCardsBrowserPresenter_Metacode
    implements   Metacode<CreditCardsBrowserPresenter>,
                 LogMetacode<CreditCardsBrowserPresenter>,
                 InjectMetacode<CreditCardsBrowserPresenter>
{
    @Override
    public Class<CreditCardsBrowserPresenter> getMasterClass() {
        return CreditCardsBrowserPresenter.class;
    }

    @Override
    public void applyLogger(CreditCardsBrowserPresenter master, NamedLoggerProvider<?> provider) {
        // The logger name is a fixed string. The cast assumes the provider returns this app's
        // Logger type.
        master.logger = (Logger) provider.get("CreditCardsBrowserPresenter");
    }

    @Override
    public void inject(final MetaScope<?> scope,final CreditCardsBrowserPresenter master) {
        // executor is injected only for a scope assignable to ChinaAppScope. Otherwise it stays
        // null, and any later request the presenter starts would hit that null.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> chinaAppScopeScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.executor = (com.telsaria.china.actions.ActionExecutor) chinaAppScopeScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * There are no static fields to inject, so this does nothing.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {

    }

    public static class MetaProducerImpl implements DriverScreenScope_Metacode.com_telsaria_taxi_mobile_driver_ui_presenters_driver_payment_CreditCardsBrowserPresenter_MetaProducer {

        /**
         * The field is volatile so that the unlocked check in getInstance sees a fully built
         * presenter.
         */
        private volatile CreditCardsBrowserPresenter instance;

        public DriverScreenScope __scope__;

        public MetaProducerImpl(DriverScreenScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends CreditCardsBrowserPresenter> getEntityClass() {
            return CreditCardsBrowserPresenter.class;
        }

        /**
         * Lazy loading and double-checked instance locking
         */
        @Override
        public CreditCardsBrowserPresenter getInstance() {
            // The first check skips locking once the presenter exists. The second check, under the
            // lock, stops two threads from each constructing one.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new CreditCardsBrowserPresenter(__scope__);
                    }
                }
            }
            return instance;
        }

        @Override
        public boolean isImplemented() {
            // Reports that this producer can supply presenter instances.
            return true;
        }
    }
}
