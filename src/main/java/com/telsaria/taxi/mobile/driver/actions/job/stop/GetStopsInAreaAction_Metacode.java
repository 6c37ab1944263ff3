/*
 * Injects GetStopsInAreaAction's dbManager from a Jeta meta scope, and only when that scope is
 * assignable to ChinaAppScope. There are no static fields, so injectStatic is empty.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetStopsInAreaAction_Metacode implements Metacode<GetStopsInAreaAction>, InjectMetacode<GetStopsInAreaAction> {

    @Override
    public Class<GetStopsInAreaAction> getMasterClass() {
        return GetStopsInAreaAction.class;
    }

    @Override
    public void inject(MetaScope<?> metaScope, GetStopsInAreaAction getStopsInAreaAction) {
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            // The cast relies on the isAssignable check just above it.
            ChinaAppScope_Metacode.MetaScopeImpl scope = (ChinaAppScope_Metacode.MetaScopeImpl)metaScope;
            getStopsInAreaAction.dbManager =
                    scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }
}
