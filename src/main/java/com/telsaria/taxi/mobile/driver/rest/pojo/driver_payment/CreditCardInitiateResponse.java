/*
 * Holds a single CreditCardRedirectData, which is the only field of this response type.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment;

public class CreditCardInitiateResponse {

    public CreditCardRedirectData redirect;

}
