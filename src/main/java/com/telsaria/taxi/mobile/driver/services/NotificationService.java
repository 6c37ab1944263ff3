/*
 * Polls GPS, network, foreground, mock-location, daylight and per-job timing state and publishes a
 * NotificationEvent on the event bus each time a condition starts (occurred) or ends (fixed).
 * Boolean *Fixed flags remember the last state published for each device condition, so each
 * transition is announced once. Per-job maps hold epoch-millisecond deadlines that execute()
 * compares with the current time, firing and removing an entry once passed. start() seeds those
 * deadlines from the driver's jobs and reads settings before starting the scheduler with a 5000 ms
 * delay and period, and onHandledInstructionEvent re-evaluates one job after each handled
 * instruction. GPS and connection outage start times are kept in shared preferences, and the
 * exclude-from-rank check reads them.
 */
package com.telsaria.taxi.mobile.driver.services;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.gps.CurrentPositionProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.DateUtils;
import com.telsaria.china.utils.LocationUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.driver.SendDriverStatusAction;
import com.telsaria.taxi.mobile.driver.actions.issues.RaiseGpsOffIssueAction;
import com.telsaria.taxi.mobile.driver.actions.issues.RaiseMockLocationIssueAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.DriverJob;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.ui.activities.PreferenceActivity;
import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import org.brooth.jeta.eventbus.BaseMessage;

import static com.telsaria.taxi.mobile.driver.services.NotificationService.NotificationType.*;

/**
 * Inherits isStarted(), startScheduler(), actionExecutor and executeAction() from the scheduling
 * base, and implements execute() as the periodic body.
 */
public class NotificationService extends DriverScheduleService {

    /**
     * Each value names one watched condition; an event carries it, and its name becomes the
     * message id passed to BaseMessage.
     */
    public enum NotificationType {
        GPS_OFF, GPS_UNAVAILABLE, CONNECTION_PROBLEMS, MOCK_LOCATION_ENABLED,
        PASSENGER_CALL_AVAILABLE, PASSENGER_CHAT_AVAILABLE, DAYLIGHT_STATE_CHANGED, TASK_IS_IN_BACKGROUND,
        TOO_LATE, TOO_EARLY, EXCLUDE_FROM_RANK_DUE_GPS, EXCLUDE_FROM_RANK_DUE_CONNECTION
    }

    /**
     * One transition of a condition: fixed false means it occurred, fixed true means it cleared;
     * data optionally carries JOB_ID, TASK or TIME depending on the type.
     */
    public static class NotificationEvent extends BaseMessage {

        private NotificationType type;
        /**
         * Defaults to false, so every constructor without the flag reports an occurrence.
         */
        private boolean fixed = false;
        private Bundle data;

        protected NotificationEvent(NotificationType type) {
            super(type.name());
            this.type = type;
        }

        public NotificationEvent(NotificationType type, Bundle data) {
            super(type.name());
            this.type = type;
            this.data = data;
        }

        public NotificationEvent(NotificationType type, boolean fixed) {
            super(type.name());
            this.type = type;
            this.fixed = fixed;
        }

        public NotificationEvent(NotificationType type, boolean fixed, Bundle data) {
            super(type.name());
            this.type = type;
            this.fixed = fixed;
            this.data = data;
        }

        public NotificationType getType() {
            return type;
        }

        public boolean isFixed() {
            return fixed;
        }

        public Bundle getData() {
            return data;
        }

        /**
         * The inverse of isFixed(), for listeners that test for a problem rather than a recovery.
         */
        public boolean isOccurred() {
            return !fixed;
        }
    }

    protected EventBus bus;
    protected TimeProvider timeProvider;
    protected CurrentPositionProvider positionProvider;
    protected DriverRestManager rest;
    protected DriverProvider drivers;
    protected JobProvider jobs;
    protected SharedPreferences prefs;
    protected SessionManager sessionManager;
    protected Logger logger;
    protected LocationUtils locationUtils;

    /**
     * Set on every start() call, including calls made after the service is already running.
     */
    protected UUID driverId;
    protected ActivityManager am;
    protected Availability availability;

