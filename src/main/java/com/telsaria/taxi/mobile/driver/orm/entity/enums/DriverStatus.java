/*
 * Driver states with spaced integer ids from 0 to 60. Each id is fixed per constant and returned
 * by getId, so it does not depend on declaration order or ordinal.
 */
package com.telsaria.taxi.mobile.driver.orm.entity.enums;

import com.telsaria.china.IdEnum;

public enum DriverStatus implements IdEnum<Integer> {
    UNKNOWN(0),
    OFFLINE(10),
    ONLINE(20),
    RANK(30),
    ON_BREAK(40),
    CHARGING(45),
    GOING_HOME(50),
    RESERVED_FOR_ALLOCATION(54),
    DOING_JOB(60);

    private int id;

    DriverStatus(int id) {
        this.id = id;
    }

    @Override
    public Integer getId() {
        return id;
    }
}
