/*
 * Fills the injected database manager of a GetSumupTokenAction from the app scope.
 */
package com.telsaria.taxi.mobile.driver.actions.pos;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetSumupTokenAction_Metacode implements Metacode<GetSumupTokenAction>, InjectMetacode<GetSumupTokenAction> {

    @Override
    public Class<GetSumupTokenAction> getMasterClass() {
        return GetSumupTokenAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final GetSumupTokenAction master) {
        // Only a scope assignable to ChinaAppScope supplies the manager; with any other scope the
        // field is left as it was.
        if (scope.isAssignable(ChinaAppScope.class)) { master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance(); }
    }

    /**
     * There are no static members to fill, so the body is empty.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