    /**
     * Taken from the automatic night-mode setting at start and switched later by
     * onSwitchToNightModeAutomaticallyEvent.
     */
    protected boolean checkDaylightMode;
    protected boolean checkTaskInBgState;
    protected boolean checkMockLocationEnabled;
    /**
     * The app's own package name, compared against running tasks or processes to decide whether
     * the app is in the foreground.
     */
    protected String taskPackage;
    /**
     * Today's sunrise and sunset at the default map position; execute() recomputes them once the
     * calendar day differs from sunsetDate's.
     */
    protected Date sunriseDate;
    protected Date sunsetDate;

    /**
     * Each flag is true while no problem of its kind is announced; starting true makes the first
     * detection publish an occurrence.
     */
    protected boolean gpsOffFixed = true;
    protected boolean gpsUnavailableFixed = true;
    protected boolean connectionProblemsFixed = true;
    protected boolean mockLocationFixed = true;
    /**
     * Once the mock-location issue action succeeds this stays true, and nothing in this class
     * resets it, so the issue is raised at most once per instance.
     */
    protected boolean mockLocationIssueSent = false;
    protected boolean excludeRankByGpsFixed = true;
    protected boolean excludeRankByConnectionFixed = true;
    protected boolean taskIsInBackgroundFixed = true;

    /**
     * Job ids whose TOO_LATE occurrence has been published and not yet cleared; isTooLate() reads
     * it.
     */
    protected final Set<UUID> tooLateOccurred = Collections.synchronizedSet(new HashSet<UUID>());

    /**
     * Job id to epoch-millisecond deadline; when now passes the value, execute() publishes the
     * matching event and drops the entry. The iterating checks lock the map itself, as
     * synchronized wrappers require for iteration.
     */
    protected final Map<UUID, Long> tooLateNotificationTimes = Collections.synchronizedMap(new HashMap<UUID,Long>());
    protected final Map<UUID, Long> tooEarlyNotificationTimes = Collections.synchronizedMap(new HashMap<UUID,Long>());
    protected final Map<UUID, Long> phoneCallAvailableTimes = Collections.synchronizedMap(new HashMap<UUID, Long>());
    protected final Map<UUID, Long> phoneNumberAvailableTimes = Collections.synchronizedMap(new HashMap<UUID, Long>());
    protected final Map<UUID, Long> passengerChatAvailableTimes = Collections.synchronizedMap(new HashMap<UUID, Long>());

    public NotificationService() {
        super("ntf-srv");
    }

