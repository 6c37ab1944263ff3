/*
 * Injects the dependencies of PaymentFragment.EditLoyaltyCardDialog through the Jeta framework:
 * when the given scope is a DriverAppScope, it fills the dialog's availability and jobs fields
 * from that scope's producers.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.payment;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class PaymentFragment_EditLoyaltyCardDialog_Metacode
        implements Metacode<PaymentFragment.EditLoyaltyCardDialog>, InjectMetacode<PaymentFragment.EditLoyaltyCardDialog> {

    @Override
    public Class<PaymentFragment.EditLoyaltyCardDialog> getMasterClass() {
        return PaymentFragment.EditLoyaltyCardDialog.class;
    }

    @Override
    public void inject(MetaScope<?> scope, PaymentFragment.EditLoyaltyCardDialog master) {
        // Any other scope leaves both fields unset, and the dialog reads jobs in createDialog.
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl metaScope =
                    (DriverAppScope_Metacode.MetaScopeImpl) scope;
            master.availability = metaScope.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
            master.jobs = metaScope.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
