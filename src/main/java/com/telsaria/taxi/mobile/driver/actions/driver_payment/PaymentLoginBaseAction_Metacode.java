/*
 * Supplies PaymentLoginBaseAction's logger, resources and prefs through Jeta. applyLogger names
 * the logger after the class, and inject takes Resources and SharedPreferences from an app scope.
 * Both must run before execute, which uses all three fields.
 */
package com.telsaria.taxi.mobile.driver.actions.driver_payment;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class PaymentLoginBaseAction_Metacode implements Metacode<PaymentLoginBaseAction>,
        LogMetacode<PaymentLoginBaseAction>,
        InjectMetacode<PaymentLoginBaseAction> {

    @Override
    public Class<PaymentLoginBaseAction> getMasterClass() {
        return PaymentLoginBaseAction.class;
    }

    @Override
    public void applyLogger(PaymentLoginBaseAction master, NamedLoggerProvider<?> provider) {
        // The provider's result is cast to the app's Logger type, so a provider returning another
        // type throws ClassCastException.
        master.logger = (Logger) provider.get("PaymentLoginBaseAction");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(final MetaScope<?> scope, final PaymentLoginBaseAction master) {
        // For scopes not assignable to ChinaAppScope, neither resources nor prefs is set.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<? extends ChinaAppScope> metaScope =
                    (ChinaAppScope_Metacode.MetaScopeImpl<? extends ChinaAppScope>) scope;
            master.resources = metaScope.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = metaScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
