// Stand-in for the maps SDK's CameraUpdate (the maps SDK is a renderer no registry serves): a
// camera change that the map applies to its camera position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * A change of the camera, made by {@link CameraUpdateFactory}; the map works out the new camera
 * from the current one and its own size.
 */
public final class CameraUpdate {

    interface Change {
        CameraPosition apply(CameraPosition current, int widthPx, int heightPx, float density);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition apply(CameraPosition current, int widthPx, int heightPx, float density) {
        return change.apply(current, widthPx, heightPx, density);
    }
}
