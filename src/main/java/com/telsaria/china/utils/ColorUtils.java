package com.telsaria.china.utils;

import android.graphics.Color;

import com.google.maps.android.heatmaps.Gradient;

/**
 * Colour schemes shared by the map screens.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * @return heat-map gradient from green (low) through yellow to red (high)
     */
    public static Gradient getHeatGradient() {
        int[] colors = {Color.rgb(102, 225, 0), Color.rgb(255, 235, 0), Color.rgb(255, 0, 0)};
        float[] startPoints = {0.2f, 0.6f, 1f};
        return new Gradient(colors, startPoints);
    }
}
