/*
 * Logs a stored driver in again, but only when a working REST URI exists and a logged-in driver
 * key is in the preferences; otherwise it returns null without any request. It runs a nested
 * LoginAction when a username is stored, and a DeviceIdLoginAction when none is. It rethrows the
 * nested action's errors. On a non-SUCCESS status it deletes the stored login data, so later calls
 * stop retrying.
 */
package com.telsaria.taxi.mobile.driver.actions.login;

import android.content.SharedPreferences;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.enums.LoginStatus;
import com.telsaria.taxi.mobile.driver.utils.RestHelper;

/**
 * Logs in again with the stored credentials or the device id if a driver is stored as logged in.
 */
public class ReloginAction extends DriverRestAction<LoginResponse> {
    protected Logger logger;

    protected SharedPreferences prefs;
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    @Override
    protected LoginResponse execute(DriverRestManager rest) throws RestError {
        // A null return means no attempt was made, which is not the same as a failed login.
        if (RestHelper.getWorkingUri() == null || !prefs.contains("LOGGED_IN_DRIVER")) {
            return null;
        }
        rest.disable();
        RestActionResult<LoginResponse> res;
        if (prefs.contains("LOGGED_IN_USERNAME")) {
            // The username comes from the plain preferences and the password from the encrypted
            // ones; a missing password is passed as null.
            res = executeAction(
                    new LoginAction(prefs.getString("LOGGED_IN_USERNAME", null), encryptedPrefsProvider.getPrefs().getString("LOGGED_IN_PASSWORD", null)));
        } else {
            res = executeAction(new DeviceIdLoginAction());
        }
        // Network errors are checked before server errors, and either one aborts the action. The
        // status check below therefore runs only on a response that actually arrived.
        if (res.networkError != null) {
            throw res.networkError;
        } else if (res.serverError != null) {
            throw res.serverError;
        } else if (res.value.status != LoginStatus.SUCCESS.getId()) {
            logger.w("can't relogin, clear logged in data");
            // Removing LOGGED_IN_DRIVER makes the next call return null at the first check. A
            // rejected relogin is not repeated on later runs.
            prefs.edit()
                    .remove("LOGGED_IN_DRIVER")
                    .remove("LOGGED_IN_USERNAME")
                    .apply();
            encryptedPrefsProvider.getPrefs().edit().remove("LOGGED_IN_PASSWORD").apply();
        }
        // A non-success response is still returned so the caller can read its status.
        return res.value;
    }
}
