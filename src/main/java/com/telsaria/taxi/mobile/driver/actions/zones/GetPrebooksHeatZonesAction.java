/*
 * Loads all prebook heat zones from the zone REST service, then marks each zone with its rounded
 * distance from the driver's location and a favourite flag read from shared preferences. It can
 * also sort the list. The prefs and rest fields must be injected before execute runs.
 * setSortComparator only affects runs that start after it is called.
 */
package com.telsaria.taxi.mobile.driver.actions.zones;

import android.content.SharedPreferences;
import android.location.Location;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.ui.fragments.list.LoadCollectionAction;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.GeoUtils;
import com.telsaria.taxi.mobile.driver.rest.ZoneRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.PrebooksHeatZone;

import org.brooth.jeta.inject.Inject;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetPrebooksHeatZonesAction extends LoadCollectionAction<PrebooksHeatZone> {

    @Inject protected SharedPreferences prefs;
    @Inject protected RestManager rest;

    private Location driverLocation;
    private Comparator<PrebooksHeatZone> sortComparator;

    public GetPrebooksHeatZonesAction(Location driverLocation) {
        this.driverLocation = driverLocation;
    }

    @Override
    protected Collection<PrebooksHeatZone> execute(PrebooksHeatZone afterLot, int limit) {
        List<PrebooksHeatZone> heatZones;
        try {
            heatZones = rest.getService(ZoneRestService.class).getZones();
        } catch (RestError restError) {
            return null;
        }
        if (ArrayUtils.isNotEmpty(heatZones)) {
            // Favourites are stored as zone id strings joined by ';'. For example, "a;b" splits
            // into ["a", "b"], and a zone matches when its id string equals one element.
            String[] favourites = prefs.getString("HEAT_ZONE_FAVORITES", "").split(";");
            for (PrebooksHeatZone zone : heatZones) {
                // When the driver location is null, or the zone lacks a centre coordinate, the
                // zone keeps its existing dist value.
                if (driverLocation != null && zone.cLat != null && zone.cLng != null)
                    zone.dist = (int) Math.round(
                            GeoUtils.calculateDistance(zone.cLat, zone.cLng, driverLocation.getLatitude(), driverLocation.getLongitude())
                    );
                // A match only ever sets favourite to true; a zone not in the list keeps whatever
                // favourite value it already had.
                if (ArrayUtils.isNotEmpty(favourites) && ArrayUtils.indexInArray(favourites, zone.id.toString()) != -1)
                    zone.favourite = true;
            }

            // Without a comparator the service's order is kept; Collections.sort reorders the
            // fetched list in place.
            if (sortComparator != null)
                Collections.sort(heatZones, sortComparator);
        }
        return heatZones == null ? Collections.<PrebooksHeatZone>emptyList() : heatZones;
    }

    public void setSortComparator(Comparator<PrebooksHeatZone> sortComparator) {
        this.sortComparator = sortComparator;
    }

}
