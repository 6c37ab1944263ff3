/*
 * Lists the stages from which a journey is shown, with ids 0 to 3 that match ordinal() order.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.enums;

import com.telsaria.china.IdEnum;

public enum ShowJourneyLevel implements IdEnum<Integer> {

    ALWAYS(0),
    AFTER_ACCEPT(1),
    AFTER_AT_PICKUP(2),
    AFTER_POB(3);

    private int id;

    ShowJourneyLevel(int id) {
        this.id = id;
    }

    @Override
    public Integer getId() {
        return id;
    }
}
