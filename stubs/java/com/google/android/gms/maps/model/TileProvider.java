// Stand-in for the maps SDK's TileProvider (the maps SDK is a renderer no registry serves; the
// served heat-map tile provider implements it): hands out the image of each tile.
package com.google.android.gms.maps.model;

public interface TileProvider {

    /**
     * Returned for a tile that has no image.
     */
    Tile NO_TILE = new Tile(-1, -1, null);

    /**
     * @return the tile at x, y (counted from the north-west corner) of the given zoom level,
     * {@link #NO_TILE} when there is none, or null when it can't be had now
     */
    Tile getTile(int x, int y, int zoom);
}
