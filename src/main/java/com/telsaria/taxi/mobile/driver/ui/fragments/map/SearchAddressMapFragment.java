/*
 * Lets the user pick a map point with a marker that map taps move, then looks up addresses for
 * that point. The marker starts at startLocation. Without one, it starts at default coordinates
 * from resources and jumps once to the first my-location reading. searchAddresses() takes the
 * marker position, or else the known or provider position, and runs the subclass's
 * SearchAddressesAction on a new thread. The resulting array comes back on the main thread to a
 * callback that closes the progress dialog. It then reports no result, publishes a
 * SearchCompleteEvent, or posts a selection dialog whose clicks return through
 * onSearchAddressClickEvent.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.map;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telsaria.china.R;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.address.SearchAddressesAction;
import com.telsaria.china.gps.CurrentPositionProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.ui.dialogs.ProgressDialogFragment;
import com.telsaria.china.ui.fragments.map.ChinaMapFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.ui.dialogs.SearchAddressDialogFragment;

import org.brooth.jeta.eventbus.BaseMessage;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class SearchAddressMapFragment extends ChinaMapFragment {

    /**
     * Bus message carrying the chosen address, either the sole search result or the one clicked in
     * the selection dialog.
     */
    public static class SearchCompleteEvent<T> extends BaseMessage {
        private T address;

        public SearchCompleteEvent(T address) {
            this.address = address;
        }

        public T getAddress() {
            return address;
        }
    }


    /**
     * Receives the search result array on the main thread; the default callback checks it with
     * ArrayUtils.isEmpty before using any element.
     */
    public interface SearchAddressesCallback<T> {
        void onComplete(T[] addresses);
    }

    protected DialogManager dialogManager;

    protected Logger logger;

    protected ActionExecutor executor;

    protected CurrentPositionProvider currentPositionProvider;

    /**
     * When true, a one-element result skips the selection dialog; the metacode saves and restores
     * it in the instance Bundle.
     */
    protected boolean returnOneAddress = true;

    /**
     * Initial marker position; null means start at the resource default coordinates and follow the
     * first my-location reading.
     */
    protected LatLng startLocation;

    /**
     * Created lazily by the first updateAddressMarker call; once set, its position is what gets
     * searched, ahead of any current position.
     */
    protected Marker addressMarker = null;

    protected SearchAddressesCallback<Address> searchAddressesCallback;

    /**
     * Drawable used for the marker icon when the marker is first created.
     */
    protected abstract int getMarkerDrawableResId();

    /**
     * Called on the background search thread for each search; the returned action gets its
     * coordinates set just before execution.
     */
    protected abstract SearchAddressesAction<Address> getSearchAddressesAction();

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // a single result is returned directly, several are offered for selection
        searchAddressesCallback = addresses -> {
            // The progress dialog is posted under this tag by showSearchProgressDialog, so
            // dismissing it before branching closes it on every outcome.
            dialogManager.dismiss("SEARCH_ADDRESSES_PROGRESS");
            if (ArrayUtils.isEmpty(addresses)) {
                onEmptySearchAddressesResult();
            } else if (returnOneAddress && addresses.length == 1) {
                onSearchComplete(addresses[0]);
            } else {
                dialogManager.post(SearchAddressDialogFragment.newInstance(addresses), "SEARCH_ADDRESSES");
            }
        };
    }

    protected void onEmptySearchAddressesResult() {
        uiUtils.showToast(R.string.searchAddressMapFragment_noAddresses, Toast.LENGTH_LONG);
    }

    protected void onSearchComplete(Address address) {
        MetaHelper.bus().publish(new SearchCompleteEvent<>(address));
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        if (startLocation != null) {
            updateAddressMarker(startLocation);
        } else {
            // Default coordinates are stored as string resources; a value that is not a valid
            // double throws NumberFormatException here.
            String defLatStr = getString(R.string.default_map_location_latitude);
            double lat = Double.parseDouble(defLatStr);
            String defLonStr = getString(R.string.default_map_location_longitude);
            double lon = Double.parseDouble(defLonStr);
            updateAddressMarker(new LatLng(lat, lon), animateByDefault);
            final GoogleMap map = getMap();
            if (map != null) {
                map.setMyLocationEnabled(true);
                // One-shot listener: the first reading moves the marker, then my-location and the
                // listener are switched off so later readings leave the marker alone.
                map.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                    @Override
                    public void onMyLocationChange(Location location) {
                        // The reading can arrive after the fragment is detached; the marker update
                        // is skipped then, but the listener is still removed.
                        if (SearchAddressMapFragment.this.isAdded()) {
                            updateAddressMarker(new LatLng(location.getLatitude(), location.getLongitude()));
                        }
                        GoogleMap map = SearchAddressMapFragment.this.getMap();
                        if (map != null) {
                            map.setMyLocationEnabled(false);
                            map.setOnMyLocationChangeListener(null);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void unbindServices(Context applicationContext) {
        super.unbindServices(applicationContext);
        GoogleMap map = getMap();
        // Removes the one-shot my-location listener if no reading arrived before services were
        // unbound.
        if (map != null && map.isMyLocationEnabled()) {
            map.setMyLocationEnabled(false);
            map.setOnMyLocationChangeListener(null);
        }
    }

    protected void showSearchProgressDialog() {
        dialogManager.post(
                ProgressDialogFragment.newInstance(R.string.searchAddressMapFragment_progressTitle, R.string.searchAddressMapFragment_progressMsg),
                "SEARCH_ADDRESSES_PROGRESS");
    }

    public void searchAddresses() {
        // Resolving the position first avoids posting a progress dialog that no callback would
        // dismiss; when nothing is known a toast has already been shown.
        if (getSelectedOrCurrentPosition() == null) {
            return;
        }
        showSearchProgressDialog();
        searchAddresses(searchAddressesCallback);
    }

    /**
     * Precedence is the marker position, then currentPosition, then the provider's location; it
     * returns null, with a toast, only when all three are missing.
     */
    protected LatLng getSelectedOrCurrentPosition() {
        LatLng latLng;
        if (addressMarker != null) {
            latLng = addressMarker.getPosition();
        } else if (currentPosition != null) {
            latLng = new LatLng(currentPosition.getLatitude(), currentPosition.getLongitude());
        } else {
            Location myLocation = currentPositionProvider.getLocation();
            if (myLocation == null) {
                Toast.makeText(getContext(), R.string.mapFragment_myPositionUnavailableMsg, Toast.LENGTH_LONG).show();
                return null;
            }
            latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
        }
        return latLng;
    }

    /**
     * Coordinates are captured on the calling thread; the action is built and executed on a new
     * thread, and the callback runs on the Android main thread.
     */
    public void searchAddresses(final SearchAddressesCallback<Address> callback) {
        final LatLng latLng = getSelectedOrCurrentPosition();
        if (latLng == null) {
            return;
        }
        Observable.fromCallable(() -> {
            Thread.currentThread().setName("address-searcher");
            SearchAddressesAction<Address> action = getSearchAddressesAction();
            action.setCoordinates(latLng);
            // The executor returns a general result, which is cast to Address[] for the callback.
            return (Address[]) executor.execute(action);
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onComplete);
    }

    protected void updateAddressMarker(LatLng latLng) {
        updateAddressMarker(latLng, animateByDefault);
    }

    protected void updateAddressMarker(LatLng latLng, boolean animateCamera) {
        // Programmatic moves use zoom level 17.
        updateAddressMarker(latLng, 17, animateCamera);
    }

    /**
     * The first call creates the marker and installs the tap listener; later calls only move it.
     * The camera follows to the given zoom either way.
     */
    protected void updateAddressMarker(LatLng latLng, int zoom, boolean animateCamera) {
        if (addressMarker == null) {
            MarkerOptions markerOptions = getPositionMarkerOptions(latLng, getMarkerDrawableResId());
            addressMarker = getMap().addMarker(markerOptions);
            getMap().setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    GoogleMap map = getMap();
                    if (map == null) return;
                    // Taps keep the current camera zoom truncated to int, e.g. 15.7 becomes 15,
                    // rather than resetting it to 17.
                    int zoom = (int) map.getCameraPosition().zoom;
                    updateAddressMarker(latLng, zoom, animateByDefault);
                }
            });
        } else {
            addressMarker.setPosition(latLng);
        }
        gotoLocation(latLng, zoom, animateCamera);
    }

    /**
     * Invoked through the event bus subscription set up in the metacode; only clicks from the
     * dialog tagged SEARCH_ADDRESSES complete the search.
     */
    void onSearchAddressClickEvent(SearchAddressDialogFragment.OnSearchAddressClickEvent event) {
        if ("SEARCH_ADDRESSES".equals(event.getDialog().getTag())) {
            onSearchComplete(event.getAddress());
        }
    }
}
