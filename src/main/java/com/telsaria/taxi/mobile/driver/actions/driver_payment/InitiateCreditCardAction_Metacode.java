/*
 * Injects the shared-preferences instance into InitiateCreditCardAction's prefs field from a Jeta
 * meta scope; getMasterClass ties this helper to that class, and injectStatic does nothing.
 */
package com.telsaria.taxi.mobile.driver.actions.driver_payment;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class InitiateCreditCardAction_Metacode implements Metacode<InitiateCreditCardAction>,
        InjectMetacode<InitiateCreditCardAction> {

    @Override
    public Class<InitiateCreditCardAction> getMasterClass() {
        return InitiateCreditCardAction.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(final MetaScope<?> scope, final InitiateCreditCardAction master) {
        // Only a scope assignable to ChinaAppScope is used; for any other scope, prefs is left as
        // it was.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl<? extends ChinaAppScope>) scope)
                    .android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
