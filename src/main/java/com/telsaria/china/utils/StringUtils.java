package com.telsaria.china.utils;

/**
 * Null-safe String tests.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    /**
     * @return true for null, empty or white-space-only strings
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static boolean isNotBlank(String value) {
        return !isBlank(value);
    }

    /**
     * Cuts the text to at most {@code maxLength} characters, keeping the first characters and the
     * last {@code tailLength} characters, joined by "...". A null text stays null.
     */
    public static String limitText(String text, int maxLength, int tailLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        String ellipsis = "...";
        int headLength = Math.max(0, maxLength - tailLength - ellipsis.length());
        return text.substring(0, headLength) + ellipsis + text.substring(text.length() - tailLength);
    }
}
