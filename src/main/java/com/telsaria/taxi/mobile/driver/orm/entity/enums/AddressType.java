/*
 * Address kinds, each bound through the constructor to a fixed integer id from 0 to 4 that getId
 * returns, independent of declaration order.
 */
package com.telsaria.taxi.mobile.driver.orm.entity.enums;

import com.telsaria.china.IdEnum;

public enum AddressType implements IdEnum<Integer> {
    ADDRESS(0),
    AIRPORT(1),
    TRAIN(2),
    SHIP(3),
    W3W(4);

    private int id;

    AddressType(int id) {
        this.id = id;
    }

    @Override
    public Integer getId() {
        return id;
    }
}
