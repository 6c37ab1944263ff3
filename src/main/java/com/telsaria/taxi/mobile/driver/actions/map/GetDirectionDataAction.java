/*
 * Caches one road route per job, running from the driver's position through that job's next
 * journey stops. A cached route is trimmed to the driver's position as the driver moves. It is
 * requested again when the stops change or when trimming fails. The whole of getRoute runs under
 * one mutex, so lookups, network requests and cache updates from different threads happen one at a
 * time. Routes are fetched by running DriverGetMapRouteAction through the injected executor.
 */
package com.telsaria.taxi.mobile.driver.actions.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.RouteUtils;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class GetDirectionDataAction {

    protected ActionExecutor executor;
    protected Availability availability;
    protected RouteUtils routeUtils;

    /**
     * Keyed by Job equality; each value is the last route handed out for that job, already
     * trimmed.
     */
    protected Map<Job, List<LatLng>> storage = Maps.newConcurrentMap();

    /**
     * The concurrent map alone would not make the check, trim and store sequence atomic; this lock
     * does.
     */
    protected final Object mutex = new Object();

    public GetDirectionDataAction() {
        MetaHelper.inject(this);
    }

    public List<LatLng> getRoute(Job order, LatLng driverPoint) {
        synchronized (mutex) {
            List<LatLng> cachedRoute = storage.get(order);
            if (cachedRoute == null) {
                return requestRoute(order, driverPoint);
            } else {
                // The stored key equals order but may be a different Job object that still carries
                // the stops from when its route was cached. Comparing its stops with the current
                // ones detects a change.
                Job cachedOrder = null;
                for (Job curOrder : storage.keySet()) {
                    if (curOrder.equals(order)) {
                        cachedOrder = curOrder;
                        break;
                    }
                }
                // Both sides are copied into ArrayLists so equality compares the stops element by
                // element in order, whatever collection availability returns.
                Collection<Stop> stops = Lists.newArrayList(availability.getNextJourneyStops(order));
                Collection<Stop> cachedStops = Lists.newArrayList(availability.getNextJourneyStops(cachedOrder));
                if (!stops.equals(cachedStops)) {
                    // если остановки изменились, маршрут нужно пересчитать
                    return requestRouteAndClean(order, driverPoint);
                } else {
                    // The trimmed route is stored back, so the next call trims from the shorter
                    // route.
                    List<LatLng> trimmedRoute = routeUtils.trimRouteFromPoint(cachedRoute, driverPoint);
                    if (trimmedRoute == null) { // null, если маршрут нельзя обрезать от позиции водителя
                        return requestRouteAndClean(order, driverPoint);
                    } else {
                        storage.put(order, trimmedRoute);
                        return trimmedRoute;
                    }
                }
            }
        }
    }

    /**
     * The entry is removed first because put keeps an existing equal key. Without the removal, the
     * old Job would stay as the key and the stop comparison above would keep seeing outdated
     * stops. After a failed request, no stale route is left behind either.
     */
    private List<LatLng> requestRouteAndClean(Job order, LatLng driverPoint) {
        storage.remove(order);
        return requestRoute(order, driverPoint);
    }

    private List<LatLng> requestRoute(Job order, LatLng driverPoint) {
        Collection<Stop> nextJourneyStops = availability.getNextJourneyStops(order);
        // With no stops there is nothing to route to; null is returned and nothing is cached.
        if (nextJourneyStops.isEmpty()) {
            return null;
        }
        List<LatLng> points = Lists.newArrayList();
        // For a driver at D and stops S1 and S2, points becomes [D, S1, S2].
        points.add(driverPoint);
        points.addAll(Collections2.transform(nextJourneyStops, stop -> new LatLng(stop.address.latitude, stop.address.longitude)));

        // On failure or a null value, null is returned and the cache is not touched, so the next
        // call requests again.
        RestActionResult<List<LatLng>> result = executor.execute(new DriverGetMapRouteAction(points));
        if (result.isSuccessful() && result.value != null) {
            storage.put(order, result.value);
            return result.value;
        } else {
            return null;
        }
    }
}
