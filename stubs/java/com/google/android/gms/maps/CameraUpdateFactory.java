// Stand-in for the maps SDK's CameraUpdateFactory (the maps SDK is a renderer no registry
// serves): the camera changes the code asks for, worked out in the Web Mercator world.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /**
     * @return a change to exactly this camera, its zoom kept within the map's zoom levels
     */
    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        if (position == null) {
            throw new NullPointerException("CameraPosition must not be null");
        }
        return new CameraUpdate((current, width, height, density) -> new CameraPosition(
                position.target, Mercator.clampZoom(position.zoom), position.tilt, position.bearing));
    }

    /**
     * @return a change that shows the whole box, north up and untilted, at the highest zoom level
     * at which it fits the map less padding pixels on each side
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        if (bounds == null) {
            throw new NullPointerException("LatLngBounds must not be null");
        }
        return new CameraUpdate((current, width, height, density) -> {
            double north = Mercator.y(bounds.northeast);
            double south = Mercator.y(bounds.southwest);
            double west = Mercator.x(bounds.southwest);
            double east = Mercator.x(bounds.northeast);
            if (east < west) {
                east += 1d;
            }
            double centerX = (west + east) / 2d;
            LatLng center = Mercator.toLatLng(centerX - Math.floor(centerX), (north + south) / 2d);

            double availableWidth = Math.max(1, width - 2 * padding);
            double availableHeight = Math.max(1, height - 2 * padding);
            double spanX = east - west;
            double spanY = south - north;
            float zoom = Mercator.MAX_ZOOM;
            double scale = Double.POSITIVE_INFINITY;
            if (spanX > 0) {
                scale = Math.min(scale, availableWidth / (spanX * Mercator.worldSize(0f, density)));
            }
            if (spanY > 0) {
                scale = Math.min(scale, availableHeight / (spanY * Mercator.worldSize(0f, density)));
            }
            if (!Double.isInfinite(scale)) {
                zoom = (float) (Math.log(scale) / Math.log(2d));
            }
            return new CameraPosition(center, Mercator.clampZoom(zoom), 0f, 0f);
        });
    }
}
