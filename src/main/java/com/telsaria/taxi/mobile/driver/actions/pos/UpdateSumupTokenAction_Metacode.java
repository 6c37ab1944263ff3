/*
 * Fills the database manager and shared preferences of an UpdateSumupTokenAction from the app
 * scope.
 */
package com.telsaria.taxi.mobile.driver.actions.pos;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class UpdateSumupTokenAction_Metacode implements Metacode<UpdateSumupTokenAction>, InjectMetacode<UpdateSumupTokenAction> {

    @Override
    public Class<UpdateSumupTokenAction> getMasterClass() {
        return UpdateSumupTokenAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final UpdateSumupTokenAction master) {
        // Both fields are taken from producers of the same ChinaAppScope; a scope that is not
        // assignable to it leaves both fields as they were.
        if (scope.isAssignable(ChinaAppScope.class)) { 
			ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
			master.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
			master.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * There are no static members to fill, so the body is empty.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
