/*
 * Asks the payment service to delete one stored credit card, identified by the UUID given at
 * construction, and returns the service's Boolean result.
 */
package com.telsaria.taxi.mobile.driver.actions.driver_payment;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverPaymentRestService;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.DeleteCreditCardRequest;

import java.util.UUID;

public class DeleteCreditCardAction extends DriverRestAction<Boolean> {

    private UUID id;

    public DeleteCreditCardAction(UUID creditCardId) {
        id = creditCardId;
    }

    @Override
    protected Boolean execute(DriverRestManager rest) throws RestError {
        DeleteCreditCardRequest request = new DeleteCreditCardRequest();
        // The UUID is copied onto the request as is; a null id is not rejected before the call.
        request.id = id;
        DriverPaymentRestService service = rest.getService(DriverPaymentRestService.class);
        return service.deleteCreditCard(request);
    }
}
