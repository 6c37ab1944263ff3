/*
 * Shows a status bar with a state label, a job or rank-position line and a clock. updateViews
 * takes the state from the job in retainContext, or otherwise from a driver-status action. It then
 * maps that name by resource lookup to a string and a themed background. A Runnable on a
 * main-looper Handler refreshes the clock every 10 seconds from initViews until the fragment is no
 * longer added or services are unbound. Instances come from a static Provider that the class's
 * static block sets through MetaHelper.injectStatic.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.driver.GetDriverStatusAction;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.RankZone;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.telsaria.taxi.mobile.driver.services.RankPositionService;

import java.io.Serializable;
import java.util.Locale;
import java.util.UUID;

import javax.annotation.Nullable;

import org.brooth.jeta.Provider;

public class StatusBarFragment extends ChinaFragment {
    @SuppressWarnings("all")
    protected static Provider<StatusBarFragment> provider;

    protected RetainContext retainContext;

    protected Logger logger;
    protected MetaFactory metaFactory;
    protected ActionExecutor actionExecutor;
    protected TimeProvider timeProvider;
    protected JobProvider jobs;
    protected DriverProvider drivers;

    protected LinearLayout box;
    protected TextView stateTextView;
    protected TextView jobNumberTextView;
    protected TextView timeTextView;

    /**
     * Bound to the main looper so the clock task runs on the UI thread.
     */
    protected final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    protected final Runnable updateTimeViewTimerTask = new Runnable() {
        @Override
        public void run() {
            // The isAdded check ends the loop: once the fragment is not added, the task stops
            // reposting itself.
            if (StatusBarFragment.this.isAdded()) {
                StatusBarFragment.this.updateTimeViews();
                // repeat every 10 seconds
                StatusBarFragment.this.mainThreadHandler.postDelayed(this, 10 * 1000L);
            }
        }
    };

    static {
        // sets the static provider
        MetaHelper.injectStatic(StatusBarFragment.class);
    }

    /**
     * Either id may be null; with both null, updateViews returns early and leaves the views as
     * inflated.
     */
    public static StatusBarFragment newInstance(@Nullable final UUID driverId, @Nullable final UUID jobId) {
        final StatusBarFragment f = provider.get();
        f.retainContext = new RetainContext();
        f.retainContext.driverId = driverId;
        f.retainContext.jobId = jobId;

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logger.v("onCreateView()");
        return inflater.inflate(R.layout.fragment__status_bar, container, false);
    }

    @Override
    protected void initViews() {
        logger.v("initViews()");
        super.initViews();
        // Calling run directly draws the clock at once and schedules the first repeat.
        updateTimeViewTimerTask.run();
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        logger.v("updateViews()");

        // The job wins: when jobId is set and the job is found, the driver's status and rank are
        // not consulted.
        final Job job = retainContext.jobId != null ? jobs.get(retainContext.jobId) : null;
        final String statusResName;
        if (job != null) {
            // set job number
            final boolean isOffer = (job.status == JobStatus.OFFERED) || (job.status == JobStatus.TAKEN);
            // A null job status is shown as FINISHED. Offered or taken jobs use the offer label
            // and others the job label; for example, an OFFERED job with number 42 formats
            // statusBarFragment_offerNumber with 42.
            final JobStatus status = (job.status != null) ? job.status : JobStatus.FINISHED;
            statusResName = status.name();
            jobNumberTextView.setText(job.number != null ? getString(isOffer ? R.string.statusBarFragment_offerNumber : R.string.statusBarFragment_jobNumber, job.number) : "");
        } else if (retainContext.driverId != null) {
            // no job, show driver status or rank position
            final Driver driver = drivers.get(retainContext.driverId);
            // The driver is used without a null check, so driverId must name a stored driver. The
            // action is built with force false, and the name of the enum returned by execute
            // becomes the status key.
            final GetDriverStatusAction getDriverStatusAction = metaFactory.getDriverStatusAction(driver.id, false);
            statusResName = actionExecutor.execute(getDriverStatusAction).name();
            if (driver.rankZone != null) {
                // rank position
                updateRankZoneViews(driver.rankZone);
            } else {
                // no rank zone
                jobNumberTextView.setText("");
            }
        } else {
            // don't show anything
            return;
        }

        updateStatusViews(statusResName);
        // set background
        final int bgId = getResources().getIdentifier(
                "bg__status_bar_" + statusResName.toLowerCase(Locale.ENGLISH), "attr", getActivity().getPackageName());
        // A status with no matching attribute falls back to the generic bg__status_bar; for
        // example, status FINISHED looks up bg__status_bar_finished first.
        box.setBackgroundResource(delegator.getStyledResourceId(bgId != 0 ? bgId : R.attr.bg__status_bar));

        updateTimeViews();
    }

    private void updateTimeViews() {
        // Skips the update while the time view is not bound.
        if (timeTextView != null) {
            // update time
            final java.text.DateFormat timeFormat = DateFormat.getTimeFormat(getActivity());
            timeTextView.setText(timeFormat.format(timeProvider.getDate()));
        }
    }

    public void updateViews(@Nullable final UUID jobId) {
        // The id is stored even when the fragment is not added, so the next updateViews uses it; a
        // null id switches to the driver branch.
        retainContext.jobId = jobId;
        if (isAdded()) {
            updateViews();
        }
    }

    protected void updateStatusViews(final String statusResName) {
        // For example, status FINISHED looks up the string workingStatus_FINISHED. Unlike the
        // background, a missing string throws instead of falling back.
        final int statusResId = getResources().getIdentifier("workingStatus_" + statusResName, "string", getActivity().getPackageName());
        if (statusResId != 0) {
            stateTextView.setText(statusResId);
        } else {
            throw new IllegalStateException("no translate for status: " + statusResName);
        }
    }

    protected void updateRankZoneViews(final RankZone rankZone) {
        // The position is turned into a string and substituted into the rank-position template.
        jobNumberTextView.setText(String.format(getString(R.string.statusBarFragment_rankPosition), String.valueOf(rankZone.getPosition())));
    }

    @Override
    protected void unbindServices(Context applicationContext) {
        logger.v("unbindServices()");
        // Removes any pending clock post, stopping the repeat loop.
        mainThreadHandler.removeCallbacks(updateTimeViewTimerTask);
    }

    void onRankPositionChangedEvent(final RankPositionService.RankPositionChangedEvent event) {
        logger.v("onRankPositionChangedEvent()");
        // Any rank change redraws the whole bar on the UI thread; the event's contents are not
        // read.
        updateViewsOnUiThread();
    }

    /**
     * Serializable so that both ids can be kept in saved state.
     */
    protected static class RetainContext implements Serializable {
        public UUID driverId;
        public UUID jobId;
    }

    /**
     * Supplies the driver-status action that updateViews runs, passing false as force.
     */
    interface MetaFactory {
        GetDriverStatusAction getDriverStatusAction(UUID driverId, boolean force);
    }
}
