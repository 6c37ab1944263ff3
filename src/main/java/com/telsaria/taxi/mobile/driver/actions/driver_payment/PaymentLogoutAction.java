/*
 * Logs the driver out of the payment service through its own REST client with a 5000 ms timeout,
 * and returns the server's Boolean after logging a warning when it is not true.
 */
package com.telsaria.taxi.mobile.driver.actions.driver_payment;

import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverPaymentRestService;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;

import java.util.concurrent.TimeUnit;

public class PaymentLogoutAction extends DriverRestAction<Boolean> {

  protected Logger logger;

  @Override
  protected Boolean execute(DriverRestManager manager) throws RestError {
    ignoreRestNetworkError = true;
    manager.disable();
    // The client is built on the manager's current endpoint after disable() has been called, and
    // the fourth argument is false.
    Boolean res = manager.create(manager.getEndpoint(), 5000, TimeUnit.MILLISECONDS, false)
        .getService(DriverPaymentRestService.class).logout();
    // The warning covers any result other than true, and the value is returned unchanged either
    // way.
    if (BooleanUtils.isNotTrue(res)) {
      logger.w("Can't logout from server. Service result is not true.");
    }
    return res;
  }
}
