/*
 * Shows a one-line countdown in a TextView owned by the host activity and refreshes it once a
 * second on the main thread while the fragment is resumed. Each tick looks up the current job and
 * picks one mode: the time left to accept an allocated job, the time until pickup, the elapsed
 * as-directed time after passenger on board, or, when no job is cached, the time until the driver
 * is excluded from the rank. Each mode writes the text and background and returns whether the view
 * should be visible, and updateViews then sets the visibility. Exclusion deadlines arrive through
 * notification events, and the job id and view id live in a serializable context that is kept
 * across recreation.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.dialogs.MessageDialogFragment;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.job.execution.GetLastActualPobExecutionAction;
import com.telsaria.taxi.mobile.driver.actions.job.execution.GetLastExecutionAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.telsaria.taxi.mobile.driver.services.NotificationService;
import com.telsaria.taxi.mobile.driver.ui.DriverAlertManager;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.brooth.jeta.Provider;

public class CountdownTimerFragment extends ChinaFragment {

    protected TextView countdownView;
    protected final Handler updateViewsHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 1000 ms only while the fragment is attached, so once it is detached the
     * loop stops even if onPause never removed it.
     */
    protected final Runnable updateViewsTimerTask = new Runnable() {
        @Override
        public void run() {
            if (CountdownTimerFragment.this.isAdded()) {
                updateViews();
                updateViewsHandler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Start time in epoch millis of the last POB execution for each job, filled lazily by
     * setDirectedTimeout and cleared when the job is switched or the fragment is destroyed.
     */
    protected Map<UUID, Long> asDirectedTimeBeginMap;

    protected TimeProvider timeProvider;
    protected EventBus bus;
    protected Logger logger;
    protected SharedPreferences prefs;
    protected JobProvider jobs;
    protected Availability availability;
    protected DriverProvider drivers;
    protected ActionExecutor executor;
    protected DriverAlertManager alertManager;
    protected RetainContext retainContext;

    private DateFormat asDirectedSdf;
    private ExecutionHistory acceptJobExecutionHistory;
    /**
     * Job ids whose five-minute or time-over dialog was already posted, so each dialog appears
     * once per crossing; an id is removed when the time moves back above its threshold.
     */
    protected List<UUID> shownAsDirectedTimeOver, shownAsDirectedTimeIn5;

    /**
     * Epoch-millis deadlines for rank exclusion caused by GPS or connection problems, set from
     * notification events; 0 means no pending exclusion.
     */
    protected long excludeByGpsTs, excludeByConnectionTs;

    /**
     * Gets the instance from the statically injected provider, so the static block must already
     * have run with a DriverAppScope; the ids go into RetainContext so they outlive recreation.
     */
    public static CountdownTimerFragment newInstance(UUID jobId, int countdownViewResId) {
        CountdownTimerFragment fragment = provider.get();
        fragment.retainContext = new RetainContext();
        fragment.retainContext.jobId = jobId;
        fragment.retainContext.countdownViewResId = countdownViewResId;
        return fragment;
    }

    protected static Provider<CountdownTimerFragment> provider;

    static {
        MetaHelper.injectStatic(CountdownTimerFragment.class);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Looks the view up in the activity rather than in this fragment's layout, so the host
        // must already contain that id when initViews runs.
        countdownView = (TextView) getActivity().findViewById(retainContext.countdownViewResId);
        if (countdownView == null)
            throw new IllegalStateException("no View with id = " + retainContext.countdownViewResId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs one tick at once, and that tick posts the next; onPause removes the pending
        // callback so a later resume starts a single loop again.
        updateViewsTimerTask.run();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateViewsHandler.removeCallbacks(updateViewsTimerTask);
    }

    @Override
    protected void updateViews() {
        Job job = null;
        // Modes are checked in a fixed order: the accept timeout only for ALLOCATED jobs with a
        // positive ACCEPT_JOB_TIMEOUT, then the pickup countdown, then the as-directed timer for
        // POB-related statuses whose hours are set and not modified. The exclusion timer runs only
        // when no job is cached.
        if (retainContext.jobId != null)
            job = jobs.cached(retainContext.jobId);
        // Drops the cached accept history when the job disappears, so a later job queries its own
        // history.
        if (job == null && acceptJobExecutionHistory != null)
            acceptJobExecutionHistory = null;
        boolean needShowTimer = false;
        if (job != null) {
            int acceptJobTimeout;
            if (job.status == JobStatus.ALLOCATED && (acceptJobTimeout = prefs.getInt("ACCEPT_JOB_TIMEOUT", 0)) > 0) {
                needShowTimer = setAcceptJobTimeout(job, acceptJobTimeout);
            } else if(JobStatus.isBeforeAtPickupStatus(job.status))
                needShowTimer = setBeforeAtPickupTimeout(job);
            else if (job.asDirectedHours != null && BooleanUtils.isNotTrue(job.asDirectedHoursModified) && JobStatus.isPobRelatedStatus(job.status))
                needShowTimer = setDirectedTimeout(job);
        } else if ((excludeByGpsTs > 0 || excludeByConnectionTs > 0))
            needShowTimer = setExcludeFromRankTimeout();
        if (countdownView.getVisibility() != (needShowTimer ? View.VISIBLE : View.GONE))
            countdownView.setVisibility(needShowTimer ? View.VISIBLE : View.GONE);
    }

    protected boolean setBeforeAtPickupTimeout(Job job) {
        boolean needShowTimer;
        // With SHOW_ON_WAY_ASAP_TIME off, an ASAP job whose driver is on the way shows no timer.
        if (!prefs.getBoolean("SHOW_ON_WAY_ASAP_TIME", true) && job.asap && job.status == JobStatus.DRIVER_ON_WAY)
            return false;

        long now = timeProvider.getTimeMillis();
        // msUntilPickup holds whole minutes and secondsUntilPickup the leftover seconds. Both
        // truncate toward zero and share the sign of the difference; for example, a jobDate 12 min
        // 30.4 s ahead gives 12 and 30.
        int msUntilPickup = (int) ((job.jobDate.getTime() - now) / 60 / 1000);
        int secondsUntilPickup = (int) ((job.jobDate.getTime() - now) % (1000 * 60) / 1000);
        // Hidden once the pickup time is reached or passed, or while 60 or more minutes remain, so
        // the longest time shown is 59 minutes 59 seconds.
        if (msUntilPickup + secondsUntilPickup <= 0 || msUntilPickup >= 60)
            needShowTimer = false;
        else {
            needShowTimer = true;
            // OFFERED jobs always get the late colour. Otherwise the minute thresholds from
            // integer resources choose the late colour, then the warning colour. Above both
            // thresholds the timer shows in the ok colour only if the showPositiveTime flag for
            // ASAP or prebook allows it.
            if (job.status == JobStatus.OFFERED)
                countdownView.setBackgroundResource(R.color.bg_offered_countdown_late);
            else if (msUntilPickup <= getResources().getInteger((job.asap) ? R.integer.pickupCountdownAttentionMins_asap : R.integer.pickupCountdownAttentionMins_prebook))
                countdownView.setBackgroundResource(R.color.bg_pickup_countdown_late);
            else if (msUntilPickup <= getResources().getInteger((job.asap) ? R.integer.pickupCountdownWarningMins_asap : R.integer.pickupCountdownWarningMins_prebook))
                countdownView.setBackgroundResource(R.color.bg_pickup_countdown_warning);
            else if (!((job.asap) ? getResources().getBoolean(R.bool.showPositiveTime_asap) : getResources().getBoolean(R.bool.showPositiveTime_prebook)))
                needShowTimer = false;
            else
                countdownView.setBackgroundResource(R.color.bg_pickup_countdown_ok);
            if (needShowTimer) {
                String countdownText = getString(R.string.countdownTimerFragment_format, msUntilPickup, secondsUntilPickup);
                countdownView.setText(countdownText);
            }
        }
        return needShowTimer;
    }

    protected boolean setAcceptJobTimeout(Job job, int acceptJobTimeout) {
        // Reuses the cached history while it belongs to the same job; a different job, or a null
        // result, makes the next tick query again. The start status is SEEN when that status is
        // available and RECEIVED otherwise.
        if (acceptJobExecutionHistory == null || !acceptJobExecutionHistory.job.equals(job)) {
            JobStatus status = (availability.isJobSeenStatusAvailable()) ? JobStatus.SEEN : JobStatus.RECEIVED;
            acceptJobExecutionHistory = executor.execute(new GetLastExecutionAction(job.id, status));
        }

        if (acceptJobExecutionHistory != null) {
            long now = timeProvider.getTimeMillis();
            // The deadline is the start-status time plus the timeout in seconds. For example, seen
            // at 10:00:00 with a timeout of 90 and now at 10:00:20 leaves 1 minute and 10 seconds.
            long timeoutTimestamp = acceptJobExecutionHistory.date.getTime() + acceptJobTimeout * 1000;
            int msRemainingUntilTimeout = (int) ((timeoutTimestamp - now) / 60 / 1000);
            int secondsRemainingUntilTimeout = (int) ((timeoutTimestamp - now) % (1000 * 60) / 1000);
            if (msRemainingUntilTimeout >= 60)
                return false;
            // Once the deadline passes, the view stays visible with zero minutes and seconds in
            // the late colour.
            if (msRemainingUntilTimeout + secondsRemainingUntilTimeout < 0) {
                countdownView.setBackgroundResource(R.color.bg_pickup_countdown_late);
                msRemainingUntilTimeout = 0;
                secondsRemainingUntilTimeout = 0;
            } else {
                countdownView.setBackgroundResource(R.color.bg_pickup_countdown_warning);
            }
            String countdownText = getString(R.string.countdownTimerFragment_acceptJobTimeoutFormat, msRemainingUntilTimeout, secondsRemainingUntilTimeout);
            countdownView.setText(countdownText);
            return true;
        }

        return false;
    }

    protected boolean setDirectedTimeout(Job job) {
        if (asDirectedTimeBeginMap == null) {
            // Created on the first as-directed tick, together with a formatter whose pattern comes
            // from a string resource.
            asDirectedTimeBeginMap = Collections.synchronizedMap(new HashMap<>(1));
            asDirectedSdf = new SimpleDateFormat(getString(R.string.countdownTimerFragment_asDirectedFormat), Locale.getDefault());
        }
        // Queries the last actual POB execution once per job; without one the timer stays hidden
        // and the query repeats on the next tick.
        if(!asDirectedTimeBeginMap.containsKey(retainContext.jobId)) {
            ExecutionHistory lastPobExecution = executor.execute(new GetLastActualPobExecutionAction(retainContext.jobId));
            if(lastPobExecution == null) {
                logger.w("no POB execution history item");
                return false;
            }
            asDirectedTimeBeginMap.put(retainContext.jobId, lastPobExecution.date.getTime());
        }

        // now is the time elapsed since POB wrapped in a Date and is compared with asDirectedHours
        // through getTime, so both are treated as durations in millis.
        Date now = timeProvider.millisToDate(timeProvider.getTimeMillis() - asDirectedTimeBeginMap.get(retainContext.jobId));

        boolean timeOver = now.getTime() > job.asDirectedHours.getTime();
        // Minutes remaining, truncated toward zero. With asDirectedHours of 2 h and 1 h 55 min 30
        // s elapsed this gives 4, which fires the five-minute dialog; 30 s past the limit gives 0
        // with timeOver true, which fires the time-over dialog.
        int minutesLeft = (int) ((now.getTime() - job.asDirectedHours.getTime()) / -60 / 1000);
        // The default of -1 never shows the timer text, 0 always shows it, and any other value
        // shows it from that many minutes before the limit; the dialogs below fire in every case.
        int showBeforeMinutes = prefs.getInt("SHOW_AS_DIRECTED_TIMER_BEFORE", -1);

        boolean shown = false;
        if (showBeforeMinutes != -1) {
            if (showBeforeMinutes == 0 || minutesLeft < showBeforeMinutes) {
                countdownView.setBackgroundResource(!timeOver ? R.color.bg_asDirected_before : R.color.bg_asDirected_after);
                countdownView.setText(asDirectedSdf.format(now));
                shown = true;
            }
        }

        if (minutesLeft == 4) {
            if (shownAsDirectedTimeIn5 == null)
                shownAsDirectedTimeIn5 = Collections.synchronizedList(new ArrayList<UUID>(1));
            if (!shownAsDirectedTimeIn5.contains(job.id)) {
                alertManager.alert(DriverAlertManager.DriverAlertEventType.AS_DIRECTED_OVER);
                // Posted under the same tag as the time-over dialog, so the single dismiss below
                // closes it.
                dialogManager.post(MessageDialogFragment.newInstance(-1,
                        R.string.countdownTimerFragment_asDirectedTimeIn5_title,
                        R.string.countdownTimerFragment_asDirectedTimeIn5_msg,
                        R.drawable.icon_notification_info),
                        "AS_DIRECTED_TIME_OVER");
                shownAsDirectedTimeIn5.add(job.id);
            }
        }
        // Clearing the marks once the time is back above a threshold lets the matching dialog fire
        // again on a later crossing.
        if (minutesLeft > 4) {
            if (shownAsDirectedTimeIn5 != null && shownAsDirectedTimeIn5.contains(job.id))
                shownAsDirectedTimeIn5.remove(job.id);
        }

        // Fires only within the first minute past the limit, because minutesLeft truncates to 0
        // for up to 59 s over.
        if (timeOver && minutesLeft == 0) {
            if (shownAsDirectedTimeOver == null)
                shownAsDirectedTimeOver = Collections.synchronizedList(new ArrayList<UUID>(1));
            if (!shownAsDirectedTimeOver.contains(job.id)) {
                alertManager.alert(DriverAlertManager.DriverAlertEventType.AS_DIRECTED_OVER);
                // remove "time in 5" alert
                dialogManager.dismiss("AS_DIRECTED_TIME_OVER");
                dialogManager.post(MessageDialogFragment.newInstance(-1,
                                R.string.countdownTimerFragment_asDirectedTimeOver_title,
                                R.string.countdownTimerFragment_asDirectedTimeOver_msg,
                                R.drawable.icon_notification_warning),
                        "AS_DIRECTED_TIME_OVER");
                shownAsDirectedTimeOver.add(job.id);
            }
        }
        if (!timeOver) {
            if (shownAsDirectedTimeOver != null && shownAsDirectedTimeOver.contains(job.id))
                shownAsDirectedTimeOver.remove(job.id);
        }
        return shown;
    }

    protected boolean setExcludeFromRankTimeout() {
        long now = timeProvider.getTimeMillis();
        long timeoutTs = 0;
        // Each deadline counts only once its problem timestamp is older than
        // DELAY_BEFORE_EXCLUDE_FROM_RANK_ALERT ms, and when both count the nearer one wins. For
        // example, GPS due in 90 s and connection due in 30 s shows 0 minutes 30 seconds.
        if (excludeByGpsTs != 0 && now - prefs.getLong("GPS_PROBLEMS_TS", 0)
                > prefs.getInt("DELAY_BEFORE_EXCLUDE_FROM_RANK_ALERT", 0))
            timeoutTs = excludeByGpsTs - now;
        if (excludeByConnectionTs != 0 && now - prefs.getLong("CONNECTION_PROBLEMS_TS", 0)
                > prefs.getInt("DELAY_BEFORE_EXCLUDE_FROM_RANK_ALERT", 0)) {
            long connectionTimeoutTs = excludeByConnectionTs - now;
            if (timeoutTs == 0 || connectionTimeoutTs < timeoutTs)
                timeoutTs = connectionTimeoutTs;
        }
        // With no counting deadline, or one an hour or more away, the timer is hidden; a deadline
        // already passed shows zero.
        if (timeoutTs == 0 || timeoutTs >= 60*60*1000)
            return false;

        if (timeoutTs < 0) timeoutTs = 0;
        int minutes = (int) timeoutTs / 60 / 1000;
        int seconds = (int) (timeoutTs % (1000 * 60) / 1000);
        String text = getString(R.string.countdownTimerFragment_rankExcludeTimeoutFormat, minutes, seconds);
        countdownView.setText(text);
        countdownView.setBackgroundResource(R.color.bg_pickup_countdown_late);

        return true;
    }

    void onNotificationServiceEvent(NotificationService.NotificationEvent event) {
        if (event.getType() == NotificationService.NotificationType.EXCLUDE_FROM_RANK_DUE_GPS) {
            // A fixed event clears the matching deadline; any other event makes the TIME long in
            // its data the new deadline.
            excludeByGpsTs = event.isFixed() ? 0 : event.getData().getLong("TIME");
        } else if (event.getType() == NotificationService.NotificationType.EXCLUDE_FROM_RANK_DUE_CONNECTION) {
            excludeByConnectionTs = event.isFixed() ? 0 : event.getData().getLong("TIME");
        }
    }

    void onChangedTimeZoneEvent(TimeProvider.ChangedTimeZoneEvent event) {
        logger.v("onChangedTimeZoneEvent()");
        // The formatter exists only after the first as-directed tick, and from then on it follows
        // the new zone.
        if (asDirectedSdf != null)
            asDirectedSdf.setTimeZone(event.getTimeZone());
    }

    /**
     * Switches the tracked job and forgets its POB start so the next tick queries it again, and
     * redraws at once only if the fragment is attached.
     */
    public void updateViews(UUID jobId) {
        this.retainContext.jobId = jobId;
        if (asDirectedTimeBeginMap != null && asDirectedTimeBeginMap.containsKey(jobId))
            asDirectedTimeBeginMap.remove(jobId);
        if (isAdded())
            updateViews();
    }

    @Override
    public void onDestroy() {
        logger.v("onDestroy()");
        super.onDestroy();

        // Clearing the map makes any later as-directed tick read the POB start again.
        asDirectedTimeBeginMap = null;
    }

    /**
     * Serializable so the metacode can put it into the saved-state Bundle; it carries the tracked
     * job id and the activity view id.
     */
    protected static class RetainContext implements Serializable {
        public UUID jobId;
        public int countdownViewResId;
    }
}
