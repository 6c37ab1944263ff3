/*
 * Navigation choices whose string id equals the constant name.
 */
package com.telsaria.taxi.mobile.driver.orm.entity.enums;

import com.telsaria.china.IdEnum;

public enum NavigationType implements IdEnum<String> {
    GOOGLE_MAPS("GOOGLE_MAPS"),
    WAZE("WAZE");

    private String id;

    NavigationType(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Linear scan with a case-sensitive equals, so "WAZE" finds WAZE but "waze" gives null. A null
     * or unknown id returns null rather than throwing.
     */
    public static NavigationType fromId(String id) {
        if (id == null) return null;
        for (NavigationType type : values())
            if (id.equals(type.id))
                return type;

        return null;
    }
}
