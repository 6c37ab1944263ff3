/*
 * Caches a road route from the driver to each charger, keyed by the charger's coordinates. On
 * repeat calls the cached route is trimmed to the driver's current position, and it is requested
 * again when it cannot be trimmed. All work in getRoute runs under one mutex, so requests and
 * cache updates are serialized. Routes come from DriverGetMapRouteAction, run through the injected
 * executor.
 */
package com.telsaria.taxi.mobile.driver.actions.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.RouteUtils;

import java.util.List;
import java.util.Map;

public class GetRouteToChargerAction {

    protected ActionExecutor executor;
    protected RouteUtils routeUtils;

    /**
     * Keyed by LatLng equality, so two calls with the same charger coordinates share one cached
     * route.
     */
    protected Map<LatLng, List<LatLng>> storage = Maps.newConcurrentMap();

    protected final Object mutex = new Object();

    public GetRouteToChargerAction() {
        MetaHelper.inject(this);
    }

    public List<LatLng> getRoute(LatLng charger, LatLng driverPoint) {
        synchronized (mutex) {
            List<LatLng> cachedRoute = storage.get(charger);
            if (cachedRoute == null) {
                return requestRoute(charger, driverPoint);
            } else {
                // Storing the trimmed route makes each later trim start from the shorter route.
                List<LatLng> trimmedRoute = routeUtils.trimRouteFromPoint(cachedRoute, driverPoint);
                if (trimmedRoute == null) { // null, если маршрут нельзя обрезать от позиции водителя
                    return requestRouteAndClean(charger, driverPoint);
                } else {
                    storage.put(charger, trimmedRoute);
                    return trimmedRoute;
                }
            }
        }
    }

    /**
     * The entry is removed first so a failed request leaves no stale route for the charger.
     */
    private List<LatLng> requestRouteAndClean(LatLng charger, LatLng driverPoint) {
        storage.remove(charger);
        return requestRoute(charger, driverPoint);
    }

    private List<LatLng> requestRoute(LatLng charger, LatLng driverPoint) {

        // Only two waypoints are sent: the driver's position, then the charger.
        List<LatLng> points = Lists.newArrayList(driverPoint, charger);
        RestActionResult<List<LatLng>> result = executor.execute(new DriverGetMapRouteAction(points));
        // A failure or a null value returns null without caching, so the next call tries again.
        if (result.isSuccessful() && result.value != null) {
            storage.put(charger, result.value);
            return result.value;
        } else {
            return null;
        }
    }
}
