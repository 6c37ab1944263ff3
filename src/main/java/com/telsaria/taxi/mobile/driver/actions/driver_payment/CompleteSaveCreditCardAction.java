/*
 * Completes a credit-card save by forwarding the stored parameter map to completeSaveCreditCard
 * and returning the transaction response. The map is captured in the constructor and is only read
 * when execute runs, after a state check.
 */
package com.telsaria.taxi.mobile.driver.actions.driver_payment;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverPaymentRestService;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CompleteSaveDriverCreditCardRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCardTransactionResponse;

import java.util.Map;

public class CompleteSaveCreditCardAction extends DriverRestAction<CreditCardTransactionResponse> {

    private Map<String, String> parameters;

    public CompleteSaveCreditCardAction(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    @Override
    protected CreditCardTransactionResponse execute(DriverRestManager rest) throws RestError {
        // Guava's checkState throws IllegalStateException when the map is null or has no entries,
        // so no request reaches the service without at least one parameter.
        Preconditions.checkState(parameters != null && !parameters.isEmpty());

        CompleteSaveDriverCreditCardRequest request = new CompleteSaveDriverCreditCardRequest();
        request.parameters = parameters;
        DriverPaymentRestService service = rest.getService(DriverPaymentRestService.class);
        return service.completeSaveCreditCard(request);
    }
}
