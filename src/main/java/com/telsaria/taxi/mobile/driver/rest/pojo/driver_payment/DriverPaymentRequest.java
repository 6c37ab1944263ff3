/*
 * Holds a payment amount as a BigDecimal, the card to charge and whether to save that card.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment;

import java.math.BigDecimal;

public class DriverPaymentRequest {

    /**
     * Defaults to the DRIVER_APP tag, the same as SaveDriverCreditCardRequest.
     */
    public String source = "DRIVER_APP";
    public BigDecimal amount;
    public CreditCard creditCard;
    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    public Boolean saveCreditCard;

}
