/*
 * The login result: status, details, drivers, server address, system settings and vehicle
 * suggestions.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import com.telsaria.taxi.mobile.driver.orm.entity.Driver;

import java.io.Serializable;
import java.util.List;

public class LoginResponse implements Serializable {
    public int status;
    public String details;
    public List<Driver> drivers;
    public String serverUri;
    public SystemSettings settings;
    public long pingTime;
    public boolean quickActivationEnabled;
    public String adminPassword;
    public boolean autologinBySelectedDriver = false;
    public SuggestedVehicles suggestedVehicles = null;
    /**
     * -1 stays until something assigns a selection type. autologinBySelectedDriver starts false
     * and suggestedVehicles starts null.
     */
    public int availableVehicleSelectionType = -1;

    public SystemSettings getSettings() {
        return settings;
    }
}
