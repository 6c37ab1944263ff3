/*
 * Lists the ways to choose a vehicle: from a list, by QR scan, or either. Ids are spaced by ten:
 * 10, 20 and 30.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.enums;

import com.telsaria.china.IdEnum;

public enum AvailableVehicleSelectionMode implements IdEnum<Integer> {
    SELECT_FROM_LIST(10),
    SCAN_QR_CODE(20),
    SELECT_OR_SCAN(30);

    private final int id;

    AvailableVehicleSelectionMode(int id) {
        this.id = id;
    }

    @Override
    public Integer getId() {
        return id;
    }
}
