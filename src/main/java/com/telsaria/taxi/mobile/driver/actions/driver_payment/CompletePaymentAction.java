/*
 * Sends a caller-supplied string map to the payment service's completeMakePayment call and returns
 * the transaction response. The map is stored at construction and is attached to a
 * CompleteDriverPayment request only when execute runs with the manager it is given.
 */
package com.telsaria.taxi.mobile.driver.actions.driver_payment;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverPaymentRestService;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CompleteDriverPayment;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCardTransactionResponse;

import java.util.Map;

public class CompletePaymentAction extends DriverRestAction<CreditCardTransactionResponse> {

    private Map<String, String> parameters;

    public CompletePaymentAction(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    @Override
    protected CreditCardTransactionResponse execute(DriverRestManager rest) throws RestError {
        CompleteDriverPayment request = new CompleteDriverPayment();
        // The map is passed on as given; unlike CompleteSaveCreditCardAction, this class does not
        // check for null or empty before the call.
        request.parameters = parameters;
        DriverPaymentRestService service = rest.getService(DriverPaymentRestService.class);
        return service.completeMakePayment(request);
    }
}
