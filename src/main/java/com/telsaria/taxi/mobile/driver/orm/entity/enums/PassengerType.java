/*
 * Passenger roles, each with a fixed integer id from 10 to 38 set in the constructor and returned
 * by getId.
 */
package com.telsaria.taxi.mobile.driver.orm.entity.enums;

import com.telsaria.china.IdEnum;

public enum PassengerType implements IdEnum<Integer> {
    PASSENGER(10),
    JOB_CONTACT(20),
    STOP_CONTACT(30),
    PARCEL_SENDER(33),
    PARCEL_RECEIVER(38);

    private int id;

    PassengerType(int id) {
        this.id = id;
    }

    @Override
    public Integer getId() {
        return id;
    }
}
