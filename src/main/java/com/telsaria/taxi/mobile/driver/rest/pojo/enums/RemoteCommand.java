/*
 * Lists remote command codes numbered 1 to 15 in declaration order, so each id equals ordinal()
 * plus one. getId returns that number boxed.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.enums;

import com.telsaria.china.IdEnum;

public enum RemoteCommand implements IdEnum<Integer> {

    EXIT(1),
    CLEAR_DATA(2),
    CLEAR_INSTRUCTIONS(3),
    DEVICE_INFO(4),
    GET_LOGS(5),
    UPDATE_APP(6),
    SELECT_TABLE(7),
    EXECUTE_SQL(8),
    SET_GPS_POSITION(9),
    SIMULATE_DRIVING(10),
    SET_PROPERTY(11),
    GET_POSITION(12),
    SHOW_NOTIFICATION(13),
    EXECUTE_PROCESS(14),
    GET_DEVICE_SETTINGS(15);

    private int id;

    RemoteCommand(int id) {
        this.id = id;
    }

    @Override
    public Integer getId() {
        return id;
    }
}
