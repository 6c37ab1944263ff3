/*
 * Shows one rank-exclusion warning, caused by GPS or by connection problems, in a box that is
 * hidden when neither applies. onNotificationServiceEvent records when each problem began, works
 * out an appearance time from preferences and schedules a refresh. updateViews then compares those
 * times with the clock to pick the text.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.services.NotificationService;

public class AlertViewFragment extends ChinaFragment {

    /**
     * TIME values from the latest unfixed events; they only decide which alert wins when both are
     * due, and the earlier problem takes precedence.
     */
    protected long excludeByGpsTs;
    protected long excludeByConnectionTs;
    /**
     * These are the moments after which each alert may show. 0 means the alert is off, and a fixed
     * event sets it back to 0.
     */
    protected long excludeByGpsAppearanceTs;
    protected long excludeByConnectionAppearanceTs;

    protected LinearLayout alertBox;
    protected TextView alertTextView;

    protected SharedPreferences prefs;
    protected Logger logger;
    protected TimeProvider timeProvider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logger.v("onCreateView()");

        return inflater.inflate(R.layout.fragment__alert_view, container, false);
    }

    @Override
    protected void updateViews() {
        logger.d("updateViews()");

        super.updateViews();

        int alertResId = 0;
        // GPS wins only if no connection alert is set or its problem started earlier. For example,
        // with GPS TIME 1000 and connection TIME 2000, both due, the GPS text shows. GPS TIME
        // 3000, or an equal TIME, falls through to the connection branch.
        if (excludeByGpsAppearanceTs != 0 && timeProvider.getTimeMillis() > excludeByGpsAppearanceTs
                && (excludeByConnectionAppearanceTs == 0 || excludeByGpsTs < excludeByConnectionTs)) {
            alertResId = R.string.alertFragment_excludeFromRankDueGps;
        } else if (excludeByConnectionAppearanceTs != 0 && timeProvider.getTimeMillis() > excludeByConnectionAppearanceTs) {
            alertResId = R.string.alertFragment_excludeFromRankDueConnection;
        }

        if (alertResId == 0) {
            alertBox.setVisibility(View.GONE);
        } else {
            alertTextView.setText(alertResId);
            alertBox.setVisibility(View.VISIBLE);
        }
    }

    void onNotificationServiceEvent(NotificationService.NotificationEvent event) {
        if (event.getType() == NotificationService.NotificationType.EXCLUDE_FROM_RANK_DUE_GPS) {
            if (event.isFixed()) {
                excludeByGpsAppearanceTs = 0;
                updateViewsOnUiThread();
            } else {
                excludeByGpsTs = event.getData().getLong("TIME");

                // the alert appears only after the configured delay since the problem started
                long appearanceDelay = prefs.getInt("DELAY_BEFORE_EXCLUDE_FROM_RANK_ALERT", 0);
                // A missing problem stamp reads as 0, so the appearance time equals the delay.
                // With both values missing it stays 0 and the alert stays off.
                excludeByGpsAppearanceTs = prefs.getLong("GPS_PROBLEMS_TS", 0) + appearanceDelay;

                // For example, problems at 10000 ms, a delay of 5000 and now 12000 give a 3000 ms
                // wait, so updateViews runs once the alert is due. A time already past clamps to 0
                // and refreshes at once.
                long delay = excludeByGpsAppearanceTs - timeProvider.getTimeMillis();
                if (delay < 0) delay = 0;
                updateViewsOnUiThread(delay);
                logger.d("EXCLUDE_FROM_RANK_DUE_GPS will appear in %dms", delay);
            }
        } else if (event.getType() == NotificationService.NotificationType.EXCLUDE_FROM_RANK_DUE_CONNECTION) {
            if (event.isFixed()) {
                excludeByConnectionAppearanceTs = 0;
                updateViewsOnUiThread();
            } else {
                // Same steps as the GPS branch, using the connection problem stamp.
                excludeByConnectionTs = event.getData().getLong("TIME");

                long appearanceDelay = prefs.getInt("DELAY_BEFORE_EXCLUDE_FROM_RANK_ALERT", 0);
                excludeByConnectionAppearanceTs = prefs.getLong("CONNECTION_PROBLEMS_TS", 0) + appearanceDelay;

                long delay = excludeByConnectionAppearanceTs - timeProvider.getTimeMillis();
                if (delay < 0) delay = 0;
                updateViewsOnUiThread(delay);
                logger.d("EXCLUDE_FROM_RANK_DUE_CONNECTION will appear in %dms", delay);
            }
        }
    }

}
