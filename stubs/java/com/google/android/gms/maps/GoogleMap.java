// Stand-in for the maps SDK's GoogleMap (the maps SDK is a renderer no registry serves; it is not
// rebuilt): a map that keeps its camera, markers, lines, areas, circles and tile layers, its
// settings and listeners, and answers taps and drags on its view. No map or tile is drawn.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map of one map view, made by {@link SupportMapFragment}. It is used on the main thread.
 * <p>
 * The camera starts at 0,0, zoom level 2, and changes through {@link #moveCamera} and
 * {@link #animateCamera} (at once: nothing is animated) and by dragging the view. A tap on a
 * marker goes to the marker click listener (by default it opens the marker's info window and
 * centres the camera on it), any other tap to the map click listener. Taps and drags are placed
 * in the Web Mercator world, north up (tilt and bearing are kept but not applied to the view).
 * <p>
 * With the my-location layer on, the map follows the device position from the
 * {@link LocationManager} and hands each fix to its my-location listener.
 * <p>
 * {@link #getMarkers()}, {@link #getPolylines()}, {@link #getPolygons()}, {@link #getCircles()},
 * {@link #getTileOverlays()}, {@link #isTrafficEnabled()} and {@link #getMapType()} are the
 * stand-in's own: they show what the map holds.
 */
public final class GoogleMap {

    public interface OnCameraMoveStartedListener {
        /**
         * The user moved the camera with a gesture.
         */
        int REASON_GESTURE = 1;
        /**
         * The camera moves in answer to a user action other than a gesture.
         */
        int REASON_API_ANIMATION = 2;
        /**
         * The app moved the camera.
         */
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        /**
         * @return true when the click is handled, false for the default (info window and camera)
         */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    /**
     * Size of a marker without an image, in dp: the default pin.
     */
    private static final int DEFAULT_MARKER_WIDTH_DP = 22;
    private static final int DEFAULT_MARKER_HEIGHT_DP = 40;

    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0d, 0d), Mercator.MIN_ZOOM, 0f, 0f);
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();

    private boolean trafficEnabled;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private Location myLocation;

    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;

    private final LocationListener locationListener = this::onMyLocation;

    // touch state of the gesture in progress
    private float touchDownX;
    private float touchDownY;
    private float lastTouchX;
    private float lastTouchY;
    private boolean dragging;
    private boolean destroyed;

    GoogleMap(View view) {
        this.view = view;
    }

    // ---- camera

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        checkMainThread();
        changeCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /**
     * Moves the camera at once, as no frame is drawn in between.
     */
    public void animateCamera(CameraUpdate update) {
        checkMainThread();
        changeCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        this.onCameraMoveStartedListener = listener;
    }

    private void changeCamera(CameraUpdate update, int reason) {
        if (update == null) {
            throw new NullPointerException("CameraUpdate must not be null");
        }
        if (onCameraMoveStartedListener != null) {
            onCameraMoveStartedListener.onCameraMoveStarted(reason);
        }
        cameraPosition = update.apply(cameraPosition, viewWidth(), viewHeight(), density());
    }

    // ---- map objects

    public Marker addMarker(MarkerOptions options) {
        checkMainThread();
        Marker marker = new Marker(options, markers::remove);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        checkMainThread();
        Polyline polyline = new Polyline(options, polylines::remove);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        checkMainThread();
        Polygon polygon = new Polygon(options, polygons::remove);
        polygons.add(polygon);
        return polygon;
    }

    public Circle addCircle(CircleOptions options) {
        checkMainThread();
        Circle circle = new Circle(options, circles::remove);
        circles.add(circle);
        return circle;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        checkMainThread();
        TileOverlay overlay = new TileOverlay(options, tileOverlays::remove);
        tileOverlays.add(overlay);
        return overlay;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    public List<Polygon> getPolygons() {
        return Collections.unmodifiableList(new ArrayList<>(polygons));
    }

    public List<Circle> getCircles() {
        return Collections.unmodifiableList(new ArrayList<>(circles));
    }

    public List<TileOverlay> getTileOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(tileOverlays));
    }

    // ---- settings

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /**
     * @param type one of the MAP_TYPE_ constants
     */
    public void setMapType(int type) {
        this.mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    // ---- my location

    /**
     * Turns the my-location layer on or off. While on, the map takes position fixes from every
     * enabled location provider (the freshest known fix first) and gives each to the my-location
     * listener. Without the location permission the location manager refuses with a
     * SecurityException.
     */
    @SuppressLint("MissingPermission")
    public void setMyLocationEnabled(boolean enabled) {
        checkMainThread();
        if (enabled == myLocationEnabled) {
            return;
        }
        LocationManager locationManager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (enabled) {
            Location freshest = null;
            for (String provider : locationManager.getProviders(true)) {
                locationManager.requestLocationUpdates(provider, 1000L, 0f, locationListener, Looper.getMainLooper());
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (freshest == null || last.getTime() > freshest.getTime())) {
                    freshest = last;
                }
            }
            myLocationEnabled = true;
            if (freshest != null) {
                final Location first = freshest;
                mainHandler.post(() -> onMyLocation(first));
            }
        } else {
            locationManager.removeUpdates(locationListener);
            myLocationEnabled = false;
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.onMyLocationChangeListener = listener;
    }

    private void onMyLocation(Location location) {
        if (!myLocationEnabled || destroyed) {
            return;
        }
        myLocation = location;
        if (onMyLocationChangeListener != null) {
            onMyLocationChangeListener.onMyLocationChange(myLocation);
        }
    }

    // ---- clicks and snapshot

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    /**
     * Hands the callback, on the main thread, a picture of the map's view as it is drawn.
     */
    public void snapshot(final SnapshotReadyCallback callback) {
        final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        mainHandler.post(() -> callback.onSnapshotReady(bitmap));
    }

    // ---- the view's touches (called by the map fragment's view)

    /**
     * A drag moves the camera (reported as a gesture); a tap clicks the topmost marker under it
     * or else the map.
     */
    boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = lastTouchX = event.getX();
                touchDownY = lastTouchY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                    if (Math.hypot(event.getX() - touchDownX, event.getY() - touchDownY) <= slop) {
                        return true;
                    }
                    dragging = true;
                    if (onCameraMoveStartedListener != null) {
                        onCameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
                    }
                }
                pan(event.getX() - lastTouchX, event.getY() - lastTouchY);
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    tap(event.getX(), event.getY());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return false;
        }
    }

    private void pan(float dx, float dy) {
        double world = Mercator.worldSize(cameraPosition.zoom, density());
        double x = Mercator.x(cameraPosition.target) - dx / world;
        double y = Math.max(0d, Math.min(1d, Mercator.y(cameraPosition.target) - dy / world));
        LatLng target = Mercator.toLatLng(x - Math.floor(x), y);
        cameraPosition = new CameraPosition(target, cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
    }

    private void tap(float x, float y) {
        Marker marker = findMarkerAt(x, y);
        if (marker != null) {
            if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
                hideInfoWindows();
                marker.showInfoWindow();
                changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(marker.getPosition(),
                        cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing)),
                        OnCameraMoveStartedListener.REASON_API_ANIMATION);
            }
            return;
        }
        hideInfoWindows();
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    private void hideInfoWindows() {
        for (Marker marker : markers) {
            marker.hideInfoWindow();
        }
    }

    private Marker findMarkerAt(float x, float y) {
        float density = density();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (!marker.isVisible()) {
                continue;
            }
            int[] size = marker.getIcon() != null ? marker.getIcon().getSize(view.getContext())
                    : new int[]{Math.round(DEFAULT_MARKER_WIDTH_DP * density), Math.round(DEFAULT_MARKER_HEIGHT_DP * density)};
            double[] point = toScreen(marker.getPosition());
            double left = point[0] - marker.getAnchorU() * size[0];
            double top = point[1] - marker.getAnchorV() * size[1];
            if (x >= left && x <= left + size[0] && y >= top && y <= top + size[1]) {
                return marker;
            }
        }
        return null;
    }

    /**
     * @return the point's place on the view, in pixels, on the copy of the world nearest the
     * camera
     */
    private double[] toScreen(LatLng point) {
        double world = Mercator.worldSize(cameraPosition.zoom, density());
        double dx = Mercator.x(point) - Mercator.x(cameraPosition.target);
        dx -= Math.round(dx);
        double dy = Mercator.y(point) - Mercator.y(cameraPosition.target);
        return new double[]{viewWidth() / 2d + dx * world, viewHeight() / 2d + dy * world};
    }

    private LatLng fromScreen(float x, float y) {
        double world = Mercator.worldSize(cameraPosition.zoom, density());
        double wx = Mercator.x(cameraPosition.target) + (x - viewWidth() / 2d) / world;
        double wy = Math.max(0d, Math.min(1d, Mercator.y(cameraPosition.target) + (y - viewHeight() / 2d) / world));
        return Mercator.toLatLng(wx - Math.floor(wx), wy);
    }

    // ---- life and size

    /**
     * The view is gone: the my-location layer stops and nothing more is delivered.
     */
    void onDestroy() {
        if (myLocationEnabled) {
            LocationManager locationManager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
            locationManager.removeUpdates(locationListener);
            myLocationEnabled = false;
        }
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * @return the view's width, or the screen's while the view is not laid out
     */
    private int viewWidth() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    private int viewHeight() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    private static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on the main thread");
        }
    }
}
