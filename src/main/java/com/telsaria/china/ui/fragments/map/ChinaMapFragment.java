package com.telsaria.china.ui.fragments.map;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telsaria.china.PositionSource;
import com.telsaria.china.R;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.gps.PositionService;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.services.LocalBinderServiceConnection;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.ui.fragments.ChinaFragmentDelegator;
import com.telsaria.china.utils.RouteUtils;
import com.telsaria.china.utils.UiUtils;

import org.brooth.jeta.eventbus.SubscriptionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Map fragment of the library. It is injected, subscribed and restored like a ChinaFragment; once
 * the map is ready its views are set up ({@link #initViews()}) and shown ({@link #updateViews()}).
 * <p>
 * It follows the device position from the position service: {@link #currentPosition} is the
 * latest one, and after {@link #startPositionTask()} the position is drawn as a marker (with an
 * accuracy circle when {@link #drawPositionAccuracyCircle}) that the camera follows while
 * auto-centering is on. A camera move by the user turns auto-centering off.
 */
public class ChinaMapFragment extends SupportMapFragment implements OnMapReadyCallback {

    /**
     * Receives a route, an empty list when none was found.
     */
    public interface GetRouteCallback {
        void callback(List<LatLng> route);
    }

    /**
     * Camera tilt of the panoramic view, in degrees.
     */
    protected static final float PANORAMIC_TILT = 45f;

    protected ChinaFragmentDelegator delegator;
    protected DialogManager dialogManager;
    protected SharedPreferences prefs;
    protected ActionExecutor executor;
    protected UiUtils uiUtils;
    protected RouteUtils routeUtils;
    protected Logger logger;

    protected SubscriptionHandler subscriptionHandler;

    protected Location currentPosition;
    protected boolean animateByDefault = true;
    protected boolean drawPositionAccuracyCircle = true;

    protected boolean autoCentering;
    protected boolean panoramicView;
    protected boolean positionTaskStarted;

    protected Marker positionMarker;
    protected Circle positionAccuracyCircle;

    private GoogleMap map;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<PositionService.WaitPositionCallback> positionCallbacks = new ArrayList<>();
    private LocalBinderServiceConnection<PositionService> positionServiceConnection;
    private Context servicesContext;

    private final PositionService.PositionChangedListener positionChangedListener = new PositionService.PositionChangedListener() {
        @Override
        public void onPositionChanged(final Location location, PositionSource source) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        onLocationChanged(location);
                    }
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MetaHelper.inject(this);
        MetaHelper.inject(this, requireActivity());
        MetaHelper.createLoggers(this);
        if (savedInstanceState != null) {
            MetaHelper.restoreRetains(this, savedInstanceState);
        }
        subscriptionHandler = MetaHelper.registerSubscriber(this);
        bindServices(requireContext().getApplicationContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMapAsync(this);
    }

    /**
     * Keeps the map, then sets up and shows the views.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        if (!isAdded() || map == googleMap) {
            return;
        }
        map = googleMap;
        initViews();
        updateViews();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        MetaHelper.saveRetains(this, outState);
    }

    @Override
    public void onDestroyView() {
        map = null;
        positionMarker = null;
        positionAccuracyCircle = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptionHandler.unregisterAll();
        if (servicesContext != null) {
            unbindServices(servicesContext);
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * @return the map, null until it is ready
     */
    public GoogleMap getMap() {
        return map;
    }

    /**
     * Sets the map up: a camera move started by a gesture is reported to
     * {@link #onUserCameraChange()}. Overrides call super first.
     */
    protected void initViews() {
        map.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int reason) {
                if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    onUserCameraChange();
                }
            }
        });
    }

    /**
     * Shows the current position while the position task runs.
     */
    protected void updateViews() {
        if (positionTaskStarted && currentPosition != null) {
            drawPosition(currentPosition);
        }
    }

    /**
     * Binds the position service; {@link #onConnected(Bundle)} follows once it is bound.
     */
    protected void bindServices(Context context) {
        servicesContext = context;
        positionServiceConnection = new LocalBinderServiceConnection<PositionService>() {
            @Override
            public void onServiceConnected(PositionService service) {
                service.addPositionChangedListener(positionChangedListener);
                if (isAdded()) {
                    onConnected(null);
                }
            }
        };
        context.bindService(new Intent(context, PositionService.class), positionServiceConnection, Context.BIND_AUTO_CREATE);
    }

    protected void unbindServices(Context context) {
        servicesContext = null;
        PositionService service = positionServiceConnection.getService();
        if (service != null) {
            service.removePositionChangedListener(positionChangedListener);
        }
        context.unbindService(positionServiceConnection);
        positionCallbacks.clear();
    }

    /**
     * The position service is bound: its last position becomes the current one.
     */
    public void onConnected(Bundle connectionHint) {
        logger.v("onConnected()");
        Location position = positionServiceConnection.getService().getPosition();
        if (position != null) {
            onLocationChanged(position);
        }
    }

    /**
     * A new device position: kept as the current one, given to the callbacks waiting for one and,
     * while the position task runs, shown.
     */
    public void onLocationChanged(Location location) {
        currentPosition = location;
        List<PositionService.WaitPositionCallback> waiting = new ArrayList<>(positionCallbacks);
        positionCallbacks.clear();
        for (PositionService.WaitPositionCallback callback : waiting) {
            callback.received(location);
        }
        if (positionTaskStarted) {
            updatePosition(location, false);
        }
    }

    /**
     * Shows the position and, while auto-centering is on or when the user gave the position,
     * moves the camera to it.
     */
    protected void updatePosition(Location location, boolean fromUser) {
        drawPosition(location);
        if (autoCentering || fromUser) {
            gotoLocation(toLatLng(location), getCameraZoom(), animateByDefault);
        }
    }

    /**
     * The user moved the camera: the camera stops following the position.
     */
    protected void onUserCameraChange() {
        logger.v("onUserCameraChange()");
        setAutoCentering(false);
    }

    /**
     * Starts showing the device position on the map.
     */
    public void startPositionTask() {
        positionTaskStarted = true;
        if (currentPosition != null) {
            updatePosition(currentPosition, false);
        }
    }

    /**
     * Gives the current position to the callback, now when there is one, else when the next one
     * comes (on the main thread).
     */
    public void getPosition(PositionService.WaitPositionCallback callback) {
        if (currentPosition != null) {
            callback.received(currentPosition);
        } else {
            positionCallbacks.add(callback);
        }
    }

    /**
     * @return the current position, or the default map location while there is none
     */
    public Location getPositionOrUseDefault() {
        if (currentPosition != null) {
            return currentPosition;
        }
        Location location = new Location("default");
        location.setLatitude(Double.parseDouble(getString(R.string.default_map_location_latitude)));
        location.setLongitude(Double.parseDouble(getString(R.string.default_map_location_longitude)));
        return location;
    }

    public float getDefaultPositionZoom() {
        return getResources().getInteger(R.integer.chinaMapFragment_defaultPositionZoom);
    }

    public void setAutoCentering(boolean autoCentering) {
        this.autoCentering = autoCentering;
        if (autoCentering && currentPosition != null) {
            gotoLocation(toLatLng(currentPosition));
        }
    }

    /**
     * Panoramic view tilts the camera and turns it the way the device moves.
     */
    public void setPanoramicView(boolean panoramicView) {
        this.panoramicView = panoramicView;
        if (map != null) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition(map.getCameraPosition().target, getCameraZoom())));
        }
    }

    /**
     * Moves the camera to the current position.
     *
     * @return false when there is no position yet
     */
    public boolean gotoPosition(float zoom) {
        return gotoPosition(zoom, animateByDefault);
    }

    public boolean gotoPosition(float zoom, boolean animate) {
        if (currentPosition == null) {
            return false;
        }
        gotoLocation(toLatLng(currentPosition), zoom, animate);
        return true;
    }

    public void gotoLocation(LatLng location) {
        gotoLocation(location, getCameraZoom(), animateByDefault);
    }

    public void gotoLocation(LatLng location, float zoom) {
        gotoLocation(location, zoom, animateByDefault);
    }

    public void gotoLocation(LatLng location, float zoom, boolean animate) {
        if (map == null) {
            return;
        }
        moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition(location, zoom)), animate);
    }

    /**
     * Fits the camera to the points, with a margin of a tenth of the map's smaller side.
     */
    public void showBounds(List<LatLng> points) {
        showBounds(points, animateByDefault);
    }

    public void showBounds(List<LatLng> points, boolean animate) {
        if (map == null || points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng point : points) {
            bounds.include(point);
        }
        View view = getView();
        int padding = view != null ? Math.min(view.getWidth(), view.getHeight()) / 10 : 0;
        moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), padding), animate);
    }

    /**
     * Adds the marker and takes it off again after durationMs.
     */
    public void addTransientMarker(GoogleMap googleMap, MarkerOptions options, int durationMs) {
        final Marker marker = googleMap.addMarker(options);
        marker.showInfoWindow();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                marker.remove();
            }
        }, durationMs);
    }

    /**
     * @return a flat marker at the position, centred on it and turned the way the device moves
     */
    protected MarkerOptions getPositionMarkerOptions(Location location, int iconRes) {
        return new MarkerOptions()
                .position(toLatLng(location))
                .icon(BitmapDescriptorFactory.fromResource(iconRes))
                .anchor(0.5f, 0.5f)
                .flat(true)
                .rotation(location.hasBearing() ? location.getBearing() : 0f);
    }

    /**
     * @return a pin marker standing on the place
     */
    protected MarkerOptions getPositionMarkerOptions(LatLng latLng, int iconRes) {
        return new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(iconRes))
                .anchor(0.5f, 1f);
    }

    private void drawPosition(Location location) {
        if (map == null) {
            return;
        }
        if (positionMarker == null) {
            positionMarker = map.addMarker(getPositionMarkerOptions(location, android.R.drawable.ic_menu_mylocation));
        } else {
            positionMarker.setPosition(toLatLng(location));
            positionMarker.setRotation(location.hasBearing() ? location.getBearing() : 0f);
        }
        if (drawPositionAccuracyCircle && location.hasAccuracy()) {
            if (positionAccuracyCircle == null) {
                positionAccuracyCircle = map.addCircle(new CircleOptions()
                        .center(toLatLng(location))
                        .radius(location.getAccuracy())
                        .strokeWidth(2f)
                        .strokeColor(Color.argb(128, 33, 150, 243))
                        .fillColor(Color.argb(40, 33, 150, 243)));
            } else {
                positionAccuracyCircle.setCenter(toLatLng(location));
                positionAccuracyCircle.setRadius(location.getAccuracy());
            }
        } else if (positionAccuracyCircle != null) {
            positionAccuracyCircle.remove();
            positionAccuracyCircle = null;
        }
    }

    private CameraPosition cameraPosition(LatLng target, float zoom) {
        float bearing = panoramicView && currentPosition != null && currentPosition.hasBearing()
                ? currentPosition.getBearing() : 0f;
        return new CameraPosition.Builder()
                .target(target)
                .zoom(zoom)
                .tilt(panoramicView ? PANORAMIC_TILT : 0f)
                .bearing(bearing)
                .build();
    }

    private void moveCamera(CameraUpdate update, boolean animate) {
        if (animate) {
            map.animateCamera(update);
        } else {
            map.moveCamera(update);
        }
    }

    private float getCameraZoom() {
        return map != null ? map.getCameraPosition().zoom : getDefaultPositionZoom();
    }

    private static LatLng toLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }
}
