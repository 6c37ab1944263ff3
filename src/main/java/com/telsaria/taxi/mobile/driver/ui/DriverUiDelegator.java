/*
 * Base UI helper for the driver screens: stop pin icons, starting an external navigation app, and
 * choosing which stops of a job to navigate to. The navigation app is the one stored under
 * "NAVIGATION_TYPE" if it is installed. Otherwise it is the first installed app in NavigationType
 * order. Navigation counts as enabled only when the useNavigator resource flag is set and some app
 * can be found.
 */
package com.telsaria.taxi.mobile.driver.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.ui.BaseUiDelegator;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.NavigationType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StopType;

import java.util.Collection;
import java.util.Locale;

public class DriverUiDelegator extends BaseUiDelegator {

    /**
     * The four fields below are not assigned by the constructor and must be set before the methods
     * that use them run.
     */
    protected Availability availability;

    protected SharedPreferences prefs;

    protected ActionExecutor actionExecutor;

    protected DialogManager dialogManager;

    protected DriverUiDelegator(DriverActivityScope scope) {
        super(scope.getActivity());
    }


    /**
     * Stops with a type other than PICK_UP or DROP_OFF, including a null type, get the generic
     * pin.
     */
    public Drawable getStopDrawable(Stop stop) {
        int drawableId;
        if (stop.type == StopType.PICK_UP) {
            drawableId = R.drawable.pin_pickup;
        } else if (stop.type == StopType.DROP_OFF) {
            drawableId = R.drawable.pin_dropoff;
        } else {
            drawableId = R.drawable.pin_stop;
        }

        return activity.getResources().getDrawable(drawableId);
    }



    /**
     * Does nothing when navigation is disabled. The chosen app is looked up again on every call,
     * so installing or removing an app takes effect at once.
     */
    public void navigateTo(Stop stop) {
        if (isNavigationEnabled()){
            Intent intent = null;
            NavigationType navigationType = NavigationType.fromId(getAvailableNavigationTypeId());
            switch (navigationType){
                case GOOGLE_MAPS:
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(String.format(Locale.US,"google.navigation:q=%f,%f", stop.address.latitude, stop.address.longitude)));
                    intent.setPackage("com.google.android.apps.maps");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    break;
                case WAZE:
                    // Locale.ENGLISH plays the same part here, so the coordinates always use a
                    // dot.
                    String uri = String.format(Locale.ENGLISH, "waze://?ll=%1$f,%2$f&navigate=yes", stop.address.latitude, stop.address.longitude);
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    break;
            }
            activity.startActivity(intent);
        }
    }

    public boolean isNavigationEnabled() {
        // With the useNavigator flag off, the empty string makes this false without probing for
        // installed apps.
        String navigator = activity.getResources().getBoolean(R.bool.useNavigator) ? getAvailableNavigationTypeId() : "";
        return StringUtils.isNotEmpty(navigator);
    }

    /**
     * Returns the id of a usable navigation app, or an empty string when none of the known apps is
     * installed.
     */
    protected String getAvailableNavigationTypeId(){
        String availableNavigationType;
        NavigationType navigationType = NavigationType.fromId(prefs.getString("NAVIGATION_TYPE", null));

        if (navigationType != null){
            availableNavigationType = getAvailableNavigationType(navigationType);
        }else{
            availableNavigationType = "";
        }

        // Fall back to the first navigation app that is installed
        if (StringUtils.isBlank(availableNavigationType)){
            for (NavigationType type : NavigationType.values()) {
                // The assignment inside the condition keeps the first non-blank id, so the loop
                // stops at the first installed app in enum order.
                if (StringUtils.isNotBlank(availableNavigationType = getAvailableNavigationType(type))){
                    break;
                }
            }
        }
        return availableNavigationType;
    }

    protected String getAvailableNavigationType(NavigationType navigationType) {
        String navigation = "";
        switch (navigationType){
            case GOOGLE_MAPS:
                // The 0.0,0.0 coordinates serve only to test whether some app handles the URI
                // scheme. They are never navigated to.
                if (isIntentActionHandleable("google.navigation:q=0.0,0.0")){
                    navigation = NavigationType.GOOGLE_MAPS.getId();
                }
                break;
            case WAZE:
                if (isIntentHandleable(new Intent(Intent.ACTION_VIEW, Uri.parse("waze://?ll=0.0,0.0&navigate=yes")))){
                    navigation = NavigationType.WAZE.getId();
                }
                break;
        }
        return navigation;
    }

    /**
     * With smart navigation off, the stops come from availability.getAvailableStops. With it on, a
     * job whose status id is below AT_PICKUP's gets only its first stop, and any later job gets
     * its next journey stops.
     */
    public Collection<Stop> getNavigateToStops(Job job){
        String smartNavigateToKey = activity.getString(R.string.settings_ui_smart_navigate_to_key);
        boolean smartNavigation = prefs.getBoolean(smartNavigateToKey, false);
        Collection<Stop> stops;
        if (smartNavigation) {
            if (job.status.getId() < JobStatus.AT_PICKUP.getId()) {
                // This requires the job to have at least one stop, because subList(0, 1) throws on
                // an empty list.
                stops = job.getStops().subList(0, 1);
            } else {
                stops = availability.getNextJourneyStops(job);
            }
        } else {
            stops = availability.getAvailableStops(job);
        }
        return stops;
    }
}
