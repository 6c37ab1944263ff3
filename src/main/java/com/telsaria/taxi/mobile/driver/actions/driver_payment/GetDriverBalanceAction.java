/*
 * Fetches the driver's balance from the payment service with no arguments and returns the
 * DriverBalance it yields; the action holds no state, so each execute makes a fresh call.
 */
package com.telsaria.taxi.mobile.driver.actions.driver_payment;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverPaymentRestService;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.DriverBalance;

public class GetDriverBalanceAction extends DriverRestAction<DriverBalance> {

    @Override
    protected DriverBalance execute(DriverRestManager rest) throws RestError {
        DriverPaymentRestService service = rest.getService(DriverPaymentRestService.class);
        return service.getBalance();
    }
}
