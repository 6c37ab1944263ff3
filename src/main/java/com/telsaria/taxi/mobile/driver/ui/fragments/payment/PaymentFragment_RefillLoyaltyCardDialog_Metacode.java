/*
 * Injects the dependencies of PaymentFragment.RefillLoyaltyCardDialog from an app scope. prefs is
 * set when the scope is assignable to ChinaAppScope, and jobs when it is assignable to
 * DriverAppScope. Each check runs on its own, so a scope matching both fills both fields and one
 * matching neither changes nothing.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.payment;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class PaymentFragment_RefillLoyaltyCardDialog_Metacode
        implements Metacode<PaymentFragment.RefillLoyaltyCardDialog>, InjectMetacode<PaymentFragment.RefillLoyaltyCardDialog> {

    @Override
    public Class<PaymentFragment.RefillLoyaltyCardDialog> getMasterClass() {
        return PaymentFragment.RefillLoyaltyCardDialog.class;
    }

    @Override
    public void inject(MetaScope<?> scope, final PaymentFragment.RefillLoyaltyCardDialog master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> chinaScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.prefs = chinaScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl<?> driverScope = (DriverAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.jobs = driverScope.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Does nothing for any scope; no static member of the dialog is filled here.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

}
