/*
 * Holds a driver's debt as a BigDecimal, a DriverBalanceStatus, a free-text message and a payment
 * flag.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment;

import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums.DriverBalanceStatus;

import java.math.BigDecimal;

public class DriverBalance {

    public BigDecimal debt;
    /**
     * Starts as true, so payment counts as enabled unless a value overrides it.
     */
    public boolean paymentEnabled = true;
    public DriverBalanceStatus status;
    public String additionalMessage;

}
