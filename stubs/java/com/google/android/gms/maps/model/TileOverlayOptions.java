// Stand-in for the maps SDK's TileOverlayOptions (the maps SDK is a renderer no registry serves):
// the settings a tile overlay is added with.
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {

    private TileProvider tileProvider;

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }
}
