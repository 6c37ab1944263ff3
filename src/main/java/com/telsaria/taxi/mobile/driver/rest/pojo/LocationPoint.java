/*
 * A boxed latitude, longitude and accuracy.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import android.location.Location;

public class LocationPoint {
    public Double latitude;
    public Double longitude;
    public Float accuracy;

    /**
     * Copies the three values from an Android Location and boxes them. location must not be null.
     */
    public static LocationPoint fromLocation(Location location) {
        LocationPoint locationPoint = new LocationPoint();
        locationPoint.latitude = location.getLatitude();
        locationPoint.longitude = location.getLongitude();
        locationPoint.accuracy = location.getAccuracy();
        return locationPoint;
    }
}
