// Stand-in for the maps SDK's Circle (the maps SDK is a renderer no registry serves; nothing is
// drawn): a circle the map keeps, with its centre, radius and colours.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

/**
 * A circle on the map, its radius in meters. The map makes it from its options;
 * {@link #remove()} takes it off the map.
 */
public final class Circle {

    private final Consumer<Circle> remover;
    private LatLng center;
    private double radius;
    private final float strokeWidth;
    private final int strokeColor;
    private final int fillColor;
    private boolean removed;

    /**
     * Made by the map, which passes what takes the circle off it.
     */
    public Circle(CircleOptions options, Consumer<Circle> remover) {
        if (options.getCenter() == null) {
            throw new IllegalArgumentException("center must not be null.");
        }
        if (options.getRadius() < 0) {
            throw new IllegalArgumentException("radius must not be negative: " + options.getRadius());
        }
        this.remover = remover;
        this.center = options.getCenter();
        this.radius = options.getRadius();
        this.strokeWidth = options.getStrokeWidth();
        this.strokeColor = options.getStrokeColor();
        this.fillColor = options.getFillColor();
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        if (center == null) {
            throw new IllegalArgumentException("center must not be null.");
        }
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        if (radius < 0) {
            throw new IllegalArgumentException("radius must not be negative: " + radius);
        }
        this.radius = radius;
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
        return "Circle{center=" + center + ", radius=" + radius + "}";
    }
}
