/*
 * Shows the passenger's reported position to the driver while a job is between DRIVER_ON_WAY and
 * PASSENGER_ON_BOARD. startUpdatingPassengerPosition runs a self-rescheduling loop per job: it
 * delays a LoadPassengerPosition request until updateInterval has passed since the last result,
 * stores any position through UpdatePassengerPosition, pushes it to the view and then schedules
 * the next load. Push messages feed the same path and reset the interval. Four maps keyed by job
 * id hold the loop's state and are guarded by one mutex. stopUpdatingPassengerPosition clears a
 * job from all of them, and it runs when showing is no longer allowed, on certain instructions,
 * and in finish.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.job;

import android.content.SharedPreferences;
import android.location.Location;
import android.os.SystemClock;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.Maps;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.gps.CurrentPositionProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.GeoUtils;
import com.telsaria.taxi.mobile.driver.actions.job.passenger_position.LoadPassengerPosition;
import com.telsaria.taxi.mobile.driver.actions.job.passenger_position.UpdatePassengerPosition;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.gcm.PassengerPosition;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.telsaria.taxi.mobile.driver.ui.base.SessionPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Callbacks run on RxJava new-thread schedulers, so the per-job maps are touched from several
 * threads and every access to them goes through mutex.
 */
public class PassengerPositionPresenter extends SessionPresenter<PassengerPositionPresenter.View> {
    protected Logger logger;
    protected JobProvider jobs;
    protected TimeProvider timeProvider;
    protected SharedPreferences prefs;
    protected CurrentPositionProvider positionProvider;
    protected ActionExecutor executor;

    /**
     * Time each job's last load result or push message arrived; it is used to work out how long to
     * wait before the next load.
     */
    protected Map<UUID, Date> lastRequestDates = Maps.newHashMap();
    /**
     * One cached load Observable per job, reused by each scheduled load.
     */
    protected Map<UUID, Observable<RestActionResult<PassengerPosition>>> loadObservables = Maps.newHashMap();
    /**
     * At most one pending scheduled load per job; a new schedule cancels the old one.
     */
    protected Map<UUID, Subscription> loadSubscriptions = Maps.newHashMap();
    /**
     * At most one pending outdated-status timer per job.
     */
    protected Map<UUID, Subscription> outdatedStatusSubscriptions = Maps.newHashMap();
    protected final Object mutex = new Object();

    /**
     * Defaults apply when a key is absent: 10 s interval, 60 s outdated threshold, showing off,
     * 5000 ms fix age allowance and a distance threshold of 400.
     */
    protected final int updateInterval = prefs.getInt("PASSENGER_POSITION_UPDATE_INTERVAL", 10); //seconds
    protected final int outdatedThreshold = prefs.getInt("PASSENGER_POSITION_OUTDATED_THRESHOLD", 60); //seconds
    protected final boolean showPosition = prefs.getBoolean("SHOW_PASSENGER_POSITION", false);
    protected final int minTime = prefs.getInt("POSITION_SERVICE_MIN_TIME", 5000);
    protected int distanceThreshold = prefs.getInt("PASSENGER_POSITION_DISTANCE_THRESHOLD", 400);

    protected PassengerPositionPresenter(SessionScope scope) {
        super(scope);
    }

