package com.telsaria.china.utils;

import com.telsaria.china.meta.MetaHelper;

/**
 * Toasts made with the application context, for code that has no Context at hand.
 */
public final class Toast {

    private Toast() {
    }

    public static android.widget.Toast makeText(int resId, int duration) {
        return android.widget.Toast.makeText(MetaHelper.context(), resId, duration);
    }
}
