/*
 * Holds two Stripe strings, a public key and a connected account, with no logic.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment;

public class StripeProperties {

    public String connectedAccount;
    public String publicKey;

}
