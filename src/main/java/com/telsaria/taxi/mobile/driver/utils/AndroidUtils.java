/*
 * Answers whether the running device is at or above a given Android API level by comparing
 * Build.VERSION.SDK_INT with the matching Build.VERSION_CODES constant. Each method is an
 * independent static check with no shared state.
 */
package com.telsaria.taxi.mobile.driver.utils;

import android.os.Build;

public class AndroidUtils {

    /**
     * True on API 33 (TIRAMISU) and later, and likewise for each lower-numbered check below.
     */
    public static boolean is33Api() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean is31Api() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean is30Api() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean is29Api() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean is28Api() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean is26Api() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean is23Api() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

}