    /**
     * Schedules the next load for the job, or tears down its state when showing is not allowed. A
     * null driverLocation makes showPassengerPosition read the current fix instead.
     */
    public void startUpdatingPassengerPosition(UUID jobId, Location driverLocation) {
        logger.d("startUpdatingPassengerPosition for job: " + jobId);
        if (!showPassengerPosition(jobId, driverLocation)) {
            logger.d("Showing passenger position not allowed");
            stopUpdatingPassengerPosition(jobId);
            return;
        }
        synchronized (mutex) {
            Observable<RestActionResult<PassengerPosition>> loadObservable = loadObservables.get(jobId);
            // fromCallable defers the request, so each subscription runs a fresh
            // LoadPassengerPosition on a new thread.
            if (loadObservable == null) {
                loadObservable = Observable
                        .fromCallable(() -> executor.<RestActionResult<PassengerPosition>>execute(new LoadPassengerPosition(jobId)))
                        .subscribeOn(Schedulers.newThread());
                loadObservables.put(jobId, loadObservable);
            }

            // The delay is the remaining part of updateInterval. For example, with 10 s and a last
            // result 4 s ago it waits 6 s; 15 s ago gives -5, clamped to 0; with no earlier result
            // it loads at once.
            long seconds = 0;
            Date lastRequestDate = lastRequestDates.get(jobId);
            if (lastRequestDate != null) {
                long diff = (timeProvider.getTimeMillis() - lastRequestDate.getTime()) / 1000;
                seconds = updateInterval - diff;
                if (seconds < 0)
                    seconds = 0;
            }

            Subscription s = loadSubscriptions.get(jobId);
            if (s != null) {
                logger.d("Cancel load schedule: " + jobId);
                s.unsubscribe();
            }

            s = loadObservable
                    .delaySubscription(seconds, TimeUnit.SECONDS)
                    .subscribe(r -> {
                        // Stamps the arrival time before rescheduling, so the next load waits a
                        // full updateInterval.
                        synchronized (mutex) {
                            lastRequestDates.put(jobId, timeProvider.getDate());
                        }
                        // Failed or empty results skip the view update but still keep the loop
                        // going.
                        if (r.isSuccessful() && r.value != null)
                            updatePassengerPosition(r.value, driverLocation);
                        // Loops with a null location, so later rounds use the provider's fix; the
                        // loop ends when showing is no longer allowed and the job is stopped.
                        startUpdatingPassengerPosition(jobId, null);
                    });
            loadSubscriptions.put(jobId, s);
        }
    }

    /**
     * A pushed position counts as a fresh result. Stamping it first makes the rescheduled load
     * wait the full interval instead of loading again at once.
     */
    void onGcmMessageReceived(final FcmMessageService.GcmMessageReceivedEvent<PassengerPosition> e) {
        logger.v("onGcmMessageReceived()");
        final PassengerPosition p = e.getPayload();
        synchronized (mutex) {
            lastRequestDates.put(p.jobId, timeProvider.getDate());
        }
        startUpdatingPassengerPosition(p.jobId, null);
        updatePassengerPosition(p, null);
    }

    /**
     * Stores the position off the main thread first; only after that succeeds, and only if showing
     * is still allowed, does it notify the view and schedule the outdated timer.
     */
    protected void updatePassengerPosition(PassengerPosition p, Location driverLocation) {
        logger.d("updatePassengerPosition");
        Observable.<Void>fromCallable(() -> {
            executor.execute(new UpdatePassengerPosition(p));
            return null;
        })
                .subscribeOn(Schedulers.newThread())
                .subscribe(v -> {
                    if (showPassengerPosition(p.jobId, driverLocation)) {
                        observable.run(view -> view.onPassengerPositionUpdated(p.date, p.lt, p.ln));
                        scheduleOutdatedStatus(p);
                    }
                });
    }

    /**
     * Shows the position already stored on the job's first stop, needing its date, latitude and
     * longitude all set; otherwise nothing is sent. When showing is not allowed the view is
     * cleared instead.
     */
    public void updatePassengerPosition(UUID jobId, Location driverLocation) {
        if (showPassengerPosition(jobId, driverLocation)) {
            logger.d("updatePassengerPosition for job: " + jobId);
            Stop stop = null;
            if (jobs.get(jobId) != null)
                stop = jobs.get(jobId).getStops().get(0);
            if (stop != null && stop.passengerPositionDate != null && stop.passengerLatitude != null && stop.passengerLongitude != null) {
                Stop finalStop = stop;
                observable.run(view -> view.onPassengerPositionUpdated(finalStop.passengerPositionDate, finalStop.passengerLatitude, finalStop.passengerLongitude));
                PassengerPosition p = new PassengerPosition();
                p.jobId = jobId;
                p.date = stop.passengerPositionDate;
                p.lt = stop.passengerLatitude;
                p.ln = stop.passengerLongitude;
                scheduleOutdatedStatus(p);
            }
        } else
            observable.run(View::onPassengerPositionCleared);
    }

