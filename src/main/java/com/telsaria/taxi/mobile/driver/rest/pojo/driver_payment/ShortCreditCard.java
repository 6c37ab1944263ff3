/*
 * Minimal card view with a UUID, type and number. It is Serializable and is the base class that
 * CreditCard extends.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment;

import java.io.Serializable;
import java.util.UUID;

public class ShortCreditCard implements Serializable {

    public UUID id;
    public String type;
    public String number;

}
