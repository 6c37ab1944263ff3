/*
 * Groups a session id, merchant id, gateway URL and API version with a CreditCard.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment;

public class MasterCardSession {
    public String apiVersion;
    public CreditCard creditCard;
    public String gatewayUrl;
    public String id;
    public String merchantId;
}
