/*
 * Jeta metacode for ReceiveDriverBidAction that reports its master class and checks that bid is
 * set; unlike the place-bid metacode, it injects nothing.
 */
package com.telsaria.taxi.mobile.driver.actions.bids;

import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.validate.NotNull;
import org.brooth.jeta.validate.ValidatorMetacode;

public class ReceiveDriverBidAction_Metacode implements Metacode<ReceiveDriverBidAction>,
        ValidatorMetacode<ReceiveDriverBidAction> {
    @Override
    public Class<ReceiveDriverBidAction> getMasterClass() {
        return ReceiveDriverBidAction.class;
    }

    @Override
    public List<String> applyValidation(final ReceiveDriverBidAction master) {
        List<String> errors = new ArrayList<String>();
        NotNull validator = new NotNull();
        // One error description is added only when bid is null; otherwise the returned list is
        // empty.
        if (!validator.validate(master, master.bid, "bid")) {
            errors.add(validator.describeError());
        }
        return errors;
    }
}
