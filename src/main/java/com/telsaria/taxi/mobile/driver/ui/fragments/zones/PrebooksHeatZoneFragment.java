/*
 * Shows one PrebooksHeatZone on a map. Zone polygons are drawn filled and framed to fit, with a
 * red pin for each job and a blue taxi pin for each driver. The zone is held in a serializable
 * RetainContext that newInstance sets on a provider-built fragment. With instance retention turned
 * off, that context survives recreation through the saved-state Bundle. Traffic and map type are
 * read from shared preferences in initViews, and the overlays are added in updateViews.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.zones;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.fragments.map.ChinaMapFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.rest.pojo.Polygon;
import com.telsaria.taxi.mobile.driver.rest.pojo.PrebooksHeatZone;
import com.telsaria.taxi.mobile.driver.rest.pojo.PrebooksHeatZoneDriverInfo;
import com.telsaria.taxi.mobile.driver.rest.pojo.PrebooksHeatZoneJobInfo;
import com.telsaria.taxi.mobile.driver.rest.pojo.Vertex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Provider;

public class PrebooksHeatZoneFragment extends ChinaMapFragment {

    protected SharedPreferences prefs;

    protected RetainContext retainContext;

    /**
     * The static initializer fills this through MetaHelper.injectStatic. newInstance calls get()
     * on it, so it must be set by then.
     */
    protected static Provider<PrebooksHeatZoneFragment> provider;

    public static final int EMPTY_TIME_MARGIN = 8;

    static {
        // Runs once when the class loads, before any static method such as newInstance can read
        // provider.
        MetaHelper.injectStatic(PrebooksHeatZoneFragment.class);
    }

    public static PrebooksHeatZoneFragment newInstance(PrebooksHeatZone prebooksHeatZone) {
        PrebooksHeatZoneFragment fragment = provider.get();
        // Each fragment gets its own RetainContext holding the zone passed in.
        fragment.retainContext = new RetainContext();
        fragment.retainContext.prebooksHeatZone = prebooksHeatZone;
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // On recreation the context is read back and its key removed before super.onCreate, so the
        // base class receives the bundle without it. With no saved bundle, retainContext keeps the
        // value newInstance set.
        if (bundle != null) {
            retainContext = (RetainContext) bundle.getSerializable("RETAIN_CONTEXT");
            bundle.remove("RETAIN_CONTEXT");
        }
        super.onCreate(bundle);
        // The instance is not retained across configuration changes, which is why retainContext
        // goes through onSaveInstanceState.
        setRetainInstance(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("RETAIN_CONTEXT", retainContext);
    }

    @Override
    protected void initViews() {
        super.initViews();
        GoogleMap map = getMap();
        // Traffic defaults to on. The map type is stored as a string and parsed, with "0" as the
        // default, so a non-numeric stored value throws NumberFormatException.
        map.setTrafficEnabled(prefs.getBoolean(getString(R.string.settings_ui_show_traffic_key), true));
        map.setMapType(Integer.parseInt(prefs.getString(getString(R.string.settings_ui_map_type_key), "0")));
    }

    @Override
    protected void updateViews() {
        super.updateViews();

        // Vertices of every polygon are gathered into bounds, so showBounds frames all polygons
        // together; with no polygons the camera is left alone. Lists.transform gives a view that
        // turns each Vertex's lt and ln into a LatLng when read. That view is read twice, once by
        // addAll and once by bounds.addAll.
        if (ArrayUtils.isNotEmpty(retainContext.prebooksHeatZone.polygons)) {
            List<LatLng> bounds = new ArrayList<>();
            for (Polygon polygon : retainContext.prebooksHeatZone.polygons) {
                List<LatLng> vertices = Lists.transform(polygon.vertices, new Function<Vertex, LatLng>() {

                    @Override
                    public LatLng apply(Vertex input) {
                        return new LatLng(input.lt, input.ln);
                    }
                });
                getMap().addPolygon(new PolygonOptions()
                        .addAll(vertices)
                        .strokeWidth(10f)
                        .fillColor(getResources().getColor(R.color.bg_heat_zone_fill))
                        .strokeColor(getResources().getColor(R.color.bg_heat_zone_stroke)));
                bounds.addAll(vertices);
            }
            showBounds(bounds);
        }

        if (ArrayUtils.isNotEmpty(retainContext.prebooksHeatZone.jobsInfo)) {
            for (PrebooksHeatZoneJobInfo jobInfo : retainContext.prebooksHeatZone.jobsInfo) {
                // Every job gets the same red drop pin, titled with its d field.
                int icon =R.drawable.icon__drop_pin_red;
                getMap().addMarker(new MarkerOptions()
                        .position(new LatLng(jobInfo.lt, jobInfo.ln))
                        .title(jobInfo.d)
                        .icon(BitmapDescriptorFactory.fromResource(icon)));
            }
        }

        if (ArrayUtils.isNotEmpty(retainContext.prebooksHeatZone.driversInfo)) {
            for (PrebooksHeatZoneDriverInfo driverInfo : retainContext.prebooksHeatZone.driversInfo) {
                // drawDriverMarker is protected, so a subclass can change how drivers are drawn
                // without touching this loop.
                getMap().addMarker(drawDriverMarker(driverInfo));
            }
        }

    }

    protected MarkerOptions drawDriverMarker(PrebooksHeatZoneDriverInfo driverInfo) {
        int icon =R.drawable.icon__taxi_pin_blue;
        return new MarkerOptions()
                .position(new LatLng(driverInfo.lt, driverInfo.ln))
                .title(driverInfo.d)
                .icon(BitmapDescriptorFactory.fromResource(icon));
    }

    /**
     * Holds the single zone. It is Serializable so it can be put into the Bundle, and the
     * PrebooksHeatZone it holds must also serialize at runtime.
     */
    private static class RetainContext implements Serializable {

        public PrebooksHeatZone prebooksHeatZone;
    }

}
