package com.telsaria.china.utils;

import com.telsaria.china.IdEnum;

/**
 * Finds enum constants by their {@link IdEnum} id.
 */
public final class IdEnumUtils {

    private IdEnumUtils() {
    }

    /**
     * @param type an enum class whose constants implement IdEnum
     * @return the constant whose id equals {@code id}, or null when there is none
     */
    public static <T> T getById(Class<T> type, Object id) {
        for (T constant : type.getEnumConstants()) {
            Object constantId = ((IdEnum<?>) constant).getId();
            if (constantId == null ? id == null : constantId.equals(id)) {
                return constant;
            }
        }
        return null;
    }
}
