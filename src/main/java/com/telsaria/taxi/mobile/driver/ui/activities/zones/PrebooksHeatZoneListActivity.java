/*
 * Lists prebooks heat zones in a single fragment container, with a bids button that opens the
 * driver bid list and shows the current bid count. The bids presenter comes from the session scope
 * injected in onCreate. It is attached only between onResume and onPause and pushes counts through
 * bidsCountUpdated, while updateViews decides whether the button is shown. Voice commands asking
 * to open prebooks are marked handled here.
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
import com.telsaria.china.services.VoiceControlService;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.ui.activities.base.DriverFragmentActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.bids.DriverBidListActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneListFragment;
import com.telsaria.taxi.mobile.driver.ui.presenters.bids.DriverBidsStatusPresenter;

public class PrebooksHeatZoneListActivity extends DriverFragmentActivity implements DriverBidsStatusPresenter.View {

    protected Logger daLogger;
    protected Logger logger;
    protected Button bidsButton;
    protected SessionManager sessionManager;
    protected DriverBidsStatusPresenter bidsStatusPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on sessionManager being set during super.onCreate; this injection adds
        // bidsStatusPresenter from the session scope, which onResume needs.
        MetaHelper.inject(sessionManager.getSessionMetaScope(), (Object) this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        logger.v("initViews()");
        setContentView(R.layout.activity__prebooks_heat_zone_list);
        delegator.setWakeupAndKeepOnScreenMode();
    }

    @Override
    protected void initFragments(FragmentManager fm) {
        logger.v("initFragments()");
        // Skipping the add when the container already holds a fragment keeps a recreated activity
        // from showing two lists.
        if (fm.findFragmentById(R.id.oneFragmentLayout) == null) {
            fm.beginTransaction()
                    .add(R.id.oneFragmentLayout, PrebooksHeatZoneListFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        daLogger.v("zones list activity. back button press");
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the detach in onPause, so the presenter calls bidsCountUpdated only while
        // this screen is in the foreground.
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
        // A null driver, or one without permission to open bids, hides the button, and count
        // updates then leave it unchanged.
        if (driver != null && availability.canOpenDriverBids(driver)) {
            bidsButton.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    daLogger.v("prebooks heat zone list activity. 'bids' button click");
                    startDriverBidsActivity();
                }
            });
            bidsButton.setVisibility(View.VISIBLE);
            // The count is applied after the button is made VISIBLE, since updateDriverBidsButton
            // does nothing to a hidden button.
            updateDriverBidsButton(bidsStatusPresenter.getBidsCount());
        } else {
            bidsButton.setVisibility(View.GONE);
        }
    }

    protected void startDriverBidsActivity() {
        startActivity(new Intent(this, DriverBidListActivity.class));
    }

    private void updateDriverBidsButton(int count) {
        if (bidsButton.getVisibility() == View.VISIBLE) {
            // With a count of 5 the label is the with-count format filled with 5, in the bids
            // colour. A count of 0 or below falls back to the plain label in the empty colour.
            if (count > 0) {
                bidsButton.setText(getString(R.string.prebooksHeatZoneListActivity_bidsButtonWithCount, count));
                bidsButton.setTextColor(ContextCompat.getColor(this, delegator.getStyledResourceId(R.attr.text_color__bids)));
            } else {
                bidsButton.setText(R.string.prebooksHeatZoneListActivity_bidsButton);
                bidsButton.setTextColor(ContextCompat.getColor(this, delegator.getStyledResourceId(R.attr.text_color__bids_empty)));
            }
        }
    }

    @Override
    public void bidsCountUpdated(int count) {
        updateDriverBidsButton(count);
    }

    void onVoiceCommandEvent(VoiceControlService.VoiceCommandEvent event) {
        logger.v("onVoiceCommandEvent()");

        // Skips an event that another subscriber has already claimed.
        if (event.isHandled()) return;

        // A match against the open-prebooks command phrases only marks the event handled, so later
        // subscribers do not act on it and this screen stays as it is.
        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_open_prebooks))) {
            event.setHandled(true);
        }
    }
}
