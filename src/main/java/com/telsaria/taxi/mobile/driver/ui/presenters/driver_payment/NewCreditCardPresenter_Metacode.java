/*
 * Connects NewCreditCardPresenter to the jeta framework. applyLogger sets the presenter's logger
 * from the provider under the name "NewCreditCardPresenter". inject fills executor and
 * stripeManager from whichever app scopes the given MetaScope can be assigned to. MetaProducerImpl
 * builds one presenter lazily for each DriverScreenScope it was created with and then keeps
 * returning that object.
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

public class NewCreditCardPresenter_Metacode
        implements Metacode<NewCreditCardPresenter>,
        LogMetacode<NewCreditCardPresenter>,
        InjectMetacode<NewCreditCardPresenter>
{
    @Override
    public Class<NewCreditCardPresenter> getMasterClass() {
        return NewCreditCardPresenter.class;
    }

    @Override
    public void applyLogger(NewCreditCardPresenter master, NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("NewCreditCardPresenter");
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final NewCreditCardPresenter master) {
        // The two scope checks are independent. A scope assignable to both ChinaAppScope and
        // DriverAppScope fills both fields, and a scope assignable to neither leaves both fields
        // as they were.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) metaScope;
            master.executor =
                    scope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        if (metaScope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl<?> scope = (DriverAppScope_Metacode.MetaScopeImpl<?>) metaScope;
            master.stripeManager =
                    scope.com_telsaria_taxi_mobile_driver_app_payment_StripeCCProviderManager_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }

    public static class MetaProducerImpl implements
            DriverScreenScope_Metacode.com_telsaria_taxi_mobile_driver_ui_presenters_driver_payment_NewCreditCardPresenter_MetaProducer
    {
        /**
         * volatile lets the unlocked first null check in getInstance see a fully constructed
         * presenter.
         */
        private volatile NewCreditCardPresenter instance;
        public DriverScreenScope __scope__;

        /**
         * Every presenter this producer builds is constructed with this scope.
         */
        public MetaProducerImpl(DriverScreenScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends NewCreditCardPresenter> getEntityClass() {
            return NewCreditCardPresenter.class;
        }

        @Override
        public NewCreditCardPresenter getInstance() {
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner check stops two threads that both saw null from each constructing a
            // presenter.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new NewCreditCardPresenter(__scope__);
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
