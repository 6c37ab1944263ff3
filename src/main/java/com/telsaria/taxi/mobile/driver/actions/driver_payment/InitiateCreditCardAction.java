/*
 * Starts a credit-card flow by posting a CreditCardInitiate request to a path read from shared
 * preferences. The card id, card number, session id and mode fixed at construction fill the
 * request. prefs must be set by InitiateCreditCardAction_Metacode before execute runs. Without a
 * stored path no call is made and an empty response is returned.
 */
package com.telsaria.taxi.mobile.driver.actions.driver_payment;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverPaymentRestService;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCardInitiate;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCardInitiateResponse;
import com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.CreditCardMode;

import java.util.UUID;

public class InitiateCreditCardAction extends DriverRestAction<CreditCardInitiateResponse> {

    private final UUID creditCardId;
    private final String creditCardNumber;
    private final CreditCardMode creditCardMode;
    private final String sessionId;

    /**
     * Populated by the generated injector, not by the constructor; execute reads it directly, so
     * injection must happen first.
     */
    protected SharedPreferences prefs;

    public InitiateCreditCardAction(UUID creditCardId, String creditCardNumber, String sessionId, CreditCardMode
            creditCardMode) {
        this.creditCardId = creditCardId;
        this.creditCardNumber = creditCardNumber;
        this.sessionId = sessionId;
        this.creditCardMode = creditCardMode;
    }

    @Override
    protected CreditCardInitiateResponse execute(DriverRestManager rest) throws RestError {
        // TextUtils.isEmpty is true for both null and "", so a missing or blank
        // INIT_CREDIT_CARD_PATH skips the request entirely.
        String path = prefs.getString("INIT_CREDIT_CARD_PATH", null);
        if (!TextUtils.isEmpty(path)) {
            CreditCardInitiate request = new CreditCardInitiate();
            // ADD_CARD maps to type 0 and MAKE_PAYMENT to type 1; any other mode leaves type
            // unset. A null mode throws NullPointerException at the switch.
            switch (creditCardMode) {
                case ADD_CARD:
                    request.type = 0;
                    break;
                case MAKE_PAYMENT:
                    request.type = 1;
                    break;
            }

            // Only non-null inputs are copied, so absent values stay at the request's defaults;
            // the UUID is sent in its string form.
            if (creditCardId != null) {
                request.creditCardId = creditCardId.toString();
            }

            if (creditCardNumber != null) {
                request.creditCardNumber = creditCardNumber;
            }

            if (sessionId != null) {
                request.sessionId = sessionId;
            }

            DriverPaymentRestService service = rest.getService(DriverPaymentRestService.class);
            return service.creditCardInitiate(path, request);
        }

        // When no path is configured, callers get a fresh, unpopulated response rather than null.
        return new CreditCardInitiateResponse();
    }
}
