/*
 * Requests a road route through an ordered list of points from RouteRestService. It converts each
 * LatLng to a Vertex for the request and each returned Vertex back to a LatLng. A missing or empty
 * route becomes an empty list instead of null.
 */
package com.telsaria.taxi.mobile.driver.actions.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.RouteRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.Vertex;

import java.util.Collections;
import java.util.List;

public class DriverGetMapRouteAction extends DriverRestAction<List<LatLng>> {

    /**
     * Points are sent in list order; both route caches in this package put the driver's position
     * first.
     */
    protected final List<LatLng> points;

    public DriverGetMapRouteAction(List<LatLng> points) {
        this.points = points;
    }

    @Override
    protected List<LatLng> execute(DriverRestManager rest) throws RestError {
        // Lists.transform gives a lazy view, so each Vertex is built when the list is read and
        // reflects the current contents of points.
        List<Vertex> requestPoints = Lists.transform(points, new Function<LatLng, Vertex>() {
            @Override
            public Vertex apply(LatLng input) {
                return new Vertex(input.latitude, input.longitude);
            }
        });
        List<Vertex> route = rest.getService(RouteRestService.class).getRoute(requestPoints);
        // Only a non-empty route is converted; any other result falls through to the empty list.
        if (ArrayUtils.isNotEmpty(route)) {
            // This is also a lazy view: each element read builds a new LatLng from lt and ln
            // instead of returning a stored copy.
            return Lists.transform(route, new Function<Vertex, LatLng>() {
                @Override
                public LatLng apply(Vertex input) {
                    return new LatLng(input.lt, input.ln);
                }
            });
        }
        return Collections.emptyList();
    }

}
