package com.telsaria.china.utils;

import com.google.android.gms.maps.model.LatLng;

/**
 * Distances on the earth's surface (haversine formula), in meters.
 */
public final class GeoUtils {

    private static final double EARTH_RADIUS_M = 6371008.8d;

    private GeoUtils() {
    }

    public static double calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static double calculateDistance(LatLng first, LatLng second) {
        return calculateDistance(first.latitude, first.longitude, second.latitude, second.longitude);
    }

    /**
     * @return true when the point lies within {@code radius} meters of the center
     */
    public static boolean isInArea(LatLng center, LatLng point, int radius) {
        return calculateDistance(center, point) <= radius;
    }

    /**
     * @return true when the point lies farther than {@code radius} meters from the center
     */
    public static boolean isOutOfArea(LatLng center, LatLng point, int radius) {
        return !isInArea(center, point, radius);
    }
}
