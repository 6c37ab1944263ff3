/*
 * Injects the shared-preferences instance into MakePaymentAction's prefs field when Jeta injects
 * from a ChinaAppScope scope; injectStatic has nothing to set.
 */
package com.telsaria.taxi.mobile.driver.actions.driver_payment;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class MakePaymentAction_Metacode implements Metacode<MakePaymentAction>,
        InjectMetacode<MakePaymentAction> {

    @Override
    public Class<MakePaymentAction> getMasterClass() {
        return MakePaymentAction.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(final MetaScope<?> scope, final MakePaymentAction master) {
        // Scopes not assignable to ChinaAppScope leave prefs unchanged.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl<? extends ChinaAppScope>) scope)
                    .android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
