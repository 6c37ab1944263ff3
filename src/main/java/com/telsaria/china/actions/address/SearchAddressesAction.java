package com.telsaria.china.actions.address;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.actions.Action;

/**
 * Finds the addresses at a point of the map; the point is set before the action runs.
 * The result is null when the search failed.
 */
public abstract class SearchAddressesAction<T extends HasAddress> extends Action<T[]> {

    protected LatLng coordinates;

    public void setCoordinates(LatLng coordinates) {
        this.coordinates = coordinates;
    }
}
