/*
 * Supplies validation and injection for GetRankZoneAction. applyValidation returns error
 * descriptions: the list is empty when zoneId is set and holds one NotNull message when it is
 * null. inject assigns dbManager from the ChinaAppScope producer only when the scope is assignable
 * to ChinaAppScope, and otherwise leaves it untouched. injectStatic has no static members to fill.
 */
package com.telsaria.taxi.mobile.driver.actions.ranks;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.validate.NotNull;
import org.brooth.jeta.validate.ValidatorMetacode;

public class GetRankZoneAction_Metacode implements Metacode<GetRankZoneAction>,ValidatorMetacode<GetRankZoneAction> ,InjectMetacode<GetRankZoneAction >{
    public Class<GetRankZoneAction> getMasterClass() {
        return GetRankZoneAction.class;
    }

    public List<String> applyValidation(final GetRankZoneAction master) {
        List<String> errors = new ArrayList<String>();
        NotNull vld;

        // A fresh NotNull is used for the check, and describeError is read right after validate,
        // so the message belongs to this zoneId check; with one checked field the list holds at
        // most one entry.
        vld = new NotNull();
        if (!vld.validate(master, master.zoneId, "zoneId")) errors.add(vld.describeError());

        return errors;
    }

    public void inject(final MetaScope<?> scope, final GetRankZoneAction master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = (((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance());
        }
    }
    public void injectStatic(final MetaScope<?> scope) {

    }
}
