/*
 * Turns the driver's card details into a Stripe PaymentMethod. init must be called first to create
 * the Stripe client from a publishable key and an optional connected account id. startSession then
 * sends the card and delivers the result to the caller's callback.
 */
package com.telsaria.taxi.mobile.driver.app.payment;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCard;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

import javax.annotation.Nullable;

public class StripeCCProviderManager {

    private Stripe stripe;

    public void init(String publishableKey, @Nullable String stripeAccountId) {
        // Only the first call creates the client, so keys passed to later calls are ignored.
        if (stripe == null) {
            stripe = new Stripe(MetaHelper.app(), publishableKey, stripeAccountId);
        }
    }

    public void startSession(CreditCard creditCard, ApiResultCallback<PaymentMethod> callback) {
        // Expiry month and year are stored as strings and parsed here. For example "07" becomes 7,
        // and a value that is not numeric throws NumberFormatException before any request is made.
        PaymentMethodCreateParams.Card methodCard = new PaymentMethodCreateParams.Card(
                creditCard.number,
                Integer.parseInt(creditCard.expiryMonth),
                Integer.parseInt(creditCard.expiryYear),
                creditCard.securityNumber,
                null, null
        );

        PaymentMethodCreateParams params = PaymentMethodCreateParams.create(methodCard);

        // Requires init to have run, since stripe is otherwise null. The call returns at once and
        // the outcome arrives through callback.
        stripe.createPaymentMethod(params, callback);
    }
}
