/*
 * Stability issue kinds used by StabilityIssue rows, with spaced ids from 10 to 4000 fixed per
 * constant.
 */
package com.telsaria.taxi.mobile.driver.orm.entity.enums;

import com.telsaria.china.IdEnum;

public enum  StabilityIssueType implements IdEnum<Integer> {

    NETWORK(10), SERVER(20), GPS_OFF(100), GPS_UNAVAILABLE(200), CLEAR_DATA_ACTION(1000), SOFT_CLEAR_DATA_ACTION(1100),
    RAISE_EMERGENCY_ISSUE(2000), GCM_NOT_REGISTERED(3000), DEVICE_REBOOTED(4000);
    /**
     * Boxed once in the constructor, so getId returns the stored Integer without boxing on each
     * call.
     */
    private Integer id;

    StabilityIssueType(int id) {
        this.id = id;
    }

    @Override
    public Integer getId() {
        return this.id;
    }
}
