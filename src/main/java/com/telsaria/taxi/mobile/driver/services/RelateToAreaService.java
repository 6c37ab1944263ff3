/*
 * Watches the driver's GPS position and checks it against every active job of that driver. For
 * each job it compares the position with the job's stops and with thresholds read from shared
 * preferences. It then publishes PositionRelativeToAreaEvent messages on the event bus when the
 * driver is near a pickup or drop-off, away from one, or moving off one. start must run first: it
 * injects collaborators, loads the thresholds once and binds to PositionService, whose callbacks
 * drive checkRelatives. Stop-and-wait alerts are delayed by repeating Runnables on the main-thread
 * Handler, kept per job id in jobTimers; they are cancelled when they stop applying, when an
 * instruction for the job is handled, or on unbind.
 */
package com.telsaria.taxi.mobile.driver.services;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.PositionSource;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.gps.PositionService;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.services.BaseService;
import com.telsaria.china.services.LocalBinderServiceConnection;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.GeoUtils;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobDropOffLocation;
import com.telsaria.taxi.mobile.driver.actions.login.LoginAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.DriverJob;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StopType;
import com.telsaria.taxi.mobile.driver.ui.presenters.job.PassengerPositionPresenter;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.util.Collections;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.brooth.jeta.eventbus.BaseMessage;

/**
 * Registered as the position listener of PositionService once it connects, so each new fix reaches
 * onPositionChanged.
 */
public class RelateToAreaService extends BaseService implements PositionService.PositionChangedListener {

    /**
     * Collaborators filled by MetaHelper.inject from the session meta scope, in start and again
     * after each successful login.
     */
    protected SessionManager sessionManager;
    protected JobProvider jobs;
    protected DriverProvider drivers;
    protected DbManager dbManager;
    protected EventBus bus;
    protected PassengerPositionPresenter passengerPositionPresenter;
    protected Logger logger;
    protected Availability availability;
    protected SharedPreferences prefs;

    /**
     * Radii here are passed straight to GeoUtils. Speeds are compared with Location.getSpeed,
     * which Android reports in meters per second. Where the code tests a value with "> 0", a value
     * of 0 switches that check off.
     */
    public int radiusAtPickupNotificationArea;
    public int radiusOutOfPickupNotificationArea;
    public float outOfPickupSpeedThreshold;
    public int radiusOutOfDropOffRestrictedArea;
    public float outOfDropOffSpeedThreshold;
    private int radiusOfDropOffAreaInMeters;
    private int radiusOfDrop5AreaInMeters;
    private int stopAndWaitDistanceThreshold;
    private float stopAndWaitSpeedThreshold;
    /**
     * In minutes, because startNotificationTimer multiplies it by 60000; 0 switches stop-and-wait
     * alerts off entirely.
     */
    private int stopAndWaitAlertDelay;
    private int passengerPositionDistanceThreshold;

    /**
     * Stays null until start binds; a non-null value stops later start calls from reloading
     * thresholds or binding again.
     */
    private LocalBinderServiceConnection<PositionService> positionServiceConnection = null;

    private UUID driverId;
    /**
     * Timer tasks always run on the main thread, whatever thread scheduled them.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * At most one pending alert per job id. Compound check-then-remove steps also lock on the map
     * itself, because the synchronized wrapper only guards single calls.
     */
    private final Map<UUID, TimerHolder> jobTimers = Collections.synchronizedMap(new HashMap<UUID, TimerHolder>());

    @Override
    public boolean onUnbind(Intent intent) {
        // Detaches from PositionService and cancels every pending alert Runnable before the base
        // class handles the unbind.
        logger.v("onUnbind()");
        unbindPositionService();
        if (!jobTimers.isEmpty()) {
            logger.i("cancel all the timers due the service was unbinded");
            // Iterating a synchronizedMap view requires holding the map's lock; otherwise a
            // concurrent put could break the loop.
            synchronized (jobTimers) {
                for (TimerHolder t : jobTimers.values()) {
                    mainThreadHandler.removeCallbacks(t.task);
                }
                jobTimers.clear();
            }
        }
        return super.onUnbind(intent);
    }

