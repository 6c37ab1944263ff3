/*
 * Engine powering kinds with final ids 0 and 1, set in the constructor and returned by getId.
 */
package com.telsaria.taxi.mobile.driver.orm.entity.enums;

import com.telsaria.china.IdEnum;

public enum VehicleEnginePoweringType implements IdEnum<Integer> {

    INTERNAL_COMBUSTION(0),
    ELECTRIC(1);

    private final int id;

    VehicleEnginePoweringType(int id) {
        this.id = id;
    }

    @Override
    public Integer getId() {
        return id;
    }
}
