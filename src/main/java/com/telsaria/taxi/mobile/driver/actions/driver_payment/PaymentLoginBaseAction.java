/*
 * Logs in to the payment back end by trying each configured server in turn. Server URIs come from
 * a semicolon-separated preference; for each one, a manager with the login timeout is derived and
 * handed to the subclass's doLogin. The first attempt that returns without throwing ends the loop,
 * and its settings are saved to preferences for later payment actions. logger, resources and prefs
 * are supplied by PaymentLoginBaseAction_Metacode and must be set before execute.
 */
package com.telsaria.taxi.mobile.driver.actions.driver_payment;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.pojo.DeviceIdentifier;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCardSettings;
import com.telsaria.taxi.mobile.driver.rest.pojo.enums.LoginStatus;
import com.telsaria.taxi.mobile.driver.utils.RestHelper;

import java.util.concurrent.TimeUnit;

public abstract class PaymentLoginBaseAction extends DriverRestAction<LoginResponse> {

    protected Logger logger;

    protected Resources resources;
    protected SharedPreferences prefs;

    @Override
    protected LoginResponse execute(DriverRestManager rest) throws RestError {
        // Sets the flag inherited from DriverRestAction before any request is made.
        ignoreRestNetworkError = true;
        LoginResponse response = null;
        DeviceIdentifier deviceIdentifier = new DeviceIdentifier.Builder()
                .build();

        String uriPrefsKey = resources.getString(R.string.settings_connection_server_uri_key);
        String serversString = prefs.getString(uriPrefsKey, "");
        // For example "s1;s2" gives two candidates, tried in that order; an empty preference gives
        // a single empty string, which is passed to formatServerUri like any other entry.
        String[] serverUris = serversString.split(";");

        int loginTimeoutSec = resources.getInteger(R.integer.loginTimeoutSec);

        // Keeps the field's manager from before the loop, so that a successful login can also
        // point it at the winning endpoint.
        DriverRestManager baseRest = this.rest;

        for (String serverUri : serverUris) {
            String formattedServerUri = RestHelper.formatServerUri(serverUri);
            // Entries that formatServerUri turns into null are skipped without an attempt.
            if (formattedServerUri == null) {
                continue;
            }
            String endpoint = formattedServerUri + "/driver-ws";
            // The rest parameter is reassigned, so each attempt derives from the previous
            // attempt's manager; copying it into this.rest leaves the field holding the last
            // manager tried.
            rest = rest.create(endpoint, loginTimeoutSec, TimeUnit.SECONDS, true);
            this.rest = rest;
            rest.enable();
            try {
                response = doLogin(rest, deviceIdentifier);
                // A null response still reaches the break below, but nothing is saved, and after
                // the loop it leads to the network error.
                if (response != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    // Only on SUCCESS is the server remembered and both the original and the new
                    // manager pointed at its /driver-ws endpoint; other statuses still end the
                    // loop without trying further servers.
                    if (response.status == LoginStatus.SUCCESS.getId()) {
                        editor.putString("LOGGED_IN_SERVER", formattedServerUri);
                        baseRest.setEndpoint(endpoint);
                        rest.setEndpoint(endpoint);
                    }
                    // Currency and card settings are stored whatever the status. The card keys
                    // read by MakePaymentAction are rewritten only when creditCardSettings is
                    // present; otherwise earlier values remain.
                    if (response.settings != null) {
                        editor.putString("CURRENCY_SYMBOL", response.settings.currencySymbol)
                                .putString("CURRENCY_FORMAT_STRING",
                                        response.settings.currencyFormatString);
                        CreditCardSettings creditCardSettings = response.settings.creditCardSettings;
                        if (creditCardSettings != null) {
                            editor.putInt("CVC_MANDATORY_TYPE",
                                    creditCardSettings.cvcMandatoryType.getId())
                                    .putInt("CREDIT_CARD_PROVIDER_TYPE",
                                            creditCardSettings.creditCardProviderType.getId())
                                    .putString("SCE_ALGORITHM_CODE",
                                            creditCardSettings.cseAlgorithmCode)
                                    .putString("CSE_PUBLIC_KEY",
                                            creditCardSettings.csePublicKey);
                        }
                    }
                    // Under SharedPreferences semantics, apply updates the in-memory values at
                    // once and writes to disk in the background.
                    editor.apply();
                }
                break;
            } catch (Throwable e) {
                // Throwables from doLogin or from the preference writes are logged, and the loop
                // moves on to the next server.
                logger.w("failed to login to server: %s. error: %s", formattedServerUri,
                        e.getMessage());
            }
        }

        // Null here means no attempt produced a response, for example when every attempt threw.
        if (response == null) {
            throw new RestNetworkError("failed to connect to any server");
        }

        return response;
    }

    /**
     * Subclasses make one login call against the manager they are given. A throw moves on to the
     * next server, while a null return ends the search and leads to the network error.
     */
    protected abstract LoginResponse doLogin(DriverRestManager rest, DeviceIdentifier deviceIdentifier)
            throws RestError;
}
