/*
 * Groups card-provider configuration: the provider type and when a CVC is required. It also holds
 * the CSE algorithm code and public key, a payment page URL, a card init path, and Stripe keys in
 * a nested StripeProperties.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment;

import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums.CreditCardProviderType;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums.CvcMandatoryType;

public class CreditCardSettings {

    public String internalPaymentPageURL;

    public CreditCardProviderType creditCardProviderType;
    public CvcMandatoryType cvcMandatoryType;
    public String cseAlgorithmCode;
    public String csePublicKey;

    public String initCreditCardPath;

    public StripeProperties stripeProperties;

}
