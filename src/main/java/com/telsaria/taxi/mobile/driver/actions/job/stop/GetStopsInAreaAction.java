/*
 * Filters the stops already loaded on a Job down to those whose address lies within radius of
 * center, and returns them nearest first. Deleted stops are kept unless includeDeleted is false.
 * execute works only on the in-memory job.stops list and reads nothing from the database. The job,
 * its stops list and the center must be non-null.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.utils.GeoUtils;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetStopsInAreaAction extends Action<List<Stop>> {
    protected DbManager dbManager;

    /**
     * Deleted stops are included by default, which is what the three-argument constructor gives.
     */
    protected boolean includeDeleted = true;
    protected Job job;
    protected LatLng center;
    protected int radius;

    public GetStopsInAreaAction(Job job, LatLng center, int radius) {
        this.job = job;
        this.center = center;
        this.radius = radius;
    }

    public GetStopsInAreaAction(Job job, LatLng center, int radius, boolean includeDeleted) {
        this.job = job;
        this.center = center;
        this.radius = radius;
        this.includeDeleted = includeDeleted;
    }

    @Override
    protected List<Stop> execute() {
        Preconditions.checkNotNull(job);
        Preconditions.checkNotNull(job.stops);
        Preconditions.checkNotNull(center);

        // With no stops, execute returns what job.getStops() gives rather than a new list.
        if (job.stops.isEmpty()) {
            return job.getStops();
        }

        List<Stop> result = new ArrayList<>(job.stops.size());

        for (Stop stop : job.stops) {
            if (!includeDeleted && stop.deleted) {
                continue;
            }

            // Stops are kept by their address coordinates, and DistanceComparator later orders
            // them by stop.getLatLng().
            LatLng position = stop.address.getLatLng();
            if (GeoUtils.isInArea(position, center, radius)) {
                result.add(stop);
            }
        }

        // Sorting is skipped for zero or one match because the order cannot change.
        if (result.size() > 1) {
            Collections.sort(result, new DistanceComparator());
        }

        return result;
    }

    /**
     * An inner class, so it reads the enclosing action's center; distances are recomputed on each
     * comparison and ordered ascending, nearest first.
     */
    class DistanceComparator implements Comparator<Stop> {
        @Override
        public int compare(Stop stop1, Stop stop2) {
            LatLng position1 = stop1.getLatLng();
            LatLng position2 = stop2.getLatLng();

            return Double.valueOf(GeoUtils.calculateDistance(position1, center))
                    .compareTo(GeoUtils.calculateDistance(position2, center));
        }
    }
}
