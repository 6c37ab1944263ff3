/*
 * Injects dbManager into GetDriverNetworkStatusesAction when the supplied scope can be treated as
 * a ChinaAppScope. There is no static injection, and other scopes leave the master as it is.
 */
package com.telsaria.taxi.mobile.driver.actions.dns;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetDriverNetworkStatusesAction_Metacode implements InjectMetacode<GetDriverNetworkStatusesAction>, Metacode<GetDriverNetworkStatusesAction> {
    @Override
    public Class<GetDriverNetworkStatusesAction> getMasterClass() {
        return GetDriverNetworkStatusesAction.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(MetaScope<?> scope, GetDriverNetworkStatusesAction master) {
        // The cast below is made only after this assignability check.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl s = (ChinaAppScope_Metacode.MetaScopeImpl)scope;
            master.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }
}
