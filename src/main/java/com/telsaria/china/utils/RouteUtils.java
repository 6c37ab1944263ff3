package com.telsaria.china.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.map.GetMapRouteAction;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.fragments.map.ChinaMapFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Routes for the map (app-scope singleton).
 */
public class RouteUtils {

    /**
     * How far from a route a position may be and still lie on it, in meters.
     */
    protected static final double ROUTE_TOLERANCE_M = 50d;

    protected ActionExecutor executor;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RouteUtils() {
        MetaHelper.inject(this);
    }

    /**
     * Builds the route through the points, in order, leg by leg on a background thread, and gives
     * it to the callback on the main thread; a leg that fails ends the route with an empty list.
     */
    public void getRoute(final LatLng[] points, final ChinaMapFragment.GetRouteCallback callback) {
        if (checkRouteRequestArguments(points, callback)) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<LatLng> route = new ArrayList<>();
                for (int i = 0; i < points.length - 1; i++) {
                    RestActionResult<List<LatLng>> leg = executor.execute(new GetMapRouteAction(points[i], points[i + 1]));
                    if (!leg.isSuccessful()) {
                        route.clear();
                        break;
                    }
                    route.addAll(leg.value);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.callback(route);
                    }
                });
            }
        }, "get-route").start();
    }

    /**
     * Answers requests that need no route: with fewer than two points, or a missing point, the
     * callback gets an empty route at once.
     *
     * @return true when the request has been answered here
     */
    protected boolean checkRouteRequestArguments(LatLng[] points, ChinaMapFragment.GetRouteCallback callback) {
        boolean answered = points == null || points.length < 2;
        if (!answered) {
            for (LatLng point : points) {
                if (point == null) {
                    answered = true;
                    break;
                }
            }
        }
        if (answered) {
            callback.callback(Collections.<LatLng>emptyList());
        }
        return answered;
    }

    /**
     * Cuts off the part of the route already behind the position: the result starts at the
     * position and goes on from the segment the position lies on.
     *
     * @return the rest of the route, or null when the position is not on the route
     */
    public List<LatLng> trimRouteFromPoint(List<LatLng> route, LatLng point) {
        if (route == null || route.size() < 2 || point == null) {
            return null;
        }
        int nearestSegment = -1;
        double nearestDistance = Double.MAX_VALUE;
        for (int i = 0; i < route.size() - 1; i++) {
            double distance = PolyUtil.distanceToLine(point, route.get(i), route.get(i + 1));
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearestSegment = i;
            }
        }
        if (nearestDistance > ROUTE_TOLERANCE_M) {
            return null;
        }
        List<LatLng> trimmed = new ArrayList<>(route.size() - nearestSegment);
        trimmed.add(point);
        trimmed.addAll(route.subList(nearestSegment + 1, route.size()));
        return trimmed;
    }
}