    /**
     * Seeding, setting reads, the sun times and the scheduler all run only on the first start, and
     * they finish before the scheduler so that execute() never sees null sun dates or unread
     * flags.
     */
    @Override
    public void start(UUID driverId) {
        logger.v("start");

        this.driverId = driverId;
        if (!isStarted()) {
            Driver driver = drivers.get(driverId);
            if (driver != null) {
                List<DriverJob> jobs = driver.getJobs();
                if (ArrayUtils.isNotEmpty(jobs)) {
                    for (DriverJob job : jobs) {
                        checkPassengerCallAvailability(job.id);
                        checkPassengerPhoneNumberAvailability(job.id);
                        checkPassengerChatAvailability(job.id);
                        checkJobDate(job.id);
                    }
                }
            }

            checkTaskInBgState = getResources().getBoolean(R.bool.checkTaskInBgState);
            // Read once here; onHandledInstructionEvent reads the same preference again on each
            // job allocation.
            checkMockLocationEnabled = prefs.getBoolean("PREVENT_MOCK_LOCATION", false);

            taskPackage = getPackageName();

            checkDaylightMode = automaticSwitchToNightMode();
            calculateSunsetSunrise();

            startScheduler(5000, 5000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Clears all per-job timing state so a later start() seeds it again; the *Fixed flags and
     * mockLocationIssueSent keep their values.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        logger.v("onUnbind()");

        tooEarlyNotificationTimes.clear();
        tooLateNotificationTimes.clear();
        tooLateOccurred.clear();

        phoneCallAvailableTimes.clear();
        phoneNumberAvailableTimes.clear();
        passengerChatAvailableTimes.clear();

        return super.onUnbind(intent);
    }

    /**
     * GPS and connection checks run before checkExcludeFromRankState() because they write or
     * remove the outage timestamps it reads. The daylight check runs before the day-change
     * recomputation, so the first tick of a new day still compares against the previous day's
     * times.
     */
    @Override
    protected void execute() {
        checkGpsState();
        checkConnectionState();

        if (checkTaskInBgState) {
            checkTaskInBgState();
        }

        if (checkMockLocationEnabled) {
            checkMockLocationsEnabled();
        }

        if (!tooEarlyNotificationTimes.isEmpty()) {
            checkTooEarlyNotificationsTimes();
        }

        if (!tooLateNotificationTimes.isEmpty()) {
            checkTooLateNotificationsTimes();
        }

        if (!phoneCallAvailableTimes.isEmpty()) {
            checkPassengerCallAvailableTimes();
        }

        if (!phoneNumberAvailableTimes.isEmpty()) {
            checkPassengerPhoneNumberAvailableTimes();
        }

        if (!passengerChatAvailableTimes.isEmpty()) {
            checkPassengerChatAvailableTimes();
        }

        if (checkDaylightMode) {
            checkDayLightMode();
        }
        if (!DateUtils.isSameDay(timeProvider.getDate(), sunsetDate)) {
            calculateSunsetSunrise();
        }

        checkExcludeFromRankState();
    }

    /**
     * Tracks two levels: GPS_OFF when the provider is disabled, GPS_UNAVAILABLE when it is enabled
     * but no fix is available. Unavailability is only judged while GPS is on. GPS_PROBLEMS_TS
     * marks the start of either problem and is removed only once a fix is available.
     */
    protected void checkGpsState() {
        if (locationUtils.isGpsProviderEnabled()) {
            if (!gpsOffFixed) {
                bus.publish(new NotificationEvent(GPS_OFF, true));
                gpsOffFixed = true;
                // Turning GPS back on also resets the unavailable state with a fixed event. If
                // there is still no fix, the block below publishes GPS_UNAVAILABLE again.
                if (!gpsUnavailableFixed) {
                    bus.publish(new NotificationEvent(GPS_UNAVAILABLE, true));
                }
                gpsUnavailableFixed = true;
            }
        } else {
            if (gpsOffFixed) {
                bus.publish(new NotificationEvent(GPS_OFF));
                // Minutes before a GPS-off issue is raised, default 5; 0 disables the timer. With
                // 5, the task runs once after 5 * 60000 = 300000 ms.
                int gpsOffIssueTimeout = prefs.getInt("RAISE_GPS_OFF_ISSUE_IN_MINS", 5);
                if (gpsOffIssueTimeout != 0) {
                    final Timer gpsOffIssueTimer = new Timer("raise-gps-off-issue");
                    gpsOffIssueTimer.schedule(new TimerTask() {
                        // Raises the issue only if GPS is still off when the delay ends, then
                        // cancels the timer so its thread ends. A new timer is created on each
                        // on-to-off transition.
                        @Override
                        public void run() {
                            if (!locationUtils.isGpsProviderEnabled()) {
                                actionExecutor.execute(new RaiseGpsOffIssueAction());
                            }
                            gpsOffIssueTimer.cancel();
                        }
                    }, gpsOffIssueTimeout * 60000);
                }

                gpsOffFixed = false;
            }
            // Written only when absent, so repeated ticks keep the time the outage began.
            if (!prefs.contains("GPS_PROBLEMS_TS")) {
                prefs.edit().putLong("GPS_PROBLEMS_TS", timeProvider.getTimeMillis()).apply();
            }
        }

        // Also runs on the tick where GPS was just re-enabled, so a missing fix is reported again
        // right away.
        if (gpsOffFixed) {
            if (locationUtils.isGpsAvailable()) {
                if (!gpsUnavailableFixed) {
                    bus.publish(new NotificationEvent(GPS_UNAVAILABLE, true));
                    gpsUnavailableFixed = true;
                }
                if (prefs.contains("GPS_PROBLEMS_TS")) {
                    prefs.edit().remove("GPS_PROBLEMS_TS").apply();
                }
            } else {
                if (gpsUnavailableFixed) {
                    bus.publish(new NotificationEvent(GPS_UNAVAILABLE));
                    gpsUnavailableFixed = false;
                }
                if (!prefs.contains("GPS_PROBLEMS_TS")) {
                    prefs.edit().putLong("GPS_PROBLEMS_TS", timeProvider.getTimeMillis()).apply();
                }
            }
        }
    }

    /**
     * Publishes CONNECTION_PROBLEMS on each change of rest.hasNetworkProblems() and keeps
     * CONNECTION_PROBLEMS_TS as the outage start. On recovery within a session it sends the driver
     * status, flagged when the outage is younger than ALERT_CONNECTION_PROBLEMS_LIFETIME seconds.
     */
    protected void checkConnectionState() {
        if (rest.hasNetworkProblems()) {
            if (connectionProblemsFixed) {
                bus.publish(new NotificationEvent(CONNECTION_PROBLEMS));
                connectionProblemsFixed = false;
            }
            if (!prefs.contains("CONNECTION_PROBLEMS_TS")) {
                prefs.edit().putLong("CONNECTION_PROBLEMS_TS", timeProvider.getTimeMillis()).apply();
            }
        } else {
            if (!connectionProblemsFixed) {
                bus.publish(new NotificationEvent(CONNECTION_PROBLEMS, true));
                connectionProblemsFixed = true;
                if (sessionManager.getSessionMetaScope() != null) {
                    boolean connectionProblemsAlertActive = false;
                    // Read before the timestamp is removed below; in the other order startTS would
                    // be 0 and the alert flag always false.
                    long startTS = prefs.getLong("CONNECTION_PROBLEMS_TS", 0);
                    if (startTS != 0) {
                        // Seconds to milliseconds in long arithmetic. Example: start 1000000,
                        // lifetime 30 gives 30000; at now 1020000, 1030000 > now, so the alert is
                        // active; at now 1040000 it is not.
                        long lifeTime = prefs.getInt("ALERT_CONNECTION_PROBLEMS_LIFETIME", 0) * 1000l;
                        if (lifeTime != 0 && startTS + lifeTime > timeProvider.getTimeMillis()) {
                            connectionProblemsAlertActive = true;
                        }
                    }
                    actionExecutor.execute(new SendDriverStatusAction(driverId, connectionProblemsAlertActive));
                }
            }
            if (prefs.contains("CONNECTION_PROBLEMS_TS")) {
                prefs.edit().remove("CONNECTION_PROBLEMS_TS").apply();
            }
        }
    }

    /**
     * Up to API level KITKAT_WATCH the top running task decides, and an empty task list counts as
     * foreground. On newer levels the app is foreground only if some process with
     * IMPORTANCE_FOREGROUND lists taskPackage; a null process list leaves it in the background.
     * current stays null on the newer path, so TASK is then null.
     */
    protected void checkTaskInBgState() {
        String current = null;
        boolean isInBackground = true;

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {

            List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);

            logger.d("TaskInfo is: " + runningTaskInfo);
            if (ArrayUtils.isNotEmpty(runningTaskInfo)) {
                logger.d("Task is: " + runningTaskInfo.get(0));
                logger.d("TopActivity is: " + runningTaskInfo.get(0).topActivity);

                isInBackground = !runningTaskInfo.get(0).topActivity.getPackageName().equals(taskPackage);
                current = runningTaskInfo.get(0).topActivity.getPackageName();
            } else {
                isInBackground = false;
            }
        } else {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
            if (null != appProcesses) {
                isInBackground = true;
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String activeProcess : appProcess.pkgList) {
                            if (activeProcess.equals(taskPackage)) {
                                isInBackground = false;
                            }
                        }
                    }
                }
            }
        }

        if (isInBackground) {
            logger.w("current task is in background, active task: %s", current);
            if (taskIsInBackgroundFixed) {
                Bundle data = new Bundle(1);
                data.putString("TASK", current);

                bus.publish(new NotificationEvent(TASK_IS_IN_BACKGROUND, false, data));
                taskIsInBackgroundFixed = false;
            }
        } else if (!taskIsInBackgroundFixed) {
            bus.publish(new NotificationEvent(TASK_IS_IN_BACKGROUND, true));
            taskIsInBackgroundFixed = true;
        }

    }

    /**
     * Publishes MOCK_LOCATION_ENABLED once per transition. The issue action runs through
     * executeAction() and is tried again on each later occurrence until one succeeds.
     */
    private void checkMockLocationsEnabled() {
        logger.d("checkMockLocationEnabled()");

        if (locationUtils.isMockProviderEnabled(null)) {
            if (mockLocationFixed) {
                logger.w("mock location enabled");
                bus.publish(new NotificationEvent(MOCK_LOCATION_ENABLED));
                if (!mockLocationIssueSent) {
                    if (executeAction(new RaiseMockLocationIssueAction()).isSuccessful()) {
                        mockLocationIssueSent = true;
                    }
                }
                mockLocationFixed = false;
            }
        } else {
            if (!mockLocationFixed) {
                bus.publish(new NotificationEvent(MOCK_LOCATION_ENABLED, true));
                mockLocationFixed = true;
            }
        }
    }

    /**
     * The deadline is job date minus one hour; once passed, the job is no longer too early, so
     * TOO_EARLY is published as fixed and the entry dropped.
     */
    private void checkTooEarlyNotificationsTimes() {
        synchronized (tooEarlyNotificationTimes) {
            Iterator<Map.Entry<UUID, Long>> it = tooEarlyNotificationTimes.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<UUID, Long> entry = it.next();
                if (timeProvider.getTimeMillis() > entry.getValue()) {
                    Bundle data = new Bundle(1);
                    UUID jobId = entry.getKey();
                    data.putSerializable("JOB_ID", jobId);
                    bus.publish(new NotificationEvent(TOO_EARLY, true, data));
                    logger.i("TooEarlyExpired fired for job '%s'", jobId.toString());
                    it.remove();
                }
            }
        }
    }

    /**
     * The deadline is the job date itself; once passed, the job is marked in tooLateOccurred so
     * checkJobDate() will not publish it again, and TOO_LATE is published as an occurrence.
     */
    private void checkTooLateNotificationsTimes() {
        synchronized (tooLateNotificationTimes) {
            Iterator<Map.Entry<UUID, Long>> it = tooLateNotificationTimes.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<UUID, Long> entry = it.next();
                if (timeProvider.getTimeMillis() > entry.getValue()) {
                    UUID jobId = entry.getKey();
                    tooLateOccurred.add(jobId);

                    Bundle data = new Bundle(1);
                    data.putSerializable("JOB_ID", jobId);
                    bus.publish(new NotificationEvent(TOO_LATE, data));
                    logger.i("TooLateOccurred fired for job '%s'", jobId.toString());
                    it.remove();
                }
            }
        }
    }

    /**
     * Fires once per job when the passenger-call time set in checkPassengerCallAvailability() has
     * passed.
     */
    private void checkPassengerCallAvailableTimes() {
        synchronized (phoneCallAvailableTimes) {
            Iterator<Map.Entry<UUID, Long>> it = phoneCallAvailableTimes.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<UUID, Long> entry = it.next();
                if (timeProvider.getTimeMillis() > entry.getValue()) {
                    Bundle data = new Bundle(1);
                    UUID jobId = entry.getKey();
                    data.putSerializable("JOB_ID", jobId);
                    bus.publish(new NotificationEvent(PASSENGER_CALL_AVAILABLE, data));
                    logger.i("CallPassengerAvailableEvent fired for job '%s'", jobId.toString());
                    it.remove();
                }
            }
        }
    }

    /**
     * Same flow as the call deadlines, over the phone-number times.
     */
    private void checkPassengerPhoneNumberAvailableTimes() {
        synchronized (phoneNumberAvailableTimes) {
            Iterator<Map.Entry<UUID, Long>> it = phoneNumberAvailableTimes.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<UUID, Long> entry = it.next();
                if (timeProvider.getTimeMillis() > entry.getValue()) {
                    Bundle data = new Bundle(1);
                    UUID jobId = entry.getKey();
                    data.putSerializable("JOB_ID", jobId);
                    bus.publish(new NotificationEvent(PASSENGER_CALL_AVAILABLE, data));
                    logger.i("PhoneNumberPassengerAvailableEvent fired for job '%s'", jobId.toString());
                    it.remove();
                }
            }
        }
    }

    /**
     * Same flow for the chat times, publishing PASSENGER_CHAT_AVAILABLE.
     */
    private void checkPassengerChatAvailableTimes() {
        synchronized (passengerChatAvailableTimes) {
            Iterator<Map.Entry<UUID, Long>> it = passengerChatAvailableTimes.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<UUID, Long> entry = it.next();
                if (timeProvider.getTimeMillis() > entry.getValue()) {
                    Bundle data = new Bundle(1);
                    UUID jobId = entry.getKey();
                    data.putSerializable("JOB_ID", jobId);
                    bus.publish(new NotificationEvent(PASSENGER_CHAT_AVAILABLE, data));
                    logger.i("ChatPassengerAvailableEvent fired for job '%s'", jobId.toString());
                    it.remove();
                }
            }
        }
    }

    /**
     * Registers a deadline only if none is pending, the job exists and the time lies in the
     * future; a time already past is never scheduled. Example: a time 120000 ms ahead is stored
     * and logged as 120 seconds.
     */
    private void checkPassengerCallAvailability(UUID jobId){
        if (!phoneCallAvailableTimes.containsKey(jobId)) {

            Job job = jobs.get(jobId);
            if (job == null){
                return;
            }

            long activityateTime = availability.getAvailableCallPassengerTime(job);
            long offset = activityateTime - timeProvider.getTimeMillis();
            if (offset > 0) {
                phoneCallAvailableTimes.put(job.id, activityateTime);
                logger.i("CallPassengerAvailableEvent will be fired in %d seconds for job '%s'", (int) offset / 1000, jobId.toString());
            }
        }
    }

    /**
     * Same rule as the call check, using the phone-number time.
     */
    private void checkPassengerPhoneNumberAvailability(UUID jobId){
        if (!phoneNumberAvailableTimes.containsKey(jobId)) {
            Job job = jobs.get(jobId);
            if (job == null){
                return;
            }

            long activateTime = availability.getShowPassengerPhoneNumberTime(job);
            long offset = activateTime - timeProvider.getTimeMillis();
            if (offset > 0) {
                phoneNumberAvailableTimes.put(job.id, activateTime);
                logger.i("PhoneNumberPassengerAvailableEvent will be fired in %d seconds for job '%s'", (int) offset / 1000, jobId.toString());
            }
        }
    }

    /**
     * Same rule as the call check, using the chat time.
     */
    private void checkPassengerChatAvailability(UUID jobId){
        if (!passengerChatAvailableTimes.containsKey(jobId)) {
            Job job = jobs.get(jobId);
            if (job == null){
                return;
            }

            long activateTime = availability.getAvailableChatPassengerTime(job);
            long offset = activateTime - timeProvider.getTimeMillis();
            if (offset > 0) {
                passengerChatAvailableTimes.put(job.id, activateTime);
                logger.i("ChatPassengerAvailableEvent will be fired in %d seconds for job '%s", (int) offset / 1000, jobId.toString());
            }
        }
    }

    /**
     * The fixed default map location from string resources, not the device position, is what the
     * sun times are computed for.
     */
    protected Location getDefaultPosition() {
        double latitude = Double.parseDouble(getString(R.string.default_map_location_latitude));
        double longitude = Double.parseDouble(getString(R.string.default_map_location_longitude));
        return new Location(latitude, longitude);
    }

    /**
     * Defaults to true when the setting has never been saved.
     */
    private boolean automaticSwitchToNightMode() {
        return prefs.getBoolean(getString(R.string.settings_ui_automatic_switch_to_night_mode_key), true);
    }

    /**
     * Writes NIGHT_MODE before publishing, so listeners that read the preference on
     * DAYLIGHT_STATE_CHANGED see the new value.
     */
    private void checkDayLightMode() {
        if(shouldSwitchDaylightMode()) {
            prefs.edit().putBoolean("NIGHT_MODE", isNightTime()).apply();
            bus.publish(new NotificationEvent(DAYLIGHT_STATE_CHANGED));
        }
    }

    /**
     * True only when the computed day or night state differs from the stored NIGHT_MODE, which
     * defaults to day.
     */
    private boolean shouldSwitchDaylightMode(){
        return isNightTime() != prefs.getBoolean("NIGHT_MODE", false);
    }

    /**
     * Night means before today's sunrise or after today's sunset; this needs
     * calculateSunsetSunrise() to have run first.
     */
    private boolean isNightTime(){
        Date now = timeProvider.getDate();
        return now.before(sunriseDate) || now.after(sunsetDate);
    }

    /**
     * Official sunrise and sunset for the current calendar date in the device's default time zone.
     */
    protected void calculateSunsetSunrise() {
        Date date = timeProvider.getDate();
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);

        SunriseSunsetCalculator calculator = new SunriseSunsetCalculator(getDefaultPosition(), TimeZone.getDefault());

        sunriseDate = calculator.getOfficialSunriseCalendarForDate(instance).getTime();
        sunsetDate = calculator.getOfficialSunsetCalendarForDate(instance).getTime();
    }

    /**
     * Classifies a job not yet at pickup by the time left, truncated toward zero. Examples: 30 s
     * past gives 0 min and -30 s, so too late; exactly now is also too late; 30 s ahead is
     * neither; 60 min or more ahead is too early. A missing job, or one past pickup, is neither,
     * which clears any state published for it.
     */
    protected void checkJobDate(@Nullable UUID jobId) {
        boolean tooEarly = false;
        boolean tooLate = false;
        Job job = jobs.get(jobId);
        if (job != null && JobStatus.isBeforeAtPickupStatus(job.status)) {
            long now = timeProvider.getTimeMillis();
            int leftMinutes = (int) ((job.jobDate.getTime() - now) / 60000);
            int leftSeconds = ((int) ((job.jobDate.getTime() - now) % 60000)) / 1000;

            if (leftMinutes <= 0 && leftSeconds <= 0) {
                tooLate = true;
            } else if (leftMinutes >= 60) {
                tooEarly = true;
            }
        }

        if (tooEarly) {
            if (!tooEarlyNotificationTimes.containsKey(jobId)) {
                // The too-early deadline is one hour before the job date, when the periodic check
                // clears the state.
                tooEarlyNotificationTimes.put(jobId, job.jobDate.getTime() - 60 * 60 * 1000);
                Bundle data = new Bundle(1);
                data.putSerializable("JOB_ID", jobId);
                bus.publish(new NotificationEvent(TOO_EARLY, data));
            }
        } else {
            // A null jobId always publishes a fixed TOO_EARLY with a null JOB_ID; otherwise a
            // fixed event goes out only if an early state was pending.
            if (jobId == null || tooEarlyNotificationTimes.containsKey(jobId)) {
                if (jobId != null) tooEarlyNotificationTimes.remove(jobId);
                Bundle data = new Bundle(1);
                data.putSerializable("JOB_ID", jobId);
                bus.publish(new NotificationEvent(TOO_EARLY, true, data));
            }
        }

        // TOO_LATE is published once per job; its deadline is dropped because it has already
        // passed.
        if (tooLate) {
            if (!tooLateOccurred.contains(jobId)) {
                tooLateOccurred.add(jobId);
                Bundle data = new Bundle(1);
                data.putSerializable("JOB_ID", jobId);
                bus.publish(new NotificationEvent(TOO_LATE, data));
            }
            tooLateNotificationTimes.remove(jobId);
        } else {
            // Like the early branch: a null jobId always publishes a fixed event, otherwise only a
            // job previously marked late is cleared.
            if (jobId == null || tooLateOccurred.contains(jobId)) {
                if (jobId != null) tooLateOccurred.remove(jobId);
                Bundle data = new Bundle(1);
                data.putSerializable("JOB_ID", jobId);
                bus.publish(new NotificationEvent(TOO_LATE, true, data));
            }
        }

        // Keeps a deadline at the job date while the job is still before pickup, so the periodic
        // check can fire TOO_LATE without another instruction.
        if (!tooLate && job != null && JobStatus.isBeforeAtPickupStatus(job.status)) {
            tooLateNotificationTimes.put(jobId, job.jobDate.getTime());
        } else {
            tooLateNotificationTimes.remove(jobId);
        }
    }

    /**
     * Only while the cached driver is on RANK: a recorded outage plus a positive threshold gives
     * the exclusion time, with the threshold added to the millisecond timestamp as is. Example:
     * start 1000000 and threshold 60000 give TIME 1060000. The occurrence is published once with
     * the first TIME computed; it clears when the timestamp is gone, the threshold is 0 or the
     * driver leaves RANK.
     */
    protected void checkExcludeFromRankState() {
        long excludeByGpsTime = 0;
        long excludeByConnectionTime = 0;

        Driver driver = drivers.cached(driverId);
        if (driver != null && driver.status == DriverStatus.RANK){
            long startTS = prefs.getLong("GPS_PROBLEMS_TS", 0);
            if (startTS != 0){
                int threshold = prefs.getInt("EXCLUDE_RANK_GPS_THRESHOLD", 0);
                if (threshold > 0){
                    excludeByGpsTime = startTS + threshold;
                }
            }

            startTS = prefs.getLong("CONNECTION_PROBLEMS_TS", 0);
            if (startTS != 0){
                int threshold = prefs.getInt("EXCLUDE_RANK_CONNECTION_THRESHOLD", 0);
                if (threshold > 0){
                    excludeByConnectionTime = startTS + threshold;
                }
            }
        }

        if (excludeByGpsTime != 0) {
            if (excludeRankByGpsFixed) {
                excludeRankByGpsFixed = false;

                Bundle data = new Bundle(1);
                data.putLong("TIME", excludeByGpsTime);
                bus.publish(new NotificationEvent(EXCLUDE_FROM_RANK_DUE_GPS, data));
            }
        } else {
            if (!excludeRankByGpsFixed) {
                excludeRankByGpsFixed = true;
                bus.publish(new NotificationEvent(EXCLUDE_FROM_RANK_DUE_GPS, true));
            }
        }

        if (excludeByConnectionTime != 0) {
            if (excludeRankByConnectionFixed) {
                excludeRankByConnectionFixed = false;

                Bundle data = new Bundle(1);
                data.putLong("TIME", excludeByConnectionTime);
                bus.publish(new NotificationEvent(EXCLUDE_FROM_RANK_DUE_CONNECTION, data));
            }
        } else {
            if (!excludeRankByConnectionFixed) {
                excludeRankByConnectionFixed = true;
                bus.publish(new NotificationEvent(EXCLUDE_FROM_RANK_DUE_CONNECTION, true));
            }
        }
    }

