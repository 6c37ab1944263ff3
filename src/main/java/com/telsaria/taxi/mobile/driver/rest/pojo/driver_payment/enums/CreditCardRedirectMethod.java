/*
 * Gives the HTTP method of a redirect, GET as 0 and POST as 1. This enum has no reverse lookup
 * from id to constant.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums;

import com.telsaria.china.IdEnum;

public enum CreditCardRedirectMethod implements IdEnum<Integer> {

    GET(0),
    POST(1);

    private final int id;

    CreditCardRedirectMethod(int id) {
        this.id = id;
    }

    @Override
    public Integer getId() {
        return id;
    }

}