    public void start(UUID driverId) {
        this.driverId = driverId;

        // Must come before the prefs reads below, since prefs is one of the fields this injection
        // fills.
        MetaHelper.inject(sessionManager.getSessionMetaScope(), this);

        // Thresholds load only on the first start. Missing keys fall back to the defaults here: 0
        // for the area radii and speed limits (switching them off), 1000 for the DROP_IN_5 radius,
        // 500 and 1.5 for stop-and-wait, 400 for passenger tracking.
        if (positionServiceConnection == null) {

            radiusAtPickupNotificationArea = prefs.getInt("RADIUS_AT_PICKUP_NOTIFICATION_AREA", 0);
            radiusOutOfPickupNotificationArea = prefs.getInt("RADIUS_OUT_OF_PICKUP_NOTIFICATION_AREA", 0);
            outOfPickupSpeedThreshold = prefs.getFloat("OUT_OF_PICKUP_SPEED_THRESHOLD", 0);
            radiusOutOfDropOffRestrictedArea = prefs.getInt("RADIUS_OUT_OF_DROP_OFF_RESTRICTED_AREA", 0);
            outOfDropOffSpeedThreshold = prefs.getFloat("OUT_OF_DROP_OFF_SPEED_THRESHOLD", 0);
            radiusOfDropOffAreaInMeters = prefs.getInt("RADIUS_OF_DROP_OFF_AREA_IN_METERS", 0);
            radiusOfDrop5AreaInMeters = prefs.getInt("RADIUS_OF_DROP5_AREA_IN_METERS", 1000);
            stopAndWaitDistanceThreshold = prefs.getInt("STOP_AND_WAIT_DISTANCE_THRESHOLD", 500);
            stopAndWaitSpeedThreshold = prefs.getFloat("STOP_AND_WAIT_SPEED_THRESHOLD", 1.5f);
            stopAndWaitAlertDelay = prefs.getInt("STOP_AND_WAIT_ALERT_DELAY", 0);
            passengerPositionDistanceThreshold = prefs.getInt("PASSENGER_POSITION_DISTANCE_THRESHOLD", 400);

            positionServiceConnection = new LocalBinderServiceConnection<PositionService>() {
                @Override
                public void onServiceConnected(PositionService service) {
                    // Also evaluates the last known position at once, so a driver who is not
                    // moving is checked without waiting for a new fix.
                    service.addPositionChangedListener(RelateToAreaService.this);
                    if (service.getPosition() != null) {
                        onPositionChanged(service.getPosition(), PositionSource.UNKNOWN);
                    }
                }
            };
            // BIND_AUTO_CREATE starts PositionService if it is not already running.
            bindService(new Intent(this, PositionService.class), positionServiceConnection, BIND_AUTO_CREATE);
        }
    }

    @Override
    public final void onPositionChanged(Location location, PositionSource source) {
        checkRelatives(location);
    }

    protected void checkRelatives(Location location) {
        // Skips jobs that can't be loaded and jobs that the availability rules treat as history or
        // bids. The loop holds the shared DRIVER_JOBS monitor while each job is checked.
        List<DriverJob> dJobs = drivers.get(driverId).getJobs();
        if (ArrayUtils.isNotEmpty(dJobs)) {
            synchronized (C.monitors.DRIVER_JOBS) {
                for (DriverJob dJob : dJobs) {
                    Job job = jobs.get(dJob.id);
                    if (job != null && !availability.isJobHistory(job) && !availability.isJobBids(job)) {
                        checkRelatives(location, job);
                    }
                }
            }
        }
    }

