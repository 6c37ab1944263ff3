/*
 * Lists card provider kinds with int ids 0 to 5, and fromId maps an id back to its constant.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums;

import com.telsaria.china.IdEnum;

public enum CreditCardProviderType implements IdEnum<Integer> {

    PLAIN(0),
    CSE(1),
    EPP_NEW(2),
    EPP_ALL(3),
    CUSTOM(4),
    STRIPE(5);

    private final int id;

    CreditCardProviderType(int id) {
        this.id = id;
    }

    @Override
    public Integer getId() {
        return id;
    }

    /**
     * Scans values() for an equal int. Any id outside 0 to 5, such as 6, returns null, so callers
     * must handle a null result.
     */
    public static CreditCardProviderType fromId(int id) {
        for (CreditCardProviderType item : values()) {
            if (item.id == id) return item;
        }
        return null;
    }

}
