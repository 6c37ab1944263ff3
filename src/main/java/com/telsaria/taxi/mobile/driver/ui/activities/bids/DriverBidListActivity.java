/*
 * Hosts the driver's bid list screen. It keeps the screen on, forwards each lifecycle callback to
 * the delegator after the framework's own handling, and adds a status bar fragment for the current
 * driver. When the list fragment asks through the Agent interface, it opens BidDetailsActivity.
 * Without a current driver id the screen closes before any fragment is added.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.bids;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.activities.ChinaActivityDelegator;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.rest.pojo.DriverBid;
import com.telsaria.taxi.mobile.driver.ui.base.DriverActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.StatusBarFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.bids.DriverBidListFragment;

import java.util.UUID;

public class DriverBidListActivity extends DriverActivity
    implements DriverBidListFragment.Agent {

    protected Logger logger;

    protected Logger daLogger;

    protected SessionManager sessionManager;

    protected ChinaActivityDelegator delegator;

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        logger.v("onCreate()");
        super.onCreated(savedInstanceState);
        setContentView(R.layout.activity__driver_bids);
        delegator.setKeepScreenOnMode();

        UUID driverId = sessionManager.getCurrentDriverId();
        if (driverId == null) {
            // The return stops setup here, so no status bar fragment is created for a missing
            // driver.
            finishScreen();
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores the existing status bar fragment, and
        // this check keeps a second one from being added.
        if (fm.findFragmentById(R.id.driverBidListActivity_statusBarFragment) == null) {
            fm.beginTransaction()
                .add(R.id.driverBidListActivity_statusBarFragment,
                    StatusBarFragment.newInstance(driverId, null))
                .commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        delegator.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegator.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        delegator.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        delegator.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delegator.onDestroy();
    }

    @Override
    public void openBidDetails(DriverBid bid) {
        logger.v("openBidDetails()");
        Intent intent = new Intent(this, BidDetailsActivity.class);
        // BidDetailsActivity.initRetains reads this exact key and fails without it.
        intent.putExtra("BID", bid);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        daLogger.v("'driver bid list' activity. back button press");
        super.onBackPressed();
    }
}
