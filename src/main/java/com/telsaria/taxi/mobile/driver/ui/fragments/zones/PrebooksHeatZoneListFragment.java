/*
 * Shows a sortable list of prebook heat zones for the location found in the host activity's
 * intent. The zones come from a GetPrebooksHeatZonesAction, and the list refreshes on a timer.
 * Four toggle buttons each carry a comparator; the selected one is stored on the action, applied
 * to the current data, and its label is saved in preferences so the next start restores it. Every
 * comparator puts favourite zones first, and each row's checkbox records favourites in a
 * preferences string. When enabled, tapping a row loads the full zone in a background task and
 * opens PrebooksHeatZoneActivity. initViews relies on the action that onCreate creates.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.zones;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.os.EventAsyncTask;
import com.telsaria.china.ui.dialogs.ProgressDialogFragment;
import com.telsaria.china.ui.fragments.list.CollectionFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.zones.GetPrebookHeatZoneAction;
import com.telsaria.taxi.mobile.driver.actions.zones.GetPrebooksHeatZonesAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.rest.pojo.PrebooksHeatZone;
import com.telsaria.taxi.mobile.driver.ui.activities.zones.PrebooksHeatZoneActivity;
import com.telsaria.taxi.mobile.driver.ui.views.FilterToggleButton;
import com.telsaria.taxi.mobile.driver.utils.FilterDirection;
import com.telsaria.taxi.mobile.driver.utils.PrebooksHeatZoneFilter;

import java.util.Collections;
import java.util.Comparator;
import java.util.UUID;

import org.brooth.jeta.Provider;

public class PrebooksHeatZoneListFragment extends CollectionFragment<PrebooksHeatZone> implements FilterToggleButton.OnApplyFilterListener {

    protected Logger logger;

    protected Logger daLogger;

    protected ActionExecutor executor;

    protected SharedPreferences prefs;

    protected Availability availability;

    protected FilterToggleButton nameFilterToggleButton;

    protected FilterToggleButton driversFilterToggleButton;

    protected FilterToggleButton jobsFilterToggleButton;

    protected FilterToggleButton distanceFilterToggleButton;

    /**
     * Parent whose FilterToggleButton children are scanned so that only one button stays selected.
     */
    protected LinearLayout filterLayout;


    // Favourite zones always come first, then the selected sort direction applies
    private Comparator<PrebooksHeatZone> nameComparator = new Comparator<PrebooksHeatZone>() {
        @Override
        public int compare(PrebooksHeatZone lhs, PrebooksHeatZone rhs) {

            // Yields 1 when only rhs is a favourite, putting lhs after it, and -1 when only lhs is
            // one; for example, a non-favourite lhs against a favourite rhs gives 1. Only when
            // both flags match does the name order decide.
            int favoriteCompare = lhs.favourite == rhs.favourite ? 0 : rhs.favourite ?  1 : -1;
            if (favoriteCompare != 0)
                return favoriteCompare;

            // Reads the button's direction on every comparison, so re-sorting after the button
            // flips its direction reverses the order without a new comparator.
            return nameFilterToggleButton.getFilterDirection() == FilterDirection.ASC ? lhs.n.compareTo(rhs.n) : rhs.n.compareTo(lhs.n);
        }
    };

    private Comparator<PrebooksHeatZone> driversCountComparator = new Comparator<PrebooksHeatZone>() {
        @Override
        public int compare(PrebooksHeatZone lhs, PrebooksHeatZone rhs) {

            int favoriteCompare = lhs.favourite == rhs.favourite ? 0 : rhs.favourite ?  1 : -1;
            if (favoriteCompare != 0)
                return favoriteCompare;

            return driversFilterToggleButton.getFilterDirection() == FilterDirection.ASC ? lhs.dc.compareTo(rhs.dc) : rhs.dc.compareTo(lhs.dc);
        }
    };

    private Comparator<PrebooksHeatZone> jobsCountComparator = new Comparator<PrebooksHeatZone>() {
        @Override
        public int compare(PrebooksHeatZone lhs, PrebooksHeatZone rhs) {

            int favoriteCompare = lhs.favourite == rhs.favourite ? 0 : rhs.favourite ?  1 : -1;
            if (favoriteCompare != 0)
                return favoriteCompare;

            return jobsFilterToggleButton.getFilterDirection() == FilterDirection.ASC ? lhs.jc.compareTo(rhs.jc) : rhs.jc.compareTo(lhs.jc);
        }
    };

    private Comparator<PrebooksHeatZone> distanceComparator = new Comparator<PrebooksHeatZone>() {
        @Override
        public int compare(PrebooksHeatZone lhs, PrebooksHeatZone rhs) {

            // Same favourite-first rule as the other comparators, so favourites stay on top
            // whichever sort is chosen.
            int favoriteCompare = lhs.favourite == rhs.favourite ? 0 : rhs.favourite ?  1 : -1;
            if (favoriteCompare != 0)
                return favoriteCompare;

            // dist is compared by hand rather than with compareTo. Descending swaps the operands:
            // with lhs.dist 5 and rhs.dist 3, rhs < lhs gives -1, so 5 is listed first.
            if (distanceFilterToggleButton.getFilterDirection() == FilterDirection.ASC)
                return lhs.dist < rhs.dist ? -1 : lhs.dist == rhs.dist ? 0 : 1;
            else
                return rhs.dist < lhs.dist ? -1 : lhs.dist == rhs.dist ? 0 : 1;
        }
    };



    public PrebooksHeatZoneListFragment() {
        // Passes the layout that must contain the filter buttons and filterLayout.
        super(false, R.layout.fragment__prebooks_heat_zone_list);
    }

    public static PrebooksHeatZoneListFragment newInstance() {
        // Returns an instance from the statically injected provider rather than calling the
        // constructor directly.
        return provider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getParcelableExtra returns null if the intent has no "LOCATION" extra, and the action
        // receives that value as is.
        Location location = getActivity().getIntent().getParcelableExtra("LOCATION");
        // The action must exist before initViews, because setDefaultFilter and onApplyFilter cast
        // it to set the sort comparator.
        action = new GetPrebooksHeatZonesAction(location);

        eventScope = 102;
        autoRefreshInBackground = false;
    }


    @Override
    protected void initViews() {
        super.initViews();
        // The stored value is in seconds: the default 30 becomes 30000 ms. The same value is
        // passed for both timing arguments.
        long time = prefs.getInt("UPDATE_ZONES_DELAY", 30) * 1000;
        startAutoRefresh(true, time, time, "prebooks-auto-refresh-timer");

        // Each filter pairs a label string with a comparator. setDefaultFilter later matches the
        // saved label against these same strings.
        nameFilterToggleButton.setOnApplyFilterListener(this, new PrebooksHeatZoneFilter(getString(R.string.prebooksHeatZoneListFragment_filterName), nameComparator));
        driversFilterToggleButton.setOnApplyFilterListener(this, new PrebooksHeatZoneFilter(getString(R.string.prebooksHeatZoneListFragment_filterDriverCount), driversCountComparator));
        jobsFilterToggleButton.setOnApplyFilterListener(this, new PrebooksHeatZoneFilter(getString(R.string.prebooksHeatZoneListFragment_filterJobCount), jobsCountComparator));
        distanceFilterToggleButton.setOnApplyFilterListener(this, new PrebooksHeatZoneFilter(getString(R.string.prebooksHeatZoneListFragment_filterDistance), distanceComparator));
        // Restores the last label saved by onApplyFilter, or getDefaultFilter() when none is
        // stored.
        setDefaultFilter(prefs.getString("PREBOOK_HEAT_ZONE_LIST_FILTER", getDefaultFilter()));
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        // Reloads the data every time the views are updated.
        refreshData();
    }

    @Override
    public View getItemView(LayoutInflater inflater, final PrebooksHeatZone entity, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // A recycled convertView already holds its ViewHolder in its tag, so the child lookups run
        // only when a new row is inflated.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.item__zone, null);
            holder = new ViewHolder();
            holder.zoneName = (TextView) view.findViewById(R.id.prebooks_heat_item_zones);
            holder.driversCount = (TextView) view.findViewById(R.id.prebooks_heat_zone_item_drivers);
            holder.jobsCount = (TextView) view.findViewById(R.id.prebooks_heat_zone_item_jobs);
            holder.favorite = (CheckBox) view.findViewById(R.id.prebooks_heat_zone_item_favorite);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        updateViewHolderViews(holder, entity);
        // Picks one of three backgrounds. For example, jc 3 and dc 2 gives the
        // more-bookings-than-drivers style; jc 1 and dc 4 gives the has-bookings style; jc 0
        // clears the background.
        if (entity.jc > entity.dc) {
            view.setBackgroundResource(delegator.getStyledResourceId(R.attr.bg__zone_has_bookings_more_than_drivers));
        }
        else {
            if (entity.jc > 0)
                view.setBackgroundResource(delegator.getStyledResourceId(R.attr.bg__zone_has_bookings));
            else
                view.setBackgroundColor(Color.TRANSPARENT);
        }
        return view;
    }

    protected void updateViewHolderViews(final ViewHolder holder, final PrebooksHeatZone entity) {

        holder.zoneName.setText(entity.n);
        holder.driversCount.setText(getString(R.string.prebooksHeatZone_driversCount, entity.dc));
        holder.jobsCount.setText(getString(R.string.prebooksHeatZone_jobsCount, entity.jc));
        holder.favorite.setChecked(entity.favourite);
        // The listener is replaced on each bind so that a recycled checkbox updates the zone now
        // shown, not the one it showed before.
        holder.favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the flag into the list's own object so later sorts see it, but the list
                // is not re-sorted here.
                entity.favourite = holder.favorite.isChecked();
                setHeatZoneFavourite(entity.favourite, entity.id);
                daLogger.d("prebook heat zones. favorite button click. isChecked: %b, zoneId: %s", entity.favourite, entity.id.toString());
            }
        });
    }

    // Favourite zone ids are kept as one string of ";"-terminated ids
    private void setHeatZoneFavourite(boolean favourite, UUID heatZoneId) {
        // Each id is stored with a trailing ";" so that keys are separated inside the one string.
        String heatZoneKey = heatZoneId.toString() + ";";
        String favorites = prefs.getString("HEAT_ZONE_FAVORITES", "");

        if (favourite){
            // The contains check keeps an id from being added twice; new ids are prepended.
            if (!favorites.contains(heatZoneKey))
                favorites = heatZoneKey + favorites;
        }
        else {
            // replaceAll takes a regex, but a UUID string with ";" holds only hex digits, hyphens
            // and the semicolon, none of which has special meaning there, so every copy is removed
            // literally.
            favorites = favorites.replaceAll(heatZoneKey, "");
        }
        prefs.edit().putString("HEAT_ZONE_FAVORITES", favorites).apply();
    }

    void onCollectionItemClickEvent(CollectionFragment.OnCollectionItemClickEvent<PrebooksHeatZone> event) {
        daLogger.v("'prebooks list' fragment. item click on '%s'", event.getItem().n);

        // The zone loads only when this preference is true; otherwise the click only logs.
        if (prefs.getBoolean("DISPLAY_PREBOOKS_HEAT_ZONE_AREA", false)) {
            // The "LOAD_ITEM_PROGRESS" tag is the key that onAsyncTaskResultEvent uses to dismiss
            // this dialog.
            dialogManager.post(
                    ProgressDialogFragment.newInstance(
                            getString(R.string.prebooksHeatZone_loadItemProgressTitle),
                            getString(R.string.prebooksHeatZone_loadItemProgressMsg)
                    ),
                    "LOAD_ITEM_PROGRESS"
            );
            new EventAsyncTask<UUID, Void, RestActionResult<PrebooksHeatZone>>(getActivity(), 142) {
                @Override
                protected RestActionResult<PrebooksHeatZone> doInBackground(UUID... params) {
                    Thread.currentThread().setName("loadPrebooksHeatZoneItem");
                    // Runs off the main thread, passing the zone id with both availability flags
                    // so the request asks only for permitted details.
                    return executor.execute(new GetPrebookHeatZoneAction(params[0], availability.isShowDriversInPhzOptionAvailable(), availability.isShowJobsInPhzOptionAvailable()));
                }
            }.executeFromPool(event.getItem().id);
        }
    }

    void onAsyncTaskResultEvent(EventAsyncTask.AsyncTaskResultEvent<RestActionResult<PrebooksHeatZone>> event) {
        logger.v("onAsyncTaskResultEvent()");

        // The dialog is dismissed before the result is checked, so a failed load also closes it.
        dialogManager.dismiss("LOAD_ITEM_PROGRESS");

        if (delegator.checkRestResult(event.getResult())) {
            PrebooksHeatZone phz = event.getResult().value;

            // A zone with no polygons, no jobsInfo and no driversInfo has nothing to show, so a
            // toast replaces the screen.
            if (ArrayUtils.isEmpty(phz.polygons) && ArrayUtils.isEmpty(phz.jobsInfo) && ArrayUtils.isEmpty(phz.driversInfo)) {
                uiUtils.showToast(getString(R.string.prebooksHeatZone_no_vertices), Toast.LENGTH_SHORT);
                return;
            }

            Intent intent = delegator.createIntent(PrebooksHeatZoneActivity.class);
            // The loaded zone goes to the new activity as the "PREBOOKS_HEAT_ZONE" extra.
            intent.putExtra("PREBOOKS_HEAT_ZONE", phz);
            startActivity(intent);
        }
    }

    @Override
    public void onApplyFilter(FilterToggleButton button, PrebooksHeatZoneFilter filter) {
        // Updates the button selection, saves the label for the next start, stores the comparator
        // so refreshed data keep this order, then re-sorts the data already loaded and redraws it.
        setSelectedToggleButton(button);
        prefs.edit().putString("PREBOOK_HEAT_ZONE_LIST_FILTER", filter.getName()).apply();
        ((GetPrebooksHeatZonesAction)action).setSortComparator(filter.getComparator());
        Collections.sort(data, filter.getComparator());
        adapter.notifyDataSetChanged();
    }

    private void setSelectedToggleButton(FilterToggleButton button) {
        // An already selected button skips the scan, because the other buttons were cleared when
        // it was chosen; otherwise every other toggle in filterLayout is deselected by id.
        if (!button.isSelected()) {
            View view;
            for (int i = 0; i < filterLayout.getChildCount(); i++) {
                view = filterLayout.getChildAt(i);
                if (view instanceof FilterToggleButton) {
                    FilterToggleButton toggleButton = (FilterToggleButton) view;
                    if (toggleButton.getId() != button.getId()) {
                        toggleButton.setSelected(false);
                    }
                }
            }
        }
        button.setSelected(true);
    }

    private void setDefaultFilter(String filterName) {

        // Only selects the matching button and sets the action's comparator without sorting data.
        // Any label other than the first three, including an unknown saved one, falls through to
        // distance.
        if (getString(R.string.prebooksHeatZoneListFragment_filterName).equals(filterName)) {
            nameFilterToggleButton.setSelected(true);
            ((GetPrebooksHeatZonesAction) action).setSortComparator(nameComparator);
        }
        else if (getString(R.string.prebooksHeatZoneListFragment_filterDriverCount).equals(filterName)) {
            driversFilterToggleButton.setSelected(true);
            ((GetPrebooksHeatZonesAction) action).setSortComparator(driversCountComparator);
        }
        else if (getString(R.string.prebooksHeatZoneListFragment_filterJobCount).equals(filterName)) {
            jobsFilterToggleButton.setSelected(true);
            ((GetPrebooksHeatZonesAction) action).setSortComparator(jobsCountComparator);
        }
        else {
            distanceFilterToggleButton.setSelected(true);
            ((GetPrebooksHeatZonesAction) action).setSortComparator(distanceComparator);
        }
    }


    /**
     * Overridable label used when no filter has been saved.
     */
    protected String getDefaultFilter() {
        return getString(R.string.prebooksHeatZoneListFragment_defaultFilter);
    }


    /**
     * Caches a row's child views in the row's tag so that rebinding skips findViewById.
     */
    protected static class ViewHolder {
        protected TextView zoneName;
        protected TextView driversCount;
        public TextView jobsCount;
        protected CheckBox favorite;
    }

    protected static Provider<PrebooksHeatZoneListFragment> provider;

    static {
        // Fills the static provider when the class loads, before newInstance can use it.
        MetaHelper.injectStatic(PrebooksHeatZoneListFragment.class);
    }
}
