/*
 * Loads the addresses available for a job from the address REST service, as a LoadCollectionAction
 * source for a list. The request carries the job id plus the stop type, search pattern and
 * location set through the setters before execute. Each returned address goes through genarateId,
 * and the list is both returned and passed to the optional callback. On a RestError it logs a
 * warning, calls onError and returns null.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.Lists;
import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.ui.fragments.list.LoadCollectionAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StopType;
import com.telsaria.taxi.mobile.driver.rest.AddressRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.AvailableAddressesRequest;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

public class LoadAvailableAddressesAction extends LoadCollectionAction<Address> {
    /**
     * Filled by the logging metacode under the class name, not by scope injection.
     */
    protected Logger logger;

    protected RestManager restManager;

    /**
     * May be null; both constructors allow that, and every use of it is null-checked.
     */
    @Nullable
    protected OnLoadCallback callback;

    protected StopType stopType;
    protected LatLng location;
    protected String pattern;
    protected UUID jobId;

    public interface OnLoadCallback {
        void onComplete(List<Address> addresses);
        void onError();
    }

    public LoadAvailableAddressesAction(UUID jobId) {
        this.jobId = jobId;
    }

    public LoadAvailableAddressesAction(UUID jobId, @Nullable OnLoadCallback callback) {
        this.jobId = jobId;
        this.callback = callback;
    }

    @Nullable
    @Override
    protected Collection<Address> execute(@Nullable Address loadAfter, int count) {
        try {
            AvailableAddressesRequest pojo = new AvailableAddressesRequest();
            pojo.jobId = jobId;
            pojo.stopType = stopType;
            pojo.pattern = pattern;

            // Without a location, latitude and longitude stay unset in the request.
            if (location != null) {
                pojo.latitude = location.latitude;
                pojo.longitude = location.longitude;
            }

            Address[] addresses = restManager.getService(AddressRestService.class).getAvailable(pojo);

            List<Address> items = Lists.newArrayList();
            for (Address address : addresses) {
                // genarateId's result is cast back to Address before it is added to the list.
                items.add((Address) address.genarateId());
            }

            // The callback gets the same list object that is returned, before execute returns it.
            if (callback != null) callback.onComplete(items);

            return items;
        } catch (RestError e) {
            logger.w("Unable to load available addresses");
            if (callback != null) {
                callback.onError();
            }
            // Null is the failure result here, and the warning does not include the error details.
            return null;
        }
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setStopType(StopType stopType) {
        this.stopType = stopType;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }
}
