package com.telsaria.china.utils;

/**
 * Null-safe tests of Boolean values.
 */
public final class BooleanUtils {

    private BooleanUtils() {
    }

    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    /**
     * @return true for false and for null
     */
    public static boolean isNotTrue(Boolean value) {
        return !isTrue(value);
    }

    /**
     * @return true only for an explicit false
     */
    public static boolean isFalse(Boolean value) {
        return Boolean.FALSE.equals(value);
    }
}
