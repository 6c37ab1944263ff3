/*
 * Lists login outcome codes spaced by ten from 10 to 120, with 20 and 30 unused. getId returns the
 * code as a boxed Integer.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.enums;

import com.telsaria.china.IdEnum;

public enum LoginStatus implements IdEnum<Integer> {

    SUCCESS(10),
    LOGIN_FAILED(40),
    API_LEVEL_CONFLICT(50),
    NO_SUCH_DEVICE(60),
    FORBIDDEN_AUTH_TYPE(70),
    QUICK_ACTIVATION_CONFIRMATION_REQUIRED(80),
    SELECT_DRIVER(90),
    QUICK_ACTIVATION_COMPLETED(100),
    VEHICLE_SELECTION_REQUIRED(110),
    DRIVER_DISCONNECT_CONFIRMATION_REQUIRED(120);

    private int id;

    LoginStatus(int id) {
        this.id = id;
    }


    @Override
    public Integer getId() {
        return id;
    }
}
