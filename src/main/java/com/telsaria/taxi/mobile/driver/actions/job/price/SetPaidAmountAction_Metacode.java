/*
 * Provides Jeta validation for SetPaidAmountAction. applyValidation returns an empty list when
 * jobId is set, and one NotNull message when it is null. Only jobId is checked; price and amount
 * are not validated here.
 */
package com.telsaria.taxi.mobile.driver.actions.job.price;

import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.validate.NotNull;
import org.brooth.jeta.validate.ValidatorMetacode;

public class SetPaidAmountAction_Metacode implements Metacode<com.telsaria.taxi.mobile.driver.actions.job.price.SetPaidAmountAction>, ValidatorMetacode<com.telsaria.taxi.mobile.driver.actions.job.price.SetPaidAmountAction> {

  @Override
  public Class<com.telsaria.taxi.mobile.driver.actions.job.price.SetPaidAmountAction> getMasterClass() { return com.telsaria.taxi.mobile.driver.actions.job.price.SetPaidAmountAction.class; }

  @Override
  public List<String> applyValidation(final com.telsaria.taxi.mobile.driver.actions.job.price.SetPaidAmountAction master) {
    List<String> errors = new ArrayList<String>();
    NotNull notNull = new NotNull();
    if (!notNull.validate(master, master.jobId, "jobId")) {
      errors.add(notNull.describeError());
    }
    return errors;
  }
}
