/*
 * Shows one prebooks heat zone on a map fragment, with a bids button that opens the driver bid
 * list. The zone arrives serialized in the launching intent. The bids presenter is injected from
 * the session scope in onCreate, attached in onResume and detached in onPause; while attached it
 * pushes bid counts back through bidsCountUpdated. updateViews decides whether the button shows
 * and sets its label and colour from the presenter's current count.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.zones;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.rest.pojo.PrebooksHeatZone;
import com.telsaria.taxi.mobile.driver.ui.activities.base.DriverFragmentActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.bids.DriverBidListActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneFragment;
import com.telsaria.taxi.mobile.driver.ui.presenters.bids.DriverBidsStatusPresenter;

public class PrebooksHeatZoneActivity extends DriverFragmentActivity implements DriverBidsStatusPresenter.View {

    protected Logger daLogger;
    protected Logger logger;
    protected Button bidsButton;
    protected SessionManager sessionManager;
    protected DriverBidsStatusPresenter bidsStatusPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sessionManager must already be set when this runs, so it has to be injected during
        // super.onCreate. This second injection then fills bidsStatusPresenter from the session's
        // scope.
        MetaHelper.inject(sessionManager.getSessionMetaScope(), (Object) this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        logger.v("initViews()");
        setContentView(R.layout.activity__prebook_heat_zone);
        delegator.setKeepScreenOnMode();
    }

    @Override
    protected void initFragments(FragmentManager fm) {
        logger.v("initFragments()");
        // The fragment is created only on first launch; after recreation the fragment manager
        // restores the existing one with its own arguments.
        if (fm.findFragmentById(R.id.prebookHeatZone_mapFragment) == null) {
            Intent intent = getIntent();
            // A missing "PREBOOKS_HEAT_ZONE" extra yields null, which is passed to newInstance
            // unchanged.
            PrebooksHeatZone prebooksHeatZone = ((PrebooksHeatZone) intent.getSerializableExtra("PREBOOKS_HEAT_ZONE"));

            fm.beginTransaction()
                    .add(R.id.prebookHeatZone_mapFragment, PrebooksHeatZoneFragment.newInstance(prebooksHeatZone))
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        daLogger.v("heat zone activity. back button pressed");
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaching here and detaching in onPause limits count updates to the time the screen is
        // in the foreground.
        bidsStatusPresenter.attach(this);
    }

    @Override
    protected void onPause() {
        bidsStatusPresenter.detach(this);
        super.onPause();
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        Driver driver = sessionManager.getCurrentDriver();
        // The button appears only for a current driver who is allowed to open bids. Otherwise it
        // is hidden, and a later bidsCountUpdated changes nothing.
        if (driver != null && availability.canOpenDriverBids(driver)) {
            bidsButton.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    daLogger.v("prebooks heat zone activity. 'bids' button click");
                    startDriverBidsActivity();
                }
            });
            bidsButton.setVisibility(View.VISIBLE);
            // Visibility is set first because updateDriverBidsButton ignores a button that is not
            // VISIBLE.
            updateDriverBidsButton(bidsStatusPresenter.getBidsCount());
        } else {
            bidsButton.setVisibility(View.GONE);
        }
    }

    private void updateDriverBidsButton(int count) {
        // For example, a count of 3 gives the with-count text formatted with 3 in the bids colour.
        // A count of 0 or below gives the plain label in the empty colour, and a hidden button is
        // not touched.
        if (bidsButton.getVisibility() == View.VISIBLE) {
            if (count > 0) {
                bidsButton.setText(getString(R.string.prebooksHeatZoneListActivity_bidsButtonWithCount, count));
                bidsButton.setTextColor(ContextCompat.getColor(this, delegator.getStyledResourceId(R.attr.text_color__bids)));
            } else {
                bidsButton.setText(R.string.prebooksHeatZoneListActivity_bidsButton);
                bidsButton.setTextColor(ContextCompat.getColor(this, delegator.getStyledResourceId(R.attr.text_color__bids_empty)));
            }
        }
    }

    private void startDriverBidsActivity() {
        startActivity(new Intent(this, DriverBidListActivity.class));
    }

    @Override
    public void bidsCountUpdated(int count) {
        updateDriverBidsButton(count);
    }
}
