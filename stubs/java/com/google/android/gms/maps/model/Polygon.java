// Stand-in for the maps SDK's Polygon (the maps SDK is a renderer no registry serves; nothing is
// drawn): an area the map keeps, with its outline and colours.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * An area on the map. The map makes it from its options; {@link #remove()} takes it off the map.
 */
public final class Polygon {

    private final Consumer<Polygon> remover;
    private final List<LatLng> points;
    private final float strokeWidth;
    private final int strokeColor;
    private final int fillColor;
    private boolean removed;

    /**
     * Made by the map, which passes what takes the area off it.
     */
    public Polygon(PolygonOptions options, Consumer<Polygon> remover) {
        this.remover = remover;
        this.points = new ArrayList<>(options.getPoints());
        this.strokeWidth = options.getStrokeWidth();
        this.strokeColor = options.getStrokeColor();
        this.fillColor = options.getFillColor();
    }

    /**
     * @return a copy of the outline's points
     */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            remover.accept(this);
        }
    }

    @Override
    public String toString() {
        return "Polygon{" + points.size() + " points}";
    }
}
