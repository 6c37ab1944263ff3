/*
 * Injects ReceiveAvailableRanksAction's RestManager from the ChinaAppScope producer when the scope
 * is assignable to ChinaAppScope. Any other scope leaves rest unchanged, and execute cannot reach
 * the service without it. There are no static members, so injectStatic has nothing to do.
 */
package com.telsaria.taxi.mobile.driver.actions.ranks;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ReceiveAvailableRanksAction_Metacode implements Metacode<ReceiveAvailableRanksAction>,InjectMetacode<ReceiveAvailableRanksAction >{
    public Class<ReceiveAvailableRanksAction> getMasterClass() {
        return ReceiveAvailableRanksAction.class;
    }

    public void inject(final MetaScope<?> scope, final ReceiveAvailableRanksAction master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.rest = (((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer().getInstance());
        }
    }
    public void injectStatic(final MetaScope<?> scope) {

    }
}
