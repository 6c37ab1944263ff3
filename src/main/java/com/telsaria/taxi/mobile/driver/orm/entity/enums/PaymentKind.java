/*
 * Two payment kinds with final ids 1 and 2.
 */
package com.telsaria.taxi.mobile.driver.orm.entity.enums;

import com.telsaria.china.IdEnum;

public enum PaymentKind implements IdEnum<Integer> {
    MAIN(1),
    ADDITIONAL(2);

    private final int id;

    PaymentKind(int id) {
        this.id = id;
    }

    @Override
    public Integer getId() {
        return id;
    }

    /**
     * Compares ids rather than identity. Since the two ids differ, this gives the same result as
     * this == MAIN.
     */
    public boolean isMain() {
        return id == MAIN.id;
    }

    public boolean isAdditional() {
        return id == ADDITIONAL.id;
    }
}
