// Stand-in for the maps SDK's Tile (the maps SDK is a renderer no registry serves; the served
// heat-map tile provider makes these): one square of map imagery, as encoded image bytes.
package com.google.android.gms.maps.model;

public final class Tile {

    public final int width;
    public final int height;
    /**
     * The image, PNG or JPEG encoded; null for {@link TileProvider#NO_TILE}.
     */
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
