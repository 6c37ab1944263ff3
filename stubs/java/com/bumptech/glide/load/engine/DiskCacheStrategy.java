// Stand-in for the Glide image loader's DiskCacheStrategy (an image loader no registry serves; it
// is not rebuilt): which decoded or source data a load may keep on disk.
package com.bumptech.glide.load.engine;

/**
 * How a load uses the disk cache. The stand-in decodes local data only and keeps no disk cache,
 * so every strategy reads the source; the choice is kept on the request.
 */
public final class DiskCacheStrategy {

    /**
     * Nothing is written to or read from the disk cache.
     */
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy("NONE");

    /**
     * The loader picks what to keep from where the data comes from: the default.
     */
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy("AUTOMATIC");

    private final String name;

    private DiskCacheStrategy(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
