/*
 * Extends the driver app start-up so that, after the base initialisation, the MD5 encryption
 * preference is switched on.
 */
package com.telsaria.taxi.mobile.driver.pewin.app;

import com.telsaria.taxi.mobile.driver.app.DriverApp;
import com.telsaria.taxi.mobile.driver.pewin.R;

public class PewinDriverApp extends DriverApp {

    @Override
    public void init() {
        super.init();
        // Writes only when the flag is unset or false, since a missing key reads as false.
        if (!prefs.getBoolean(getString(R.string.settings_others_md5Encryption_key), false)) {
            prefs.edit().putBoolean(getString(R.string.settings_others_md5Encryption_key), true).apply();
        }
    }

}
