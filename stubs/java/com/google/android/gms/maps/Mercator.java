// Part of the stand-in for the maps SDK (a renderer no registry serves): the Web Mercator world
// the stand-in map places its camera, touches and markers in. Not in the SDK's API.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Web Mercator: the world is a square, 256 dp wide at zoom 0 and twice as wide at each zoom
 * level; x grows eastward from the antimeridian, y southward from the north edge. Coordinates
 * here are fractions of the world's width, 0..1.
 */
final class Mercator {

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;
    private static final double MAX_LATITUDE = 85.05112878d;

    private Mercator() {
    }

    static double x(LatLng point) {
        return (point.longitude + 180d) / 360d;
    }

    static double y(LatLng point) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, point.latitude))));
        return 0.5d - Math.log((1d + sin) / (1d - sin)) / (4d * Math.PI);
    }

    static LatLng toLatLng(double x, double y) {
        double lat = 90d - 360d * Math.atan(Math.exp((y - 0.5d) * 2d * Math.PI)) / Math.PI;
        return new LatLng(lat, x * 360d - 180d);
    }

    /**
     * @return the world's width in pixels at the zoom level
     */
    static double worldSize(float zoom, float density) {
        return 256d * density * Math.pow(2d, zoom);
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
