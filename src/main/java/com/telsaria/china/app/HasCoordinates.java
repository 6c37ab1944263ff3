package com.telsaria.china.app;

import com.google.android.gms.maps.model.LatLng;

/**
 * Something with a place on the map.
 */
public interface HasCoordinates {

    LatLng getLatLng();
}
