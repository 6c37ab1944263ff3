/*
 * Two card modes, ADD_CARD and MAKE_PAYMENT, as enum constants.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.driver_payment;

public enum CreditCardMode {
    ADD_CARD, MAKE_PAYMENT
}
