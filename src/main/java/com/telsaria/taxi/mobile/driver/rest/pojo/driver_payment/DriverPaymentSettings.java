/*
 * Holds one flag, driver app payment, which stays false unless it is set.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment;

public class DriverPaymentSettings {

    public boolean driverAppPaymentEnabled = false;

}
