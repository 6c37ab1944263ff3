/*
 * Injects the `TimeProvider` into a `RequestLineJobAction` when the scope is assignable to
 * `ChinaAppScope`.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class RequestLineJobAction_Metacode implements Metacode<RequestLineJobAction>, InjectMetacode<RequestLineJobAction> {
    @Override
    public Class<RequestLineJobAction> getMasterClass() {
        return RequestLineJobAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final RequestLineJobAction master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> appScope = ((ChinaAppScope_Metacode.MetaScopeImpl<?>) scope);
            // Without this assignment, `timeProvider` stays null and `execute` fails when it
            // stamps the request date.
            master.timeProvider = appScope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * No static members exist to inject.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
