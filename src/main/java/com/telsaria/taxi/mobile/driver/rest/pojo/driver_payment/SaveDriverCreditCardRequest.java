/*
 * Pairs a full CreditCard with a source tag that defaults to DRIVER_APP.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment;

public class SaveDriverCreditCardRequest {

    public String source = "DRIVER_APP";
    public CreditCard creditCard;

}
