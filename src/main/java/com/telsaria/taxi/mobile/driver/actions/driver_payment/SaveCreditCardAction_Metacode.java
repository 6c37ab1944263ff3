/*
 * Jeta inject metacode that gives SaveCreditCardAction its SharedPreferences from the application
 * scope, using that scope's preferences producer.
 */
package com.telsaria.taxi.mobile.driver.actions.driver_payment;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SaveCreditCardAction_Metacode implements
    Metacode<SaveCreditCardAction>,
    InjectMetacode<SaveCreditCardAction> {
    @Override
    public Class<SaveCreditCardAction> getMasterClass() {
        return SaveCreditCardAction.class;
    }

    @Override
    public void inject(final MetaScope<?> __scope__, final SaveCreditCardAction master) {
        // Only a scope assignable to ChinaAppScope supplies preferences; any other scope leaves
        // prefs as it was, and execute reads prefs directly.
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl)__scope__).
                android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The action has no static members to inject.
     */
    @Override
    public void injectStatic(final MetaScope<?> __scope__) {
    }
}
