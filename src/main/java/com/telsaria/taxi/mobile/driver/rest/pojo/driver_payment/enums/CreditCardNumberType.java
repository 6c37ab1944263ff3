/*
 * Lists card brands, each tied to a display-style string id, and fromId maps such a string back to
 * its constant.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums;

import com.telsaria.china.IdEnum;

import javax.annotation.Nullable;

public enum CreditCardNumberType implements IdEnum<String>{

    DEFAULT("Default"),
    MASTERCARD("Mastercard"),
    VISA("Visa"),
    AMEX("American Express"),
    MAESTRO("Maestro");

    private final String id;

    CreditCardNumberType(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Scans values() in order and matches exactly, so a case mismatch like "visa" gives null, as
     * does any unknown string. A null id also gives null, because each constant's id is non-null
     * and equals(null) is false.
     */
    @Nullable
    public static CreditCardNumberType fromId(String id) {
        for (CreditCardNumberType type : values()) {
            if (type.id.equals(id)) return type;
        }
        return null;
    }

}
