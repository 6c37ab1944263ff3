/*
 * Fills SaveRankZoneAction's dbManager from the DbManager producer, but only when the scope is
 * assignable to ChinaAppScope. Any other scope leaves the field unchanged, and the cascadeCreate
 * in execute then has no manager. injectStatic is empty because nothing static is injected.
 */
package com.telsaria.taxi.mobile.driver.actions.ranks;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SaveRankZoneAction_Metacode implements Metacode<SaveRankZoneAction>,InjectMetacode<SaveRankZoneAction >{
    public Class<SaveRankZoneAction> getMasterClass() {
        return SaveRankZoneAction.class;
    }

    public void inject(final MetaScope<?> scope, final SaveRankZoneAction master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = (((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance());
        }
    }
    public void injectStatic(final MetaScope<?> scope) {

    }
}
