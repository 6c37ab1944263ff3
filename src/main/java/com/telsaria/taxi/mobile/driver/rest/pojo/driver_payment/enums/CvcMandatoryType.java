/*
 * Says when a CVC is required: never, for all cards, or only for new cards, with ids 0, 1 and 2.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums;

import com.telsaria.china.IdEnum;

public enum CvcMandatoryType implements IdEnum<Integer> {

    NONE(0),
    ALL_CARDS(1),
    ONLY_NEW_CARDS(2);

    private final int id;

    CvcMandatoryType(int id) {
        this.id = id;
    }

    @Override
    public Integer getId() {
        return id;
    }
}
