/*
 * Adds billing, expiry, holder, issue, security and session fields to the id, type and number
 * inherited from ShortCreditCard. All of these are plain strings, including the expiry month and
 * year.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment;

public class CreditCard extends ShortCreditCard {

    public String billingAddress;
    public String billingPostcode;
    public String encryptedDetails;
    public String expiryMonth;
    public String expiryYear;
    public String holderName;
    public String issueNumber;
    public String securityNumber;
    public String sessionId;
    public String validFrom;

}
