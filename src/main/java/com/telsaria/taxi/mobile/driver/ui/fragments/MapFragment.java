/*
 * Drives the driver's map screen: the driver's own position, a route and stop markers for the
 * current job's next stops, an optional heat map refreshed from the server, electric charger
 * markers with a route to a tapped charger, and the passenger's last known position. Driver id,
 * job id, heat map data and the heat map flag live in RetainContext, which is written to and read
 * back from the saved instance state so they survive recreation. Route lookups run on a new thread
 * and are applied on the main thread, and each callback checks isAdded() first because the
 * fragment may have been detached meanwhile. The two presenters feed charger and passenger data
 * only between onResume and onPause, and they are re-injected from the session scope after a
 * successful login.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments;

import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.maps.android.heatmaps.HeatmapTileProvider;
import com.google.maps.android.heatmaps.WeightedLatLng;
import com.google.maps.android.ui.IconGenerator;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.services.VoiceControlService;
import com.telsaria.china.ui.fragments.map.ChinaMapFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.ColorUtils;
import com.telsaria.china.utils.LocationUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.GetHeatMapDataAction;
import com.telsaria.taxi.mobile.driver.actions.login.LoginAction;
import com.telsaria.taxi.mobile.driver.actions.map.GetDirectionDataAction;
import com.telsaria.taxi.mobile.driver.actions.map.GetRouteToChargerAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StopType;
import com.telsaria.taxi.mobile.driver.rest.pojo.ElectricCharger;
import com.telsaria.taxi.mobile.driver.rest.pojo.HeatMapData;
import com.telsaria.taxi.mobile.driver.rest.pojo.HeatMapPoint;
import com.telsaria.taxi.mobile.driver.ui.presenters.ElectricChargersPresenter;
import com.telsaria.taxi.mobile.driver.ui.presenters.job.PassengerPositionPresenter;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.BaseMessage;
import org.brooth.jeta.eventbus.Subscribe;
import org.brooth.jeta.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MapFragment extends ChinaMapFragment implements ElectricChargersPresenter.View, PassengerPositionPresenter.View {

    /**
     * Holder for the state that must outlive recreation; onSaveInstanceState stores it under
     * "RETAIN_CONTEXT" and onCreate reads it back.
     */
    public static class RetainContext implements Serializable {

        private UUID driverId;
        private UUID jobId;
        private HeatMapData heatMapData;
        public boolean showHeatMap = false;
    }

    /**
     * Filled by MetaHelper.injectStatic in the static block below; newInstance relies on it being
     * set before the first call.
     */
    protected static Provider<MapFragment> provider;

    static {
        MetaHelper.injectStatic(MapFragment.class);
    }

    /**
     * Published only when the job route polyline is created or removed, not when its points are
     * merely replaced.
     */
    public class RouteUpdatedEvent extends BaseMessage {
    }

    /**
     * Carries true when a charger marker is clicked and false when the map is clicked or the
     * chargers are cleared.
     */
    public class ChargerSelectionChangedEvent extends BaseMessage {

        private final boolean selected;

        public ChargerSelectionChangedEvent(boolean selected) {
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    /**
     * Set either by newInstance or by onCreate from saved state; most methods dereference it
     * without a null check, so the fragment has to come from one of those two paths.
     */
    protected RetainContext retainContext;

    @Inject
    protected SharedPreferences prefs;

    @Inject
    protected DriverProvider drivers;

    @Inject
    protected SessionManager sessionManager;

    @Inject
    protected EventBus bus;

    @Inject
    protected Availability availability;

    @Inject
    protected Logger logger;

    @Inject
    protected ActionExecutor executor;

    @Inject
    protected JobProvider jobs;

    @Inject
    protected LocationUtils locationUtils;

    @Inject
    protected Provider<Stop> stopProvider;

    /**
     * Polyline of the route to the current job's next stops; null while no route is shown.
     */
    protected Polyline currentRoute;

    /**
     * Polyline of the route to the selected charger, kept apart from currentRoute so both can be
     * drawn at once.
     */
    protected Polyline routeToCharger;

    /**
     * Charger marker whose route is drawn; it is non-null only after a route for it arrived, and
     * isChargerSelected uses it as the selection flag.
     */
    protected Marker chargerRouteMarker;

    @Inject
    protected GetDirectionDataAction getDirectionDataAction;

    @Inject
    protected GetRouteToChargerAction getRouteToChargerAction;

    @Inject
    protected ElectricChargersPresenter electricChargersPresenter;

    /**
     * One marker per stop whose full address may be shown, in stop order; isNewRoute compares it
     * index by index against the stops.
     */
    protected List<Marker> currentRouteMarkers;

    protected List<Marker> chargersMarkers;

    /**
     * Overlay that renders heatmapTileProvider; removed and nulled when the heat map is hidden or
     * has no regions.
     */
    protected TileOverlay tileOverlay;

    /**
     * Polls the heat map data; it exists only while the heat map is shown.
     */
    protected Timer heatMapUpdateTimer;

    /**
     * Built once on the first draw and reused, later draws only swap its data.
     */
    protected HeatmapTileProvider heatmapTileProvider;

    /**
     * Age in seconds after which the passenger marker uses the outdated icon.
     */
    protected int passengerPositionOutdatedThreshold;

    @Inject
    protected TimeProvider timeProvider;

    protected Marker passengerMarker;

    @Inject
    protected PassengerPositionPresenter passengerPositionPresenter;

    /**
     * When true, each position update reframes the camera on the route; setAutoCentering and
     * setAutoShowRoute keep it and auto-centering from both being on.
     */
    protected boolean autoShowRoute = false;

    /**
     * One subscription shared by job route and charger route requests, so starting either request
     * unsubscribes the pending one of the other kind.
     */
    protected Subscription requestRouteSubscription;

    /**
     * The only place a fresh RetainContext is created; the instance itself comes from the injected
     * provider.
     */
    public static MapFragment newInstance(UUID driverId, UUID jobId) {
        MapFragment mapFragment = provider.get();
        mapFragment.retainContext = new RetainContext();
        mapFragment.retainContext.driverId = driverId;
        mapFragment.retainContext.jobId = jobId;
        return mapFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The restored context replaces any held context before super.onCreate runs.
        if (savedInstanceState != null) {
            retainContext = (RetainContext) savedInstanceState.getSerializable("RETAIN_CONTEXT");
            savedInstanceState.remove("RETAIN_CONTEXT");
        }
        super.onCreate(savedInstanceState);

        // Defaults to 60 seconds when the preference is absent.
        passengerPositionOutdatedThreshold = prefs.getInt("PASSENGER_POSITION_OUTDATED_THRESHOLD", 60);
        // Second injection pass with the session scope, so session-bound members come from the
        // current session; onSuccessLoginEvent repeats it for a new session.
        MetaHelper.inject(sessionManager.getSessionMetaScope(), this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("RETAIN_CONTEXT", retainContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Presenters push updates only between this attach and the detach in onPause, so marker
        // callbacks never arrive while paused.
        electricChargersPresenter.attach(this);
        passengerPositionPresenter.attach(this);
    }

    @Override
    public void onPause() {
        electricChargersPresenter.detach(this);
        passengerPositionPresenter.detach(this);
        super.onPause();
    }

    @Override
    protected void initViews() {
        logger.v("initViews()");
        super.initViews();
        setPanoramicView(prefs.getBoolean(getString(R.string.settings_ui_enable_panoramic_view_key), true));

        setAutoCentering(true);

        // Position tracking starts once the views exist, and each position update then flows into
        // updatePosition below.
        startPositionTask();
    }

    @Override
    protected void updateViews() {
        GoogleMap map = getMap();
        if (map != null) {
            map.setTrafficEnabled(prefs.getBoolean(getString(R.string.settings_ui_show_traffic_key), true));
            // The map type is kept as a string preference and parsed; a non-numeric value would
            // throw NumberFormatException here.
            map.setMapType(Integer.parseInt(prefs.getString(getString(R.string.settings_ui_map_type_key), "0")));
        }
        setPanoramicView(prefs.getBoolean(getString(R.string.settings_ui_enable_panoramic_view_key), true));
        drawPositionAccuracyCircle = prefs.getBoolean(getString(R.string.settings_ui_map_draw_accuracy_key), true);
        animateByDefault = prefs.getBoolean(getString(R.string.settings_ui_map_animate_key), true);

        // Refreshes or clears the passenger marker for the job now in retainContext, which may
        // have changed through updateViews(UUID).
        passengerPositionPresenter.updatePassengerPosition(retainContext.jobId, currentPosition);

        // Redraws both routes with false, so the camera is left where it is; updateHeatMap then
        // hides the heat map if the option is no longer available.
        drawCurrentRoute(false);
        drawRouteToCharger(chargerRouteMarker, false);
        updateHeatMap();
    }

    /**
     * Stores the new job id even when the fragment is not added; the views pick it up on the next
     * updateViews call.
     */
    public void updateViews(UUID jobId) {
        retainContext.jobId = jobId;

        if (isAdded()) updateViews();
    }

    /**
     * A user camera gesture turns off both auto-centering and auto route framing, so later
     * position updates stop moving the camera.
     */
    @Override
    protected void onUserCameraChange() {
        super.onUserCameraChange();
        setAutoCentering(false);
        setAutoShowRoute(false);
    }

    /**
     * Every new position requests both routes again from that position; the camera is reframed
     * only while autoShowRoute is on.
     */
    @Override
    protected void updatePosition(Location location, boolean fromUser) {
        super.updatePosition(location, fromUser);
        drawCurrentRoute(autoShowRoute);
        drawRouteToCharger(chargerRouteMarker, autoShowRoute);
    }

    /**
     * Moves the camera to the stop and shows a marker that is handed to addTransientMarker with
     * 10000; both auto modes are switched off first so the next position update does not pull the
     * camera away.
     */
    public void showStop(Stop stop) {
        setAutoShowRoute(false);
        setAutoCentering(false);
        LatLng place = new LatLng(stop.address.latitude, stop.address.longitude);

        gotoLocation(place);
        getMapAsync(googleMap -> addTransientMarker(googleMap, new MarkerOptions()
                .position(place)
                .title(stop.address.getAddress())
                .icon(getStopDrawable(stop)), 10000));
    }

    @Override
    public boolean gotoPosition(float zoom, boolean animate) {
        setAutoCentering(true);
        return super.gotoPosition(zoom, animate);
    }

    @Override
    public void setAutoCentering(boolean autoCentering) {
        // Turning auto-centering on clears autoShowRoute; turning it off leaves autoShowRoute
        // unchanged.
        if (autoCentering) {
            setAutoShowRoute(false);
        }
        super.setAutoCentering(autoCentering);
    }

    protected void setAutoShowRoute(boolean autoShowRoute) {
        this.autoShowRoute = autoShowRoute;
        if (autoShowRoute) {
            // Goes to the superclass directly, so only the flag there changes and autoShowRoute
            // stays true.
            super.setAutoCentering(false);
        }
    }

    /**
     * Gets the current position asynchronously, then works on the UI thread; isAdded() is checked
     * in both callbacks because the fragment can detach between them. With no job, or a job with
     * no next journey stops, the route and its stop markers are cleared.
     */
    public void drawCurrentRoute(boolean needToShowRoute) {
        getPosition(location -> {
            if (!isAdded()) {
                return;
            }

            getActivity().runOnUiThread(() -> {
                if (!isAdded()) {
                    return;
                }

                Job job = retainContext.jobId != null ? jobs.get(retainContext.jobId) : null;
                if (job == null) {
                    clearCurrentRoute();
                    return;
                }

                Collection<Stop> nextJourneyStops = availability.getNextJourneyStops(job);
                if (nextJourneyStops.isEmpty()) {
                    clearCurrentRoute();
                    return;
                }

                // Only a true argument switches autoShowRoute on; false never switches it off
                // here.
                if (needToShowRoute) {
                    setAutoShowRoute(true);
                }

                // Stop markers are refreshed before the route request, so they appear even if the
                // route lookup returns null.
                updateRouteMarkers(Lists.newArrayList(nextJourneyStops));

                redrawCurrentRoute(job, location, needToShowRoute);
            });
        });
    }

    /**
     * Drops any pending route request, computes the route from the given location on a new thread
     * and applies it on the main thread. A null result removes the polyline and announces the
     * change, otherwise the polyline is created once and then only has its points replaced.
     */
    private void redrawCurrentRoute(Job job, Location location, boolean show) {
        if (requestRouteSubscription != null) {
            requestRouteSubscription.unsubscribe();
        }
        requestRouteSubscription = Observable.fromCallable(() -> getDirectionDataAction.getRoute(
                job, new LatLng(location.getLatitude(), location.getLongitude())))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(routePoints -> {
                    if (!isAdded()) {
                        return;
                    }

                    if (routePoints == null) {
                        if (currentRoute != null) {
                            currentRoute.remove();
                            currentRoute = null;
                            bus.publish(new RouteUpdatedEvent());
                        }
                        return;
                    }

                    if (currentRoute == null) {
                        PolylineOptions options = new PolylineOptions();
                        options.color(getResources().getColor(R.color.bg_map_route))
                                .zIndex(0)
                                .addAll(routePoints)
                                .width(getResources().getDimension(R.dimen.map_route_width));
                        currentRoute = getMap().addPolyline(options);
                        bus.publish(new RouteUpdatedEvent());
                    } else currentRoute.setPoints(routePoints);

                    // Reframing happens after the polyline exists, since showCurrentRoute reads
                    // its points.
                    if (show) {
                        showCurrentRoute();
                    }
                });
    }

    /**
     * Rebuilds the stop markers only when isNewRoute says the stops differ. If the job is gone the
     * list stays empty, so the next call counts as a new route again.
     */
    private void updateRouteMarkers(List<Stop> stops) {
        if (isNewRoute(stops)) {
            if (currentRouteMarkers != null) {
                for (Marker currentRouteMarker : currentRouteMarkers) {
                    currentRouteMarker.remove();
                }
            }
            currentRouteMarkers = Lists.newArrayList();

            Job job = jobs.get(retainContext.jobId);
            if (job == null) {
                return;
            }
            for (int i = 0; i < stops.size(); i++) {
                Stop stop = stops.get(i);
                // Stops whose full address may not be shown for the job's status get no marker, so
                // the marker list can be shorter than the stop list.
                if (availability.isFullAddressAvailable(job.status, stop.address.type)) {
                    LatLng place = new LatLng(stop.address.latitude, stop.address.longitude);
                    MarkerOptions options = new MarkerOptions();
                    options.position(place);
                    options.icon(getStopDrawable(stop));
                    if (stop.address.getAddress() != null) {
                        options.title(stop.address.getAddress());
                    }
                    currentRouteMarkers.add(getMap().addMarker(options));
                }
            }
        }
    }

    /**
     * Compares marker positions with stop coordinates exactly, in order. Example: 3 markers
     * against 4 stops returns true at once; equal counts return true at the first index whose
     * latitude or longitude differs. When some stops were skipped, the counts differ and every
     * call rebuilds.
     */
    private boolean isNewRoute(List<Stop> stops) {
        if (currentRouteMarkers == null || currentRouteMarkers.size() != stops.size()) {
            return true;
        } else {
            for (int i = 0; i < currentRouteMarkers.size(); i++) {
                Marker currentRouteMarker = currentRouteMarkers.get(i);
                Stop stop = stops.get(i);
                if (currentRouteMarker.getPosition().latitude != stop.address.latitude || currentRouteMarker.getPosition().longitude != stop.address.longitude) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Pick-up, drop-off and intermediate stops get their own pins; any other stop type gets the
     * invisible drawable, so it still has a marker that cannot be seen.
     */
    public BitmapDescriptor getStopDrawable(Stop stop) {
        return BitmapDescriptorFactory.fromResource(
                stop.type == StopType.PICK_UP
                        ? R.drawable.pin_pickup
                        : (stop.type == StopType.DROP_OFF
                        ? R.drawable.pin_dropoff
                        : (stop.type == StopType.STOP
                        ? R.drawable.pin_stop
                        : R.drawable.invisible)));
    }

    /**
     * Setting the marker list to null makes the next isNewRoute call return true. Unlike the
     * null-route branch above, it does not publish RouteUpdatedEvent.
     */
    private void clearCurrentRoute() {
        if (currentRouteMarkers != null) {
            for (Marker marker : currentRouteMarkers) {
                marker.remove();
            }
            currentRouteMarkers = null;
        }
        if (currentRoute != null) {
            currentRoute.remove();
            currentRoute = null;
        }
    }

    /**
     * Expects currentRoute to be non-null; a route of one point is not framed, because bounds need
     * at least two points.
     */
    public void showCurrentRoute() {
        if (currentRoute.getPoints().size() > 1) showBounds(currentRoute.getPoints());
    }

    public Polyline getCurrentRoute() {
        return currentRoute;
    }

    /**
     * Titles the own position marker with the driver's name and callsign, so a driver must exist
     * for retainContext.driverId.
     */
    @Override
    protected MarkerOptions getPositionMarkerOptions(Location location, int resourceId) {
        Driver driver = drivers.get(retainContext.driverId);
        MarkerOptions options = super.getPositionMarkerOptions(location, resourceId);
        options.title(getString(R.string.mapFragment_currentPositionMarker_title, driver.name, driver.callsign));
        return options;
    }

    /**
     * Expects heatMapData to be set, which the polling task does before calling it.
     * Lists.transform gives a lazy view that converts each region to a weighted point when read.
     * Later calls reuse the provider and overlay and clear the tile cache so the tiles render
     * again with the new data.
     */
    protected void drawHeatMap() {
        if (getMap() == null) {
            return;
        }
        // No regions removes the overlay but keeps the provider, so a later non-empty response
        // reuses it and adds a new overlay.
        if (ArrayUtils.isEmpty(retainContext.heatMapData.regions)) {
            removeHeatMap();
            return;
        }
        List<WeightedLatLng> weightedPoints = Lists.transform(
                retainContext.heatMapData.regions,
                new Function<HeatMapPoint, WeightedLatLng>() {
                    @Override
                    public WeightedLatLng apply(HeatMapPoint heatMapPoint) {
                        return new WeightedLatLng(
                                new LatLng(heatMapPoint.lt, heatMapPoint.ln),
                                heatMapPoint.w);
                    }
                });

        if (heatmapTileProvider == null) {
            heatmapTileProvider = new HeatmapTileProvider.Builder()
                    .weightedData(weightedPoints)
                    .gradient(ColorUtils.getHeatGradient())
                    .radius(50)
                    .build();
        } else {
            heatmapTileProvider.setWeightedData(weightedPoints);
        }

        if (tileOverlay == null) {
            if (getMap() != null) {
                tileOverlay = getMap().addTileOverlay(
                        new TileOverlayOptions()
                                .tileProvider(heatmapTileProvider));
            }
        } else {
            tileOverlay.clearTileCache();
        }
    }

    protected void removeHeatMap() {
        if (tileOverlay != null) {
            tileOverlay.remove();
            tileOverlay = null;
        }
    }

    /**
     * Starts a timer that runs at once and then every HEAT_MAP_UPDATE_PERIOD seconds; the default
     * 30 gives a period of 1000 * 30 = 30000 ms. A second call while the timer exists does
     * nothing.
     */
    protected void startHeatMapUpdate() {
        logger.v("startHeatMapUpdate()");
        if (heatMapUpdateTimer == null) {
            heatMapUpdateTimer = new Timer();
            heatMapUpdateTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The request runs on the timer thread; only the result handling moves to the
                    // UI thread.
                    RestActionResult<HeatMapData> response = executor.execute(new GetHeatMapDataAction());
                    if (!isAdded()) {
                        return;
                    }

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) {
                                return;
                            }
                            // On a network or server error the previous heat map data and overlay
                            // stay in place until a later poll succeeds.
                            if (!delegator.checkRestResult(response, R.string.mapFragment_heat_map_network_problems, R.string.mapFragment_heat_map_server_error)) {
                                logger.d("Network problems. Can't get heat map.");
                                return;
                            }

                            retainContext.heatMapData = response.value;
                            drawHeatMap();
                        }
                    });
                }
            }, 0, 1000 * prefs.getInt("HEAT_MAP_UPDATE_PERIOD", 30));
        }
    }

    /**
     * Cancels and drops the timer, so a later startHeatMapUpdate creates a new one.
     */
    protected void stopHeatMapUpdate() {
        logger.v("stopHeatMapUpdate()");
        if (heatMapUpdateTimer != null) {
            heatMapUpdateTimer.cancel();
            heatMapUpdateTimer = null;
        }
    }

    public boolean isHeatMapShown() {
        return retainContext.showHeatMap;
    }

    /**
     * The heat map is offered only while no job is assigned and availability allows it for this
     * driver.
     */
    public boolean isShowHeatMapOptionAvailable() {
        return retainContext.jobId == null &&
                availability.isShowHeatMapOptionAvailable(drivers.get(retainContext.driverId));
    }

    /**
     * Switches the heat map off once the option stops being available, for example after a job id
     * is set; it never turns it on.
     */
    protected void updateHeatMap() {
        if (!isShowHeatMapOptionAvailable() && isHeatMapShown()) {
            showHeatMap(false);
        }
    }

    /**
     * The stored flag is true only when both the request and the availability allow it. Showing
     * starts polling and zooms to level 10 around the position or default location; hiding stops
     * polling, removes the overlay and recentres at the default zoom.
     */
    public void showHeatMap(boolean showHeatMap) {
        retainContext.showHeatMap = showHeatMap && isShowHeatMapOptionAvailable();
        if (retainContext.showHeatMap) {
            startHeatMapUpdate();
            // show heat map scope
            Location location = getPositionOrUseDefault();
            if (location != null) {
                setAutoShowRoute(false);
                setAutoCentering(false);
                gotoLocation(new LatLng(location.getLatitude(), location.getLongitude()), 10f);
            }
        } else {
            stopHeatMapUpdate();
            removeHeatMap();
            // hide heat map scope
            if (getPositionOrUseDefault() != null) {
                setAutoCentering(true);
                gotoPosition(getDefaultPositionZoom());
            }
        }
    }

    /**
     * Stops the polling timer and any pending route request so neither delivers into a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        logger.v("onDestroy()");
        super.onDestroy();
        if (heatMapUpdateTimer != null) {
            heatMapUpdateTimer.cancel();
        }
        if (requestRouteSubscription != null) {
            requestRouteSubscription.unsubscribe();
        }
    }

    /**
     * When PREVENT_MOCK_LOCATION is on, fixes from a mock provider are dropped before the
     * superclass sees them; the check only runs while the fragment has an activity.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (getActivity() != null) {
            if (prefs.getBoolean("PREVENT_MOCK_LOCATION", false) && locationUtils.isMockProviderEnabled(location)) {
                return;
            }
        }
        super.onLocationChanged(location);
    }

    /**
     * A new session means new presenter instances from the session scope: the old ones are
     * detached, injection is redone, and the new ones are attached only if the fragment is
     * resumed, matching the onResume and onPause pairing.
     */
    @Subscribe
    void onSuccessLoginEvent(LoginAction.SuccessLoginEvent event) {
        logger.d("onSuccessLoginEvent");
        //noinspection unchecked
        electricChargersPresenter.detach(this);
        passengerPositionPresenter.detach(this);
        MetaHelper.inject(sessionManager.getSessionMetaScope(), this);
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            //noinspection unchecked
            electricChargersPresenter.attach(this);
            passengerPositionPresenter.attach(this);
        }
    }

    /**
     * Handles the "my location" and "show route" voice commands when every match is in one of the
     * command arrays, and marks the event handled so later subscribers skip it; unmatched commands
     * are left untouched.
     */
    @Subscribe
    void onVoiceCommandEvent(VoiceControlService.VoiceCommandEvent event) {
        logger.v("onVoiceCommandEvent()");
        if (event.isHandled()) {
            return;
        }
        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_my_location))) {
            // gotoPosition returning false means there was no position to go to, so the event
            // carries an error text.
            if (!gotoPosition(getDefaultPositionZoom())) {
                event.setErrorMessage(getString(R.string.voiceControl_command_my_location_error));
            }
            event.setHandled(true);
        } else if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_show_route))) {
            Job job = jobs.get(retainContext.jobId);
            if (job == null) {
                event.setErrorMessage(getString(R.string.voiceControl_command_show_route_error));
            } else {
                Collection<Stop> stops = availability.getNextJourneyStops(job);
                if (stops.isEmpty()) {
                    event.setErrorMessage("");
                } else {
                    // Passing true makes the route reframe the camera once it arrives and on later
                    // position updates.
                    drawCurrentRoute(true);
                }
            }
            event.setHandled(true);
        }
    }

    // ElectricChargersPresenter.View implementation
    @Override
    public void onChargesLoaded(List<ElectricCharger> electricCharges) {
        logger.d("onChargersLoaded");
        // Old charger markers are removed first. If the map is not ready, chargersMarkers stays an
        // empty list and no listeners are set.
        clearShownChargers();

        chargersMarkers = Lists.newArrayList();
        GoogleMap googleMap = getMap();
        if (googleMap == null) return;

        // One inflated layout serves every charger: its texts are set per charger and makeIcon
        // renders the current state into a new bitmap.
        ViewGroup child = (ViewGroup) getLayoutInflater().inflate(R.layout.layout__marker_charger, null, false);
        IconGenerator chargerIconGenerator = new IconGenerator(getContext());
        chargerIconGenerator.setContentView(child);
        chargerIconGenerator.setBackground(null);

        TextView powerTextView = child.findViewById(R.id.chargerMarker_powerTextView);
        TextView connectorsCountTextView = child.findViewById(R.id.chargerMarker_connectorsCountTextView);
        for (ElectricCharger charger : electricCharges) {
            powerTextView.setText(getString(R.string.markerCharger_maxPowerFormat, charger.maxPower));
            connectorsCountTextView.setText(String.valueOf(charger.connectorsCount));

            MarkerOptions options = new MarkerOptions()
                    .position(new LatLng(charger.lt, charger.ln))
                    .icon(BitmapDescriptorFactory.fromBitmap(chargerIconGenerator.makeIcon()));
            // anchor the marker at the connectors count view, falling back to the bottom edge
            float v = connectorsCountTextView.getTop() * 1.f / child.getHeight();
            // Example: a connectors view top of 30 in a layout 60 high gives 0.5; a value at or
            // outside 0 and 1 falls back to 1, the bottom edge.
            if (v <= 0 || v >= 1) {
                v = 1;
            }
            options.anchor(0.5f, v);
            chargersMarkers.add(googleMap.addMarker(options));
        }

        // This listener covers every marker on the map. A charger click is consumed by returning
        // true; other markers return false and keep the map's default marker click handling.
        googleMap.setOnMarkerClickListener(marker -> {
            if (chargersMarkers == null || !chargersMarkers.contains(marker)) {
                return false;
            }
            bus.publish(new ChargerSelectionChangedEvent(true));
            drawRouteToCharger(marker, true);
            return true;
        });
        // A click on empty map deselects the charger, which removes its route and announces the
        // deselection.
        googleMap.setOnMapClickListener(latLng -> {
            clearRouteToCharger();
            bus.publish(new ChargerSelectionChangedEvent(false));
        });
    }

    /**
     * True once a charger route has been drawn, until clearRouteToCharger runs.
     */
    public boolean isChargerSelected() {
        return chargerRouteMarker != null;
    }

    /**
     * Does nothing without a marker, so updateViews and updatePosition skip it while no charger is
     * selected. The route is fetched off the main thread like the job route, and the marker
     * becomes the selection only when a route comes back; a null route clears the selection.
     */
    protected void drawRouteToCharger(Marker chargerMarker, boolean needToShowRoute) {
        if (chargerMarker == null) return;
        getPosition(location -> {
            if (!isAdded()) {
                return;
            }

            getActivity().runOnUiThread(() -> {
                if (!isAdded()) {
                    return;
                }

                LatLng chargerPosition = chargerMarker.getPosition();
                if (requestRouteSubscription != null) {
                    requestRouteSubscription.unsubscribe();
                }
                requestRouteSubscription = Observable.fromCallable(() -> getRouteToChargerAction.getRoute(chargerPosition,
                        new LatLng(location.getLatitude(), location.getLongitude())))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(routePoints -> {
                            if (!isAdded()) {
                                return;
                            }

                            if (routePoints == null) {
                                clearRouteToCharger();
                                return;
                            }

                            chargerRouteMarker = chargerMarker;

                            if (routeToCharger == null) {
                                PolylineOptions options = new PolylineOptions();
                                options.color(getResources().getColor(R.color.bg_map_route))
                                        .zIndex(0)
                                        .addAll(routePoints);
                                routeToCharger = getMap().addPolyline(options);
                            } else {
                                routeToCharger.setPoints(routePoints);
                            }

                            if (needToShowRoute) {
                                // The route is framed only when it has at least two points.
                                if (routeToCharger != null && routeToCharger.getPoints().size() > 1) showBounds(routeToCharger.getPoints());
                            }
                        });
            });
        });
    }
    // ElectricChargersPresenter.View implementation END

    @Override
    public void onLoadChargersError() {
        // Errors are only logged; markers already on the map stay.
        logger.w("onLoadChargersError");
    }

    /**
     * Removes the charger route, the charger markers and the selection, and tells listeners
     * nothing is selected.
     */
    @Override
    public void onClearChargers() {
        clearRouteToCharger();
        clearShownChargers();
        bus.publish(new ChargerSelectionChangedEvent(false));
    }

    protected void clearRouteToCharger() {
        // Clearing chargerRouteMarker stops updatePosition and updateViews from requesting the
        // charger route again.
        if (routeToCharger != null) routeToCharger.remove();
        chargerRouteMarker = null;
        routeToCharger = null;
    }

    protected void clearShownChargers() {
        // An empty or null list returns early, so an empty list is kept as it is rather than
        // nulled.
        if (ArrayUtils.isEmpty(chargersMarkers)) {
            return;
        }
        for (Marker chargerMarker : chargersMarkers) {
            chargerMarker.remove();
        }
        chargersMarkers = null;
    }

    @Override
    public void onPassengerPositionUpdated(Date updated, Double lt, Double ln) {
        // Age of the position in whole seconds from the injected time provider. Example: updated
        // 90000 ms ago gives 90, above the default 60, so the outdated icon is used.
        long seconds = (timeProvider.getDate().getTime() - updated.getTime()) / 1000;
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(
                seconds > passengerPositionOutdatedThreshold
                        ?
                        R.drawable.ic_passenger_position_outdated
                        :
                        R.drawable.ic_passenger_position_actual
        );
        if (passengerMarker == null) {
            MarkerOptions options = new MarkerOptions()
                    .anchor(0.5f, 1)
                    .icon(icon)
                    .position(new LatLng(lt, ln))
                    .title(getResources().getString(R.string.jobDetailsFragment_passenger));
            // The marker is created asynchronously once the map is ready; until that callback
            // runs, passengerMarker stays null.
            getMapAsync(googleMap -> {
                passengerMarker = googleMap.addMarker(options);
            });
        } else {
            // An existing marker is moved and re-iconed in place, so its age icon is refreshed on
            // every update.
            passengerMarker.setPosition(new LatLng(lt, ln));
            passengerMarker.setIcon(icon);
        }
    }

    @Override
    public void onPassengerPositionCleared() {
        // Removing the marker and nulling it makes the next position update create a new one.
        if (passengerMarker != null) {
            passengerMarker.remove();
            passengerMarker = null;
        }
    }
}