//------------------- Event processing -------------------//

    void onSwitchToNightModeAutomaticallyEvent(PreferenceActivity.SwitchToNightModeAutomaticallyEvent event) {
        // Applies the new setting at once instead of waiting for the next tick; turning it off
        // only stops later checks and leaves NIGHT_MODE as it is.
        logger.v("onSwitchToNightModeAutomaticallyEvent()");
        checkDaylightMode = event.isAutomaticSwitchToNightMode();
        if (checkDaylightMode) {
            checkDayLightMode();
        }
    }

    /**
     * Drops any pending passenger deadlines for the instruction's job and computes them again, so
     * changed job data gets fresh times. checkJobDate() runs even when the instruction has no job.
     */
    void onHandledInstructionEvent(final InstructionManager.HandledInstructionEvent event) {
        logger.v("onHandledInstructionEvent()");

        UUID jobId = event.getInstruction().jobId;
        if (jobId != null) {
            if (phoneCallAvailableTimes.containsKey(jobId)) {
                logger.i("cancel CallPassengerAvailableEvent timer due job '%s' invalidated", jobId.toString());
                phoneCallAvailableTimes.remove(jobId);
            }
            if (phoneNumberAvailableTimes.containsKey(jobId)) {
                logger.i("cancel PhoneNumberPassengerAvailableEvent timer due job '%s' invalidated", jobId.toString());
                phoneNumberAvailableTimes.remove(jobId);
            }
            if (passengerChatAvailableTimes.containsKey(jobId)) {
                logger.i("cancel ChatPassengerAvailableEvent timer due job '%s' invalidated", jobId.toString());
                passengerChatAvailableTimes.remove(jobId);
            }

            checkPassengerCallAvailability(jobId);
            checkPassengerPhoneNumberAvailability(jobId);
            checkPassengerChatAvailability(jobId);

            // A job allocation checks mock location immediately, reading the preference again
            // rather than the flag cached at start.
            if (event.getInstruction().type == InstructionType.JOB_ALLOCATED && prefs.getBoolean("PREVENT_MOCK_LOCATION", false)) {
                checkMockLocationsEnabled();
            }
        }

        checkJobDate(jobId);

        // Instruction types that affect leaving the rank re-evaluate exclusion at once instead of
        // on the next tick.
        if (InstructionType.isLeaveRankAffectedType(event.getInstruction().type)) {
            checkExcludeFromRankState();
        }
    }

    /**
     * Setting true lets the next mock-location detection publish again and retry the issue action
     * if it has not yet succeeded.
     */
    public void setMockLocationFixed(boolean mockLocationFixed) {
        this.mockLocationFixed = mockLocationFixed;
    }

    public boolean isTooLate(UUID jobId) {
        return tooLateOccurred.contains(jobId);
    }

    /**
     * True while a too-early deadline is pending: the job was an hour or more away when last
     * checked, and that hour mark has not yet passed.
     */
    public boolean isTooEarly(UUID jobId) {
        return tooEarlyNotificationTimes.containsKey(jobId);
    }

//---------------------------------------------------------//
}
