/*
 * Lists the results of performing an instruction: OK, OUT_OF_SYNC or ALREADY_COMMITTED, with ids 1
 * to 3 and no zero.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.enums;

import com.telsaria.china.IdEnum;

public enum PerformInstructionResultStatus implements IdEnum<Integer> {
    OK(1),
    OUT_OF_SYNC(2),
    ALREADY_COMMITTED(3);

    private int id;

    PerformInstructionResultStatus(int id) {
        this.id = id;
    }


    @Override
    public Integer getId() {
        return id;
    }
}