    /**
     * Replaces any pending outdated timer for the job with one that fires when the position's age
     * reaches outdatedThreshold.
     */
    protected void scheduleOutdatedStatus(PassengerPosition p) {
        synchronized (mutex) {
            Subscription s = outdatedStatusSubscriptions.get(p.jobId);
            if (s != null) {
                logger.d("Cancel outdated status schedule");
                s.unsubscribe();
            }

            // For example, a position dated at t with a 60 s threshold, checked at t+20 s, gives
            // 40000 ms. A zero or negative delay schedules nothing, and the old timer has already
            // been cancelled.
            long delay = p.date.getTime() + this.outdatedThreshold * 1000 - timeProvider.getDate().getTime();
            if (delay > 0) {
                logger.d("scheduleOutdatedStatus");
                s = Observable.timer(delay, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(t -> observable.run(v -> v.onPassengerPositionUpdated(p.date, p.lt, p.ln)));
                outdatedStatusSubscriptions.put(p.jobId, s);
            }
        }
    }

    /**
     * Returns false when the setting is off, the job is unknown, or its status is outside
     * [DRIVER_ON_WAY, PASSENGER_ON_BOARD); returns true when no usable driver fix exists;
     * otherwise it returns whether the driver is within distanceThreshold of the first stop.
     */
    protected boolean showPassengerPosition(UUID jobId, Location driverLocation) {
        if (!showPosition)
            return false;
        Job job = jobs.get(jobId);
        if (job != null && job.status.getId() >= JobStatus.DRIVER_ON_WAY.getId() && job.status.getId() < JobStatus.PASSENGER_ON_BOARD.getId()) {
            boolean hasDriverLocation = true;
            if (driverLocation == null) {
                driverLocation = positionProvider.getLocation();
                // A fix counts as fresh if it is younger than minTime plus 1 s. With 5000, a fix
                // 5.5 s old passes (5500 < 6000) and one 7 s old does not. A location passed in by
                // the caller is always treated as fresh.
                hasDriverLocation = positionProvider.getLastLocationElapsedRealtime() + minTime + 1000 > SystemClock.elapsedRealtime();
            }
            // Without a usable fix the position is shown rather than hidden.
            if (driverLocation == null || !hasDriverLocation)
                return true;
            LatLng driverLatLng = new LatLng(driverLocation.getLatitude(), driverLocation.getLongitude());
            return GeoUtils.isInArea(driverLatLng, job.getStops().get(0).getLatLng(), distanceThreshold);
        }
        return false;
    }

    /**
     * Safe to call for a job with no state; each map entry is removed and any pending load or
     * timer is cancelled.
     */
    protected void stopUpdatingPassengerPosition(UUID jobId) {
        logger.d("stopUpdatingPassengerPosition: " + jobId);
        synchronized (mutex) {
            lastRequestDates.remove(jobId);
            loadObservables.remove(jobId);

            Subscription s = loadSubscriptions.remove(jobId);
            if (s != null)
                s.unsubscribe();

            s = outdatedStatusSubscriptions.remove(jobId);
            if (s != null)
                s.unsubscribe();
        }
    }

    /**
     * A job id may be in only some of the maps, so each map's keys are walked in turn.
     */
    @Override
    public void finish() {
        // iterate over copies, stopUpdatingPassengerPosition removes entries from these maps
        for (UUID jobId : new ArrayList<>(lastRequestDates.keySet()))
            stopUpdatingPassengerPosition(jobId);

        for (UUID jobId : new ArrayList<>(loadObservables.keySet()))
            stopUpdatingPassengerPosition(jobId);

        for (UUID jobId : new ArrayList<>(outdatedStatusSubscriptions.keySet()))
            stopUpdatingPassengerPosition(jobId);

        super.finish();
    }

    /**
     * Stops updates for the instruction's job on the three listed types; any other type, or a type
     * that is not an InstructionType, is ignored.
     */
    void onHandleInstructionEvent(InstructionManager.HandledInstructionEvent e) {
        logger.v("onHandledInstructionEvent() event = " + e.getInstruction().type);
        if (e.getInstruction().type instanceof InstructionType) {
            switch ((InstructionType) e.getInstruction().type) {
                case DRIVER_PASSENGER_ON_BOARD:
                case JOB_UNALLOCATED:
                case JOB_FINISH_CONFIRM:
                    stopUpdatingPassengerPosition(e.getInstruction().jobId);
                    break;
            }
        }
    }

    /**
     * Receives positions and clear requests through the presenter's observable, which calls it
     * from the threads described above.
     */
    public interface View {
        void onPassengerPositionUpdated(Date date, Double lat, Double lon);

        void onPassengerPositionCleared();
    }
}
