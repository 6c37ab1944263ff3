/*
 * Holds a named way to order prebook heat zones. It carries a label, a comparator over
 * PrebooksHeatZone, and a direction that starts as ASC; all three can be replaced through setters.
 */
package com.telsaria.taxi.mobile.driver.utils;

import com.telsaria.taxi.mobile.driver.rest.pojo.PrebooksHeatZone;

import java.util.Comparator;

public class PrebooksHeatZoneFilter {
    private String name;
    private Comparator<PrebooksHeatZone> comparator;
    /**
     * The constructor does not set the direction, so callers that want another order must call
     * setFilterDirection.
     */
    private FilterDirection filterDirection = FilterDirection.ASC;

    public PrebooksHeatZoneFilter(String name, Comparator<PrebooksHeatZone> comparator) {
        this.name = name;
        this.comparator = comparator;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Comparator<PrebooksHeatZone> getComparator() {
        return comparator;
    }

    public void setComparator(Comparator<PrebooksHeatZone> comparator) {
        this.comparator = comparator;
    }

    public FilterDirection getFilterDirection() {
        return filterDirection;
    }

    public void setFilterDirection(FilterDirection filterDirection) {
        this.filterDirection = filterDirection;
    }
}
