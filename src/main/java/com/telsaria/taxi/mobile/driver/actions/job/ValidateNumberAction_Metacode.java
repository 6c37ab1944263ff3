/*
 * Jeta injection support for ValidateNumberAction. inject sets the action's logger from the
 * ChinaAppScope Logger producer when the scope is assignable to ChinaAppScope. No name-based
 * logger is applied and nothing is injected statically.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ValidateNumberAction_Metacode implements Metacode<ValidateNumberAction>,
        InjectMetacode<ValidateNumberAction> {

    public ValidateNumberAction_Metacode() {}

    @Override
    public Class<ValidateNumberAction> getMasterClass() {
        return ValidateNumberAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final ValidateNumberAction master) {
        // If the scope is not a ChinaAppScope, the logger stays unset, and the 404 warning in
        // execute would then fail.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.logger = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_log_Logger_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

}
