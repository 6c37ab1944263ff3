/*
 * Adds a numeric source, defaulting to 1, to the fields of LoginRequest.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment;

import com.telsaria.taxi.mobile.driver.rest.pojo.LoginRequest;

public class LoginCredentials extends LoginRequest {

    public int source = 1;

}
