package com.telsaria.china.actions.map;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.maps.android.PolyUtil;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the maps directions service for a driving route between two points and returns it as
 * the points of its polyline. The service key is the application's maps key
 * (manifest meta-data "com.google.android.geo.API_KEY").
 */
public class GetMapRouteAction extends Action<RestActionResult<List<LatLng>>> {

    protected static final String DIRECTIONS_URI = "https://maps.googleapis.com/maps/api/directions/json";

    protected Logger logger;
    protected Application application;

    protected final LatLng origin;
    protected final LatLng destination;

    public GetMapRouteAction(LatLng origin, LatLng destination) {
        this.origin = origin;
        this.destination = destination;
    }

    @Override
    protected RestActionResult<List<LatLng>> execute() {
        String uri = Uri.parse(DIRECTIONS_URI).buildUpon()
                .appendQueryParameter("origin", origin.latitude + "," + origin.longitude)
                .appendQueryParameter("destination", destination.latitude + "," + destination.longitude)
                .appendQueryParameter("mode", "driving")
                .appendQueryParameter("key", getApiKey())
                .build().toString();
        String body;
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(uri).build()).execute();
            body = response.body().string();
            if (!response.isSuccessful()) {
                logger.w("directions request failed: %d %s", response.code(), response.message());
                return new RestActionResult<>(new RestServerError(new IllegalStateException(
                        "directions request failed: " + response.code() + " " + response.message())));
            }
        } catch (IOException e) {
            logger.w("directions request failed", e);
            return new RestActionResult<>(new RestNetworkError(e));
        }

        JsonObject json = new JsonParser().parse(body).getAsJsonObject();
        String status = json.get("status").getAsString();
        List<LatLng> route = new ArrayList<>();
        if ("ZERO_RESULTS".equals(status)) {
            return new RestActionResult<>(route);
        }
        if (!"OK".equals(status)) {
            logger.w("directions service answered %s", status);
            return new RestActionResult<>(new RestServerError(new IllegalStateException("directions status: " + status)));
        }
        JsonArray routes = json.getAsJsonArray("routes");
        if (routes.size() > 0) {
            String points = routes.get(0).getAsJsonObject().getAsJsonObject("overview_polyline").get("points").getAsString();
            route.addAll(PolyUtil.decode(points));
        }
        return new RestActionResult<>(route);
    }

    protected String getApiKey() {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : info.metaData.getString("com.google.android.geo.API_KEY", "");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
