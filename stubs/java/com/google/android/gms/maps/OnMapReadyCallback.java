// Stand-in for the maps SDK's OnMapReadyCallback (the maps SDK is a renderer no registry serves):
// receives the map once the map fragment has one.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