    /**
     * Runs in three steps. First it marks stops the driver has moved far enough from. Next it
     * keeps or cancels any pending timer. Finally it branches on job status and publishes at most
     * one area event per branch, except that the passenger-position updates can come on top of it.
     */
    protected void checkRelatives(Location location, Job job) {
        LatLng p = new LatLng(location.getLatitude(), location.getLongitude());

        checkStopAndWaitFixes(job, p);
        synchronized (jobTimers) {
            if (jobTimers.containsKey(job.id)) {
                // If the pending alert is still valid, the method returns and no other event is
                // checked for this job. Example: a STOP_AND_WAIT timer set while
                // PASSENGER_ON_BOARD, status unchanged and speed 1.0 (at most 1.5), is kept; at
                // speed 3.0 it is cancelled and the checks below run.
                if (checkIsActualAlert(jobTimers.get(job.id), job.status, location.getSpeed())) {
                    return;
                } else {
                    mainThreadHandler.removeCallbacks(jobTimers.get(job.id).task);
                    jobTimers.remove(job.id);
                }
            }
        }

        if (job.status == JobStatus.DRIVER_ON_WAY) {
            // The first stop is taken as the pickup, so the job needs at least one stop.
            // NEAR_TO_PICKUP is published again on every fix inside the radius; nothing here
            // suppresses repeats.
            LatLng pickup = job.getStops().get(0).getLatLng();
            if (radiusAtPickupNotificationArea > 0 && GeoUtils.isInArea(pickup, p, radiusAtPickupNotificationArea)) {
                bus.publish(new PositionRelativeToAreaEvent(job, RelationType.NEAR_TO_PICKUP));
            }
            // Passenger position updates begin once the driver is within
            // passengerPositionDistanceThreshold of the pickup (400 by default).
            if (GeoUtils.isInArea(p, pickup, passengerPositionDistanceThreshold)) {
                passengerPositionPresenter.startUpdatingPassengerPosition(job.id, location);
            }
        } else if (JobStatus.isAtPickupRelatedStatus(job.status)) {
            LatLng pickup = job.getStops().get(0).getLatLng();
            // Leaving the radius takes precedence; the speed check applies only while still inside
            // it, and never while CIRCLING.
            if (radiusOutOfPickupNotificationArea > 0 && GeoUtils.isOutOfArea(pickup, p, radiusOutOfPickupNotificationArea)) {
                bus.publish(new PositionRelativeToAreaEvent(job, RelationType.AWAY_FROM_PICKUP));
            } else if (outOfPickupSpeedThreshold > 0
                    && job.status != JobStatus.CIRCLING
                    && location.getSpeed() > outOfPickupSpeedThreshold) {
                bus.publish(new PositionRelativeToAreaEvent(job, RelationType.MOVING_FROM_PICKUP));
            }
            if (GeoUtils.isInArea(p, pickup, passengerPositionDistanceThreshold)) {
                passengerPositionPresenter.startUpdatingPassengerPosition(job.id, location);
            }
        } else if (job.status == JobStatus.STOP_AND_WAIT) {
            // Any fix faster than the threshold (1.5 by default) signals that the stop-and-wait is
            // over.
            if (location.getSpeed() > stopAndWaitSpeedThreshold) {
                bus.publish(new PositionRelativeToAreaEvent(job, RelationType.RESUME_JOURNEY));
            }
        } else if (JobStatus.isJourneyMovingRelatedStatus(job.status)) {
            // This may start a delayed STOP_AND_WAIT timer; the drop-off checks below still run on
            // this same fix.
            if (availability.canGoToStopAndWaitStatus(job)) {
                checkRelateToStopAndWaitArea(job, p, location.getSpeed());
            }
            Stop firstStop = job.getStops().get(0);
            Stop lastStop = job.getStops().get(job.stops.size() - 1);

            boolean isStopAndWaitPassed = checkStopAndWaitStatusPassed(job);

            // Each stays null unless the first or last stop has the expected type, which turns off
            // the checks that depend on it.
            LatLng pickup = firstStop.type == StopType.PICK_UP ? firstStop.getLatLng() : null;
            LatLng dropOff = lastStop.type == StopType.DROP_OFF ? lastStop.getLatLng() : null;

            // Checked in priority order: AT_DROP_OFF first, then DROP_IN_5 near the pickup for
            // waitAndReturn jobs, then DROP_IN_5 near the drop-off for other jobs.
            if (dropOff != null
                    && radiusOfDropOffAreaInMeters > 0
                    && availability.isAtDropOffStatusAvailable(job)
                    && GeoUtils.isInArea(dropOff, p, radiusOfDropOffAreaInMeters)) {
                bus.publish(new PositionRelativeToAreaEvent(job, RelationType.AT_DROP_OFF));
            } else if (job.status == JobStatus.PASSENGER_ON_BOARD
                    && pickup != null
                    && BooleanUtils.isTrue(job.waitAndReturn)
                    && isStopAndWaitPassed
                    && availability.isDrop5StatusAvailable()
                    && GeoUtils.isInArea(pickup, p, radiusOfDrop5AreaInMeters)) {
                bus.publish(new PositionRelativeToAreaEvent(job, RelationType.DROP_IN_5));
            } else if (job.status == JobStatus.PASSENGER_ON_BOARD
                    && dropOff != null
                    && BooleanUtils.isNotTrue(job.waitAndReturn)
                    && availability.isDrop5StatusAvailable()
                    && GeoUtils.isInArea(dropOff, p, radiusOfDrop5AreaInMeters)) {
                bus.publish(new PositionRelativeToAreaEvent(job, RelationType.DROP_IN_5));
            }
        } else if (job.status == JobStatus.AT_DROP_OFF) {
            // Uses the drop-off recorded on the job. If none is recorded yet, the current location
            // is saved through UpdateJobDropOffLocation and no area check is made on this fix.
            if (job.dropOffLatitude != null && job.dropOffLongitude != null) {
                LatLng dropOff = new LatLng(job.dropOffLatitude, job.dropOffLongitude);
                if (radiusOutOfDropOffRestrictedArea > 0 && GeoUtils.isOutOfArea(dropOff, p, radiusOutOfDropOffRestrictedArea)) {
                    bus.publish(new PositionRelativeToAreaEvent(job, RelationType.AWAY_FROM_DROP));
                } else if (outOfDropOffSpeedThreshold > 0 && location.getSpeed() > outOfDropOffSpeedThreshold) {
                    bus.publish(new PositionRelativeToAreaEvent(job, RelationType.MOVING_FROM_DROP));
                }
            } else {
                executeAction(new UpdateJobDropOffLocation(job.id, location));
            }
        }
    }

