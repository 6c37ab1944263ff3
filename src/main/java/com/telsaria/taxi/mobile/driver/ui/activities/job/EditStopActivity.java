/*
 * Lets the driver choose or search an address for a job stop and returns it to the caller.
 * initRetains reads JOB_ID into a serializable RetainContext. initFragments adds, once, either
 * ChooseStopFragment or EditStopFragment to the map container, plus a JobEditorFragment tagged
 * "EDIT_STOP_JOB_EDITOR". The stopLimited test on the job's account decides which of the two it
 * adds, and the search button repeats that test. A picked address, a finished search and a
 * location error all end in addressSelected. A job change only sets result code 4.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StopType;
import com.telsaria.taxi.mobile.driver.ui.activities.base.DriverFragmentActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.ChooseStopFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.EditStopFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobEditorFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.map.SearchAddressMapFragment;

import java.io.Serializable;
import java.util.UUID;

public class EditStopActivity extends DriverFragmentActivity {

    protected Logger daLogger;
    protected Logger logger;

    protected UiUtils uiUtils;

    protected JobProvider jobs;
    protected SessionManager sessionManager;

    protected Button backButton;
    protected Button searchButton;

    protected RetainContext retainContext;

    @Override
    protected void initRetains() {
        retainContext = new RetainContext();
        // A missing JOB_ID extra leaves jobId null; the intent must carry it as a UUID or the cast
        // fails.
        retainContext.jobId = (UUID) getIntent().getSerializableExtra("JOB_ID");
    }

    @Override
    protected void initViews() {
        super.initViews();
        logger.v("initViews()");
        setContentView(R.layout.activity__edit_stop);
        delegator.setKeepScreenOnMode();

        backButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                daLogger.v("edit stop activity. back button click");
                finish();
            }
        });
        searchButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                daLogger.v("edit stop activity. search button click");
                // The fragment is cast by the same stopLimited test used in initFragments, so both
                // tests must agree or the cast throws ClassCastException.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.editStop_mapFragment);
                Job job = jobs.get(retainContext.jobId);
                if (job == null) return;
                Stop stop = (Stop) getIntent().getSerializableExtra("STOP");
                // A missing STOP extra is tested as StopType.STOP, as in initFragments.
                if (job.account.stopLimited(stop == null ? StopType.STOP : stop.type)) {
                    Address selectedAddress = ((ChooseStopFragment) fragment).getSelectedAddress();
                    // With nothing selected a toast is shown and the screen stays open.
                    if (selectedAddress == null) {
                        uiUtils.showToast(R.string.chooseStopFragment_selectAddress_noSelected, Toast.LENGTH_LONG);
                    } else {
                        addressSelected(selectedAddress);
                    }
                } else {
                    ((EditStopFragment) fragment).searchAddresses();
                }
            }
        });
    }

    @Override
    protected void initFragments(FragmentManager fragmentManager) {
        super.initFragments(fragmentManager);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.editStop_mapFragment);
        // Only an empty container gets new fragments, so after recreation the fragments restored
        // by the FragmentManager are not added twice.
        if (fragment == null) {
            Job job = jobs.get(retainContext.jobId);
            // A missing job returns without adding anything and leaves the screen open, while a
            // missing driver finishes it.
            if (job == null) {
                return;
            }
            UUID driverId = sessionManager.getCurrentDriverId();
            if (driverId == null) {
                finish();
                return;
            }
            Stop stop = null;
            if (getIntent().hasExtra("STOP")) {
                stop = (Stop) getIntent().getSerializableExtra("STOP");
            }
            LatLng location = null;
            if (getIntent().hasExtra("LOCATION")) {
                location = getIntent().getParcelableExtra("LOCATION");
            }
            Fragment editStopFragment;
            // For example, with no STOP extra and an account limiting StopType.STOP,
            // ChooseStopFragment is created and also gets any LOCATION extra; otherwise
            // EditStopFragment gets only the job id and stop.
            if (job.account.stopLimited(stop == null ? StopType.STOP : stop.type)) {
                editStopFragment = ChooseStopFragment.newInstance(retainContext.jobId, stop, location);
            } else {
                editStopFragment = EditStopFragment.newInstance(retainContext.jobId, stop);
            }

            // The JobEditorFragment is added with a tag and no container. Its tag is the topic
            // that EditStopActivity_Metacode filters JobChangedEvent by.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.editStop_mapFragment, editStopFragment)
                    .add(JobEditorFragment.newInstance(driverId, retainContext.jobId), "EDIT_STOP_JOB_EDITOR")
                    .commit();
        }
    }

    /**
     * Sets the result without finishing; a later addressSelected replaces code 4 with 9.
     */
    void onJobChangedEvent(C.events.JobChangedEvent e) {
        logger.v("onJobChangedEvent()");
        setResult(4);
    }

    void onSearchCompleteEvent(SearchAddressMapFragment.SearchCompleteEvent<Address> event) {
        logger.v("onSearchCompleteEvent()");
        addressSelected(event.getAddress());
    }

    void onNoAvailableLocationsEvent(final ChooseStopFragment.SearchLocationErrorEvent event) {
        logger.v("onNoAvailableLocationsEvent()");
        // Posted to the UI thread because the body shows a toast and finishes the activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // error true selects the message about failing to get locations, false the one
                // about no available locations; either way the screen then closes with a null
                // address.
                int msg = event.error ?
                        R.string.editStopActivity_selectAddress_errorGetAvailableLocations :
                        R.string.editStopActivity_selectAddress_noAvailableLocations;
                uiUtils.showToast(msg, Toast.LENGTH_LONG);
                addressSelected(null);
            }
        });
    }

    /**
     * Every selection path ends here, with result code 9 and an "ADDRESS" extra that may be null.
     */
    protected void addressSelected(Address address) {
        Intent intent = new Intent();
        intent.putExtra("ADDRESS", address);
        setResult(9, intent);
        finish();
    }

    /**
     * Holds only the job id. EditStopActivity_Metacode saves and restores it through a Bundle, so
     * it survives recreation.
     */
    protected static class RetainContext implements Serializable {
        protected UUID jobId;
    }
}
