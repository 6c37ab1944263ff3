// Stand-in for the maps SDK's Polyline (the maps SDK is a renderer no registry serves; nothing is
// drawn): a line the map keeps, with its points and settings.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A line on the map. The map makes it from its options; {@link #remove()} takes it off the map.
 */
public final class Polyline {

    private final Consumer<Polyline> remover;
    private List<LatLng> points;
    private final int color;
    private final float width;
    private final float zIndex;
    private boolean removed;

    /**
     * Made by the map, which passes what takes the line off it.
     */
    public Polyline(PolylineOptions options, Consumer<Polyline> remover) {
        this.remover = remover;
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
        this.width = options.getWidth();
        this.zIndex = options.getZIndex();
    }

    /**
     * @return a copy of the line's points
     */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            remover.accept(this);
        }
    }

    @Override
    public String toString() {
        return "Polyline{" + points.size() + " points}";
    }
}
