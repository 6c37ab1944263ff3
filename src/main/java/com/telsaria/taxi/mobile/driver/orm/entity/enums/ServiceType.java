/*
 * Two service kinds with fixed integer ids 10 and 20, returned by getId.
 */
package com.telsaria.taxi.mobile.driver.orm.entity.enums;

import com.telsaria.china.IdEnum;

public enum ServiceType implements IdEnum<Integer> {

    PASSENGER(10),
    DELIVERY(20);

    private int id;

    ServiceType(int id) {
        this.id = id;
    }

    @Override
    public Integer getId() {
        return id;
    }
}
