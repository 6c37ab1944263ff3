/*
 * Hosts the available rank zone list in a single fragment container. It closes itself when the
 * join-rank-zone task reports a result, and it claims voice commands that ask to open ranks.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.zones;

import androidx.fragment.app.FragmentManager;

import com.telsaria.china.log.Logger;
import com.telsaria.china.os.EventAsyncTask;
import com.telsaria.china.services.VoiceControlService;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.ui.activities.base.DriverFragmentActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.zones.AvailableRankZoneListFragment;

public class AvailableRankZoneListActivity extends DriverFragmentActivity {

    protected Logger daLogger;
    protected Logger logger;

    @Override
    protected void initViews() {
        super.initViews();
        logger.v("initViews()");
        setContentView(R.layout.activity__one_fragment);
    }

    @Override
    protected void initFragments(FragmentManager fm) {
        logger.v("initFragments()");
        // Adding only when the container is empty keeps a recreated activity, whose fragment
        // manager has already restored the fragment, from stacking a second copy.
        if (fm.findFragmentById(R.id.oneFragmentLayout) == null) {
            fm.beginTransaction()
                    .add(R.id.oneFragmentLayout, new AvailableRankZoneListFragment())
                    .commit();
        }
    }

    /**
     * The activity finishes on any result, whether the Boolean payload is true or false.
     */
    void onJoinRankZoneAsyncTaskResultEvent(EventAsyncTask.AsyncTaskResultEvent<Boolean> event) {
        logger.v("onAsyncTaskResultEvent()");
        finish();
    }

    @Override
    public void onBackPressed() {
        daLogger.v("available rank zone list activity. back button press");
        super.onBackPressed();
    }

    void onVoiceCommandEvent(VoiceControlService.VoiceCommandEvent event) {
        logger.v("onVoiceCommandEvent()");

        // An event another subscriber has already marked handled is left alone.
        if (event.isHandled()) return;

        // When ArrayUtils.isAllInAnyArray accepts the recognised matches against the open-ranks
        // command phrases, the event is only marked handled, so later subscribers skip it and this
        // screen stays as it is.
        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_open_ranks))) {
            event.setHandled(true);
        }
    }
}
