/*
 * Three stop kinds with ids 0 to 2. Stop.DropoffPredicate selects stops whose type is DROP_OFF.
 */
package com.telsaria.taxi.mobile.driver.orm.entity.enums;

import com.telsaria.china.IdEnum;

public enum StopType implements IdEnum<Integer> {
    PICK_UP(0),
    DROP_OFF(1),
    STOP(2);

    private int id;

    StopType(int id) {
        this.id = id;
    }

    @Override
    public Integer getId() {
        return id;
    }
}
