/*
 * Login credentials with an optional callsign list and the device description sent at login.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.util.List;

public class LoginRequest {
    public String login;
    public String password;
    public List<String> callsigns = null;
    public DeviceIdentifier deviceIdentifier;

    public LoginRequest() {
    }

    public LoginRequest(String login, String password, DeviceIdentifier deviceIdentifier) {
        this.login = login;
        this.password = password;
        this.deviceIdentifier = deviceIdentifier;
    }

    /**
     * callsigns must not be null, since isEmpty is called on it. An empty list is stored as null,
     * the same value the three-argument constructor leaves.
     */
    public LoginRequest(String login, List<String> callsigns,String password, DeviceIdentifier deviceIdentifier) {
        this.login = login;
        this.callsigns = callsigns.isEmpty() ? null : callsigns;
        this.password = password;
        this.deviceIdentifier = deviceIdentifier;
    }
}
