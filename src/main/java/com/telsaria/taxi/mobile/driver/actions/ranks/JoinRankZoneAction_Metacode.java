/*
 * Supplies validation and injection for JoinRankZoneAction. applyValidation returns an empty list
 * when rankId is set and one NotNull description when it is null. inject fills timeProvider from
 * the TimeProvider producer only when the scope is assignable to ChinaAppScope. Without that scope
 * the field keeps its value, and execute would have no time source for the request.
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

public class JoinRankZoneAction_Metacode implements Metacode<JoinRankZoneAction>,ValidatorMetacode<JoinRankZoneAction> ,InjectMetacode<JoinRankZoneAction >{
    public Class<JoinRankZoneAction> getMasterClass() {
        return JoinRankZoneAction.class;
    }

    public List<String> applyValidation(final JoinRankZoneAction master) {
        List<String> errors = new ArrayList<String>();
        NotNull vld;

        vld = new NotNull();
        // validate and describeError are called on the same NotNull instance, so the added message
        // describes this rankId check; one checked field means at most one entry.
        if (!vld.validate(master, master.rankId, "rankId")) errors.add(vld.describeError());

        return errors;
    }

    public void inject(final MetaScope<?> scope, final JoinRankZoneAction master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.timeProvider = (((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance());
        }
    }
    public void injectStatic(final MetaScope<?> scope) {

    }
}
