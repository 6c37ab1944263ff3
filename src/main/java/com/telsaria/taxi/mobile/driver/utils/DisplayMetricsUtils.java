package com.telsaria.taxi.mobile.driver.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Sizes from the display the system resources describe, so no Context is needed. The screen sizes
 * are those of the current orientation.
 */
public class DisplayMetricsUtils {

    private DisplayMetricsUtils() {
    }

    /**
     * Rounds to the nearest pixel; for example 16 dp on a density of 2.625 gives 42 px.
     */
    public static int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics()));
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    private static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
