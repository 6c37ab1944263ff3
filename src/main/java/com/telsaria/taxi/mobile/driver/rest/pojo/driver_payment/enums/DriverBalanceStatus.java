/*
 * Lists balance states whose string ids equal their constant names, so getId returns the same text
 * as name(). The id field is not final, but only the constructor sets it.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums;

import com.telsaria.china.IdEnum;

public enum DriverBalanceStatus implements IdEnum<String> {

    UNKNOWN("UNKNOWN"),
    NEW("NEW"),
    CONFIRMED("CONFIRMED"),
    SCHEDULED_FOR_CALCULATION("SCHEDULED_FOR_CALCULATION"),
    SCHEDULED_FOR_CONFIRMATION("SCHEDULED_FOR_CONFIRMATION"),
    PREDICTED("PREDICTED");

    private String id;

    DriverBalanceStatus(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
