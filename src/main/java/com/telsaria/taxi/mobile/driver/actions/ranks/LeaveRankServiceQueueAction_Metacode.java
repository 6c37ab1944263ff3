/*
 * Supplies validation and injection for LeaveRankServiceQueueAction. applyValidation lists one
 * NotNull description when the local id is null and returns an empty list otherwise. inject fills
 * both dbManager and timeProvider from their ChinaAppScope producers, since execute needs the
 * database for the lookup and the clock for the request.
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

public class LeaveRankServiceQueueAction_Metacode implements Metacode<LeaveRankServiceQueueAction>,ValidatorMetacode<LeaveRankServiceQueueAction> ,InjectMetacode<LeaveRankServiceQueueAction >{
    public Class<LeaveRankServiceQueueAction> getMasterClass() {
        return LeaveRankServiceQueueAction.class;
    }

    public List<String> applyValidation(final LeaveRankServiceQueueAction master) {
        List<String> errors = new ArrayList<String>();
        NotNull vld;

        vld = new NotNull();
        if (!vld.validate(master, master.id, "id")) errors.add(vld.describeError());

        return errors;
    }

    public void inject(final MetaScope<?> scope, final LeaveRankServiceQueueAction master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            // Both assignments sit under the same scope check, so either both fields are filled or
            // neither is; with neither, the local lookup in execute has no dbManager.
            master.dbManager = (((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance());
            master.timeProvider = (((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance());
        }
    }
    public void injectStatic(final MetaScope<?> scope) {

    }
}
