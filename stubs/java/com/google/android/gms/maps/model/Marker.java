// Stand-in for the maps SDK's Marker (the maps SDK is a renderer no registry serves; nothing is
// drawn): a marker the map keeps, with the settings it was added with and later changed.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

/**
 * A marker on the map. The map makes it from its options; {@link #remove()} takes it off the
 * map. {@link #getIcon()}, {@link #getAnchorU()} and {@link #getAnchorV()} are the stand-in's own:
 * the map places the marker's touch area with them.
 */
public final class Marker {

    private final Consumer<Marker> remover;
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private final boolean flat;
    private float rotation;
    private boolean visible;
    private boolean infoWindowShown;
    private boolean removed;

    /**
     * Made by the map, which passes what takes the marker off it.
     */
    public Marker(MarkerOptions options, Consumer<Marker> remover) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.remover = remover;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.flat = options.isFlat();
        this.rotation = options.getRotation();
        this.visible = options.isVisible();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public boolean isFlat() {
        return flat;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            infoWindowShown = false;
        }
    }

    /**
     * Opens the marker's info window (its title); a marker without a title has none.
     */
    public void showInfoWindow() {
        infoWindowShown = visible && !removed && title != null;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /**
     * Takes the marker off the map; a second call does nothing.
     */
    public void remove() {
        if (!removed) {
            removed = true;
            infoWindowShown = false;
            remover.accept(this);
        }
    }

    @Override
    public String toString() {
        return "Marker{position=" + position + ", title=" + title + ", visible=" + visible + "}";
    }
}