    /**
     * True when any execution history entry has status STOP_AND_WAIT; returns false for an empty
     * history.
     */
    private boolean checkStopAndWaitStatusPassed(Job job) {
        if (ArrayUtils.isNotEmpty(job.executionHistory)) {
            for (ExecutionHistory e : job.executionHistory) {
                if (e.status.equals(JobStatus.STOP_AND_WAIT))
                    return true;
            }
        }
        return false;
    }

    /**
     * Any stop that BooleanUtils.isFalse reports as not fixed, and that lies beyond
     * stopAndWaitDistanceThreshold (500 by default), gets STOP_AND_WAIT_FIXED set to true in the
     * database. The Stop object in memory is not changed here.
     */
    private void checkStopAndWaitFixes(Job job, LatLng currentLocation) {
        for (Stop stop : job.stops) {
            if (BooleanUtils.isFalse(stop.stopAndWaitFixed) && GeoUtils.isOutOfArea(stop.getLatLng(), currentLocation, stopAndWaitDistanceThreshold)) {
                logger.i("fix stopAndWait for stop %s of job #%s", stop.getId().toString(), job.number);
                try {
                    UpdateBuilder update = dbManager.getDao(Stop.class).updateBuilder();
                    update.updateColumnValue("STOP_AND_WAIT_FIXED", true).where().idEq(stop.id);
                    update.update();
                } catch (SQLException e) {
                    // A database failure is rethrown unchecked and aborts the rest of this
                    // position callback.
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Arms an alert only when the delay is non-zero and the driver is at or below the speed
     * threshold. The first STOP-type stop whose flag is still null and that lies within the
     * distance threshold gets a timer; the break keeps it to one timer per call.
     */
    private void checkRelateToStopAndWaitArea(Job job, LatLng currentLocation, float speed) {
        if (stopAndWaitAlertDelay == 0) return;

        if (speed > stopAndWaitSpeedThreshold) return;

        for (Stop stop : job.getExistingStops()) {
            if (stop.type == StopType.STOP && stop.stopAndWaitFixed == null) {
                if (GeoUtils.isInArea(stop.getLatLng(), currentLocation, stopAndWaitDistanceThreshold)) {
                    startNotificationTimer(job, RelationType.STOP_AND_WAIT, stop, stopAndWaitAlertDelay);
                    break;
                }
            }
        }
    }

    /**
     * A timer becomes stale once the job status differs from the one it was started under; a
     * STOP_AND_WAIT timer also needs the driver to still be at or below the speed threshold.
     */
    private boolean checkIsActualAlert(TimerHolder t, JobStatus currentJobStatus, float speed) {
        if (t.jobStatus != currentJobStatus) return false;

        if (t.type == RelationType.STOP_AND_WAIT) {
            return speed <= stopAndWaitSpeedThreshold;
        } else {
            return true;
        }
    }

    private void startNotificationTimer(final Job job, final RelationType type, final int delay) {
        startNotificationTimer(job, type, null, delay);
    }

    /**
     * The first event fires after delay minutes and then again every delay minutes. Example: delay
     * 2 posts at 120000 ms, then every 120000 ms after that.
     */
    private void startNotificationTimer(final Job job, final RelationType type, final Stop stop, final int delay) {
        logger.i("%s will be fired in %d min(s) for job %s", type.toString(), delay, job.id);

        // repeats every `delay` minutes until the timer is removed
        Runnable task = new Runnable() {
            @Override
            public void run() {
                bus.publish(new PositionRelativeToAreaEvent(job, type, stop));
                // The task reposts itself; removeCallbacks with the stored task stops the chain
                // because it is the same Runnable instance.
                mainThreadHandler.postDelayed(this, delay * 60000);
            }
        };
        mainThreadHandler.postDelayed(task, delay * 60000);
        // Stores the status at start so checkIsActualAlert can tell when the job has moved on.
        jobTimers.put(job.id, new TimerHolder(task, job.status, type));
    }

    /**
     * Handling an instruction for a job cancels its pending timer. The job is then checked again
     * at once against the current position, so the new status is evaluated without waiting for the
     * next fix; events with no job id are ignored.
     */
    void onHandledInstructionEvent(final InstructionManager.HandledInstructionEvent event) {
        logger.v("onHandledInstructionEvent()");
        UUID jobId = event.getInstruction().jobId;
        if (jobId != null) {
            synchronized (jobTimers) {
                if (jobTimers.containsKey(jobId)) {
                    logger.i("cancel timer for job " + jobId + " due the status was changed");
                    mainThreadHandler.removeCallbacks(jobTimers.get(jobId).task);
                    jobTimers.remove(jobId);
                }
            }
            if (positionServiceConnection != null && positionServiceConnection.service != null) {
                Location location = positionServiceConnection.service.getPosition();
                if (location != null) {
                    checkRelatives(location);
                }
            }
        }
    }

    void onSuccessLoginEvent(final LoginAction.SuccessLoginEvent event) {
        logger.d("onSuccessLoginEvent");
        // Injects again so that session-scoped collaborators, such as the passenger position
        // presenter, belong to the new session.
        MetaHelper.inject(sessionManager.getSessionMetaScope(), this);
    }

    /**
     * Unbinds only after the connection has delivered its service; until then, nothing is unbound
     * and the field keeps its value.
     */
    private synchronized void unbindPositionService() {
        if (positionServiceConnection != null) {
            if (positionServiceConnection.service != null) {
                positionServiceConnection.service.removePositionChangedListener(this);
                unbindService(positionServiceConnection);
                positionServiceConnection = null;
            }
        }
    }

    /**
     * Holds the Runnable needed to cancel a timer, together with the job status and relation type
     * it was started under.
     */
    private class TimerHolder {
        private Runnable task = null;
        private JobStatus jobStatus;
        private RelationType type;

        private TimerHolder(Runnable task, JobStatus jobStatus, RelationType type) {
            this.task = task;
            this.jobStatus = jobStatus;
            this.type = type;
        }
    }

    /**
     * Carries the job, the relation found, and the stop only for stop-and-wait timers; the
     * two-argument constructor leaves stop null. Its constructors are private, so only this
     * service creates these events.
     */
    public class PositionRelativeToAreaEvent extends BaseMessage {
        private Job job;
        private RelationType type;
        private Stop stop;

        private PositionRelativeToAreaEvent(Job job, RelationType type) {
            this(job, type, null);
        }

        private PositionRelativeToAreaEvent(Job job, RelationType type, Stop stop) {
            this.job = job;
            this.type = type;
            this.stop = stop;
        }

        public Job getJob() {
            return job;
        }

        public RelationType getType() {
            return type;
        }

        public Stop getStop() {
            return stop;
        }
    }

    public enum RelationType {
        NEAR_TO_PICKUP,
        AWAY_FROM_PICKUP,
        DROP_IN_5,
        STOP_AND_WAIT,
        RESUME_JOURNEY,
        AT_DROP_OFF,
        MOVING_FROM_PICKUP,
        AWAY_FROM_DROP,
        MOVING_FROM_DROP
    }
}
