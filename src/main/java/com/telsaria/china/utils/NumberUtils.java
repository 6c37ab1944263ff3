package com.telsaria.china.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.ParseException;

/**
 * Rounding and lenient parsing of numbers typed by the user.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /**
     * Rounds half up to the given number of decimal places.
     */
    public static double round(double value, int places) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * @return the text without its superfluous leading zeros ("007" gives "7", "00.5" gives
     * "0.5"), or null when there are none to remove
     */
    public static String removeLeadingZero(String text) {
        if (text == null) {
            return null;
        }
        int start = 0;
        while (start < text.length() - 1 && text.charAt(start) == '0'
                && Character.isDigit(text.charAt(start + 1))) {
            start++;
        }
        return start == 0 ? null : text.substring(start);
    }

    /**
     * Parses the text in the default locale's number format.
     *
     * @return the value, or 0 when the text is not a number
     */
    public static double parseDoubleOrZero(String text) {
        if (StringUtils.isBlank(text)) {
            return 0d;
        }
        try {
            return NumberFormat.getInstance().parse(text.trim()).doubleValue();
        } catch (ParseException e) {
            return 0d;
        }
    }

    /**
     * Parses the text accepting both '.' and ',' as the decimal separator.
     *
     * @return the value, or 0 when the text is not a number
     */
    public static Double parseDoubleIgnoreLocaleOrZero(String text) {
        if (StringUtils.isBlank(text)) {
            return 0d;
        }
        try {
            return Double.parseDouble(text.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public static boolean isNullOrZero(Integer value) {
        return value == null || value == 0;
    }
}
