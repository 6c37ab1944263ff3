// Stand-in for the maps SDK's TileOverlay (the maps SDK is a renderer no registry serves; no tile
// is drawn): a layer of tiles from a provider, which the overlay asks once per tile and caches.
package com.google.android.gms.maps.model;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * A tile layer on the map. {@link #getTile} is what a renderer would ask: it takes a tile from
 * the provider once and keeps it until {@link #clearTileCache()}. {@link #remove()} takes the
 * layer off the map.
 */
public final class TileOverlay {

    private final Consumer<TileOverlay> remover;
    private final TileProvider tileProvider;
    private final Map<String, Tile> cache = new HashMap<>();
    private boolean removed;

    /**
     * Made by the map, which passes what takes the layer off it.
     */
    public TileOverlay(TileOverlayOptions options, Consumer<TileOverlay> remover) {
        if (options.getTileProvider() == null) {
            throw new IllegalArgumentException("tileProvider must not be null.");
        }
        this.remover = remover;
        this.tileProvider = options.getTileProvider();
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }

    /**
     * @return the tile at x, y of the zoom level, from the cache or else from the provider; a
     * null answer (not available now) is not cached
     */
    public synchronized Tile getTile(int x, int y, int zoom) {
        String key = zoom + "/" + x + "/" + y;
        Tile tile = cache.get(key);
        if (tile == null && !removed) {
            tile = tileProvider.getTile(x, y, zoom);
            if (tile != null) {
                cache.put(key, tile);
            }
        }
        return tile;
    }

    /**
     * Drops the cached tiles, so each is asked from the provider again.
     */
    public synchronized void clearTileCache() {
        cache.clear();
    }

    public void remove() {
        if (!removed) {
            removed = true;
            clearTileCache();
            remover.accept(this);
        }
    }
}
