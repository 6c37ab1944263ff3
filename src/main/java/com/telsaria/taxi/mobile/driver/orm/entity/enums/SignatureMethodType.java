/*
 * Signature capture methods whose string id equals the constant name.
 */
package com.telsaria.taxi.mobile.driver.orm.entity.enums;

import com.telsaria.china.IdEnum;

public enum SignatureMethodType implements IdEnum<String> {
    SIGNATURE("SIGNATURE"),
    PHOTO("PHOTO");

    private String id;

    SignatureMethodType(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
