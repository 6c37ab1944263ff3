/*
 * Reports to the job REST service what was paid for a job. With no split payment types, it sends
 * one request with the given amount and the price's single payment type code. With split types, it
 * sends one request for each type marked payInCar, using that type's own amount.
 */
package com.telsaria.taxi.mobile.driver.actions.job.price;

import com.google.android.gms.common.util.CollectionUtils;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.telsaria.taxi.mobile.driver.orm.entity.SplittedPaymentType;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.JobRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.SetPaidAmountRequest;

import java.util.UUID;

public class SetPaidAmountAction extends DriverRestAction<Void> {

  protected UUID jobId;
  protected double amount;
  protected Price price;

  public SetPaidAmountAction(UUID jobId, double amount, Price price) {
    this.jobId = jobId;
    this.amount = amount;
    this.price = price;
  }

  @Override
  protected Void execute(DriverRestManager rest) throws RestError {
    // In this branch price.paymentType is read directly, so the price must carry a single payment
    // type.
    if (CollectionUtils.isEmpty(price.paymentTypes)) {
      rest.getService(JobRestService.class).setPaidAmount(new SetPaidAmountRequest(jobId, amount, price.paymentType.code));
    } else {
      // Example: split types A of 10 with payInCar set and B of 15 without it produce one request,
      // for 10 with A's code. The amount argument is not used in this branch. Requests go out one
      // at a time, and a RestError stops the remaining ones.
      for (SplittedPaymentType paymentType : price.paymentTypes) {
        if (BooleanUtils.isTrue(paymentType.paymentType.payInCar)) {
          rest.getService(JobRestService.class).setPaidAmount(new SetPaidAmountRequest(jobId, paymentType.amount.doubleValue(), paymentType.paymentType.code));
        }
      }
    }
    return null;
  }
}
