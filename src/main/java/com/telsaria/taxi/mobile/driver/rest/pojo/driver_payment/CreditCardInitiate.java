/*
 * Carries a card id or number and a session id, plus an int type that tells a payment start from a
 * card save.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment;

public class CreditCardInitiate {

    /**
     * These are the values the type field below can take: 1 for payment and 0 for save.
     */
    public static final int PAYMENT_TYPE = 1;
    public static final int SAVE_TYPE = 0;

    public String creditCardId;
    public String creditCardNumber;
    public String sessionId;
    public int type;

}
