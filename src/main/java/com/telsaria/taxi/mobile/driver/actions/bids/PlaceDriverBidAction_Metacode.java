/*
 * Jeta metacode companion for PlaceDriverBidAction: it reports the master class, checks that the
 * bid field is set, and injects the time provider from an app scope. Validation and injection read
 * and write the action's protected fields directly, so the two classes must stay in the same
 * package.
 */
package com.telsaria.taxi.mobile.driver.actions.bids;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.validate.NotNull;
import org.brooth.jeta.validate.ValidatorMetacode;

public class PlaceDriverBidAction_Metacode implements Metacode<PlaceDriverBidAction>,
        ValidatorMetacode<PlaceDriverBidAction>,
        InjectMetacode<PlaceDriverBidAction> {
    @Override
    public Class<PlaceDriverBidAction> getMasterClass() {
        return PlaceDriverBidAction.class;
    }

    @Override
    public List<String> applyValidation(final PlaceDriverBidAction master) {
        List<String> errors = new ArrayList<String>();
        NotNull validator = new NotNull();
        // Adds the validator's error description only when bid is null, so a set bid yields an
        // empty list.
        if (!validator.validate(master, master.bid, "bid")) {
            errors.add(validator.describeError());
        }
        return errors;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final PlaceDriverBidAction master) {
        // Scopes not assignable to ChinaAppScope leave timeProvider untouched.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            master.timeProvider = ((ChinaAppScope_Metacode.MetaScopeImpl)metaScope).com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
