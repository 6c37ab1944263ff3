/*
 * Bundles a CreditCardTransactionStatus with the short card view and redirect data, both of which
 * are Serializable types.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment;

import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums.CreditCardTransactionStatus;

public class CreditCardTransactionResponse {

    public ShortCreditCard creditCard;
    public CreditCardRedirectData redirect;
    public CreditCardTransactionStatus status;

}
