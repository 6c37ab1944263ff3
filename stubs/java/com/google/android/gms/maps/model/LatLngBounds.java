// Stand-in for the maps SDK's LatLngBounds (the maps SDK is a renderer no registry serves). A real
// value: the smallest latitude/longitude box around the points it was built from.
package com.google.android.gms.maps.model;

/**
 * A box from its south-west to its north-east corner. Its longitude span may cross the
 * antimeridian (then southwest.longitude > northeast.longitude).
 */
public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        if (northeast.latitude < southwest.latitude) {
            throw new IllegalArgumentException("southern latitude exceeds northern latitude ("
                    + southwest.latitude + " > " + northeast.latitude + ")");
        }
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * @return the middle of the box, across the antimeridian when the box crosses it
     */
    public LatLng getCenter() {
        double lat = (southwest.latitude + northeast.latitude) / 2d;
        double west = southwest.longitude;
        double east = northeast.longitude;
        double lng = west <= east ? (west + east) / 2d : (west + east + 360d) / 2d;
        return new LatLng(lat, lng);
    }

    /**
     * @return the longitude span in degrees, 0..360
     */
    double getLongitudeSpan() {
        double span = northeast.longitude - southwest.longitude;
        return span >= 0 ? span : span + 360d;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLngBounds && southwest.equals(((LatLngBounds) o).southwest)
                && northeast.equals(((LatLngBounds) o).northeast);
    }

    @Override
    public int hashCode() {
        return 31 * southwest.hashCode() + northeast.hashCode();
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }

    /**
     * Grows a box point by point; each longitude widens the box on the side where that costs less.
     */
    public static final class Builder {

        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.NaN;
        private double east = Double.NaN;

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            double lng = point.longitude;
            if (Double.isNaN(west)) {
                west = lng;
                east = lng;
            } else if (!containsLongitude(lng)) {
                // degrees the box must grow westward or eastward to reach lng
                double westward = ((west - lng) % 360d + 360d) % 360d;
                double eastward = ((lng - east) % 360d + 360d) % 360d;
                if (westward < eastward) {
                    west = lng;
                } else {
                    east = lng;
                }
            }
            return this;
        }

        public LatLngBounds build() {
            if (Double.isNaN(west)) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }

        private boolean containsLongitude(double lng) {
            return west <= east ? west <= lng && lng <= east : west <= lng || lng <= east;
        }
    }
}
