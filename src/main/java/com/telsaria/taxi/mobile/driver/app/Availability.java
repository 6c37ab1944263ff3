/*
 * Decides what the driver app lets a driver see and do. Each check combines a flag from shared
 * preferences with the state of a job, stop, passenger or driver. The checks cover which status
 * events can be sent, which job details can be edited, and when passengers may be called, messaged
 * or shown. They also decide which stops are revealed and when a signature or point-of-sale
 * payment is needed. Most methods are synchronous checks that read prefs and entity fields, and a
 * few load entities through JobProvider or ActionExecutor. isAvailableRunFsmEvent is the one
 * asynchronous path: it may bind to PositionService to compare the driver with the pickup, then
 * runs the signature checks and reports through a callback. The constructor hands the instance to
 * MetaHelper.inject, and no field is assigned anywhere else in the class.
 */
package com.telsaria.taxi.mobile.driver.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.Callback;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.gps.PositionService;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.services.LocalBinderServiceConnection;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.GeoUtils;
import com.telsaria.china.utils.IdEnumUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.job.execution.GetLastExecutionAction;
import com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplateAction;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Account;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.DriverJob;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory;
import com.telsaria.taxi.mobile.driver.orm.entity.Extra;
import com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.telsaria.taxi.mobile.driver.orm.entity.PaymentType;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.AddressType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.PassengerType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.ServiceType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StopType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.VehicleEnginePoweringType;
import com.telsaria.taxi.mobile.driver.rest.pojo.enums.ShowJourneyLevel;
import com.telsaria.taxi.mobile.driver.utils.AndroidUtils;

import java.util.Optional;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import static com.google.common.collect.Lists.newArrayList;
import static com.telsaria.china.utils.ArrayUtils.isEmpty;
import static com.telsaria.china.utils.ArrayUtils.isNotEmpty;
import static com.telsaria.china.utils.BooleanUtils.isFalse;
import static com.telsaria.china.utils.BooleanUtils.isNotTrue;
import static com.telsaria.china.utils.BooleanUtils.isTrue;
import static com.telsaria.china.utils.StringUtils.isBlank;
import static com.telsaria.china.utils.StringUtils.isNotBlank;
import static java.util.Collections.emptyList;
import static java.util.Collections.emptySet;
import static java.util.Collections.singleton;

public class Availability {

    protected DriverProvider drivers;
    protected JobProvider jobs;
    /**
     * Every time rule reads the current time here as epoch milliseconds and compares it with
     * Date.getTime values from job data.
     */
    protected TimeProvider timeProvider;
    /**
     * Runs the extra-template and last-execution lookups, and execute hands back the result
     * directly to the caller.
     */
    protected ActionExecutor actionExecutor;

    /**
     * Supplies user-facing error texts and resource-based flags such as the payment application
     * id.
     */
    protected Resources resources;
    protected Application application;

    /**
     * Source of nearly every flag. The default passed to each getBoolean or getInt call decides
     * the behaviour when a key is absent, so changing a default changes behaviour for every
     * install without that key.
     */
    protected SharedPreferences prefs;
    /**
     * Holds the controller and driver-to-customer phone numbers, which are read from these prefs
     * and not from prefs.
     */
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    /**
     * Non-null only while a bind started by checkIsDriverCloseToPickup is waiting.
     * onServiceConnected unbinds and clears it again, so a second concurrent check would overwrite
     * the pending reference.
     */
    protected LocalBinderServiceConnection<PositionService> positionServiceConnection;

    /**
     * For each status a driver can move back to, lists the statuses the job reaches after leaving
     * it; getBackwardStatusTime uses these to date when the target status was left. For example,
     * going back to AT_PICKUP looks for the first history entry in PASSENGER_ON_BOARD, DROP_IN_5
     * or DROP_IN_10. Only four targets exist, so lookups for other statuses return null.
     */
    private static final Map<JobStatus, List<JobStatus>> backwardStatusesMap = ImmutableMap.of(
            JobStatus.DRIVER_ON_WAY, newArrayList(JobStatus.CIRCLING, JobStatus.AT_PICKUP),
            JobStatus.CIRCLING, newArrayList(JobStatus.AT_PICKUP, JobStatus.PASSENGER_ON_BOARD),
            JobStatus.AT_PICKUP, newArrayList(JobStatus.PASSENGER_ON_BOARD, JobStatus.DROP_IN_5, JobStatus.DROP_IN_10),
            JobStatus.PASSENGER_ON_BOARD, newArrayList(JobStatus.AT_DROP_OFF, JobStatus.DROP_IN_5, JobStatus.DROP_IN_10));

    /**
     * Protected, so only subclasses or classes in this package can create it; all dependencies
     * arrive through MetaHelper.inject.
     */
    protected Availability() {
        MetaHelper.inject(this);
    }

    /**
     * Reports exactly once through callback: onComplete with the same instruction when it may run,
     * or onError with a RunFsmEventError explaining why not. The answer can arrive later, after a
     * service bind, so callers must not expect it before this method returns.
     */
    public void isAvailableRunFsmEvent(final Instruction instruction, final Callback<Instruction, RunFsmEventError> callback) {
        // When GO_AT_PICKUP_IF_FAR_AWAY is turned off (it defaults to on), at-pickup instructions
        // first need the driver's position. That branch returns immediately, so no signature check
        // runs for these instructions.
        if (InstructionType.isAtPickupRelatedType(instruction.type)
                && !prefs.getBoolean("GO_AT_PICKUP_IF_FAR_AWAY", true)) {
            checkIsDriverCloseToPickup(instruction, callback);
            return;
        }

        // Passenger-on-board and resume-journey both move the job on from a stop where signatures
        // may still be owed, so both go through the signature gate below. The types are compared
        // by id, not by enum identity.
        if (instruction.type.getId().equals(InstructionType.DRIVER_PASSENGER_ON_BOARD.getId()) || instruction.type.getId().equals(InstructionType.DRIVER_RESUME_JOURNEY.getId())) {
            final Job job = jobs.get(instruction.jobId);
            if (job == null) {
                callback.onError(new RunFsmEventError("", RunFsmEventError.Code.NO_JOB));
                return;
            }

            // Going straight from on-way to on-board skips the at-pickup step, so the distance
            // rule is applied here too when the far-away setting is off. Signatures are checked
            // only once the position check has passed.
            if (job.status == JobStatus.DRIVER_ON_WAY && canSetPOBAfterOnWay(job)) {
                if (!prefs.getBoolean("GO_AT_PICKUP_IF_FAR_AWAY", true)) {
                    checkIsDriverCloseToPickup(instruction, new Callback<Instruction, RunFsmEventError>() {
                        @Override
                        public void onComplete(Instruction result) {
                            // checkSignaturesRequirementsBeforePOB has already called onError when
                            // it returns true, so onComplete runs only when no signature is owed.
                            if (!checkSignaturesRequirementsBeforePOB(callback, job)) {
                                callback.onComplete(instruction);
                            }
                        }

                        @Override
                        public void onError(RunFsmEventError message) {
                            callback.onError(message);
                        }
                    });
                    // Returning here keeps the synchronous signature check below from sending a
                    // second result for the same instruction.
                    return;
                }
            }

            // A true result means onError has already been sent, so the flow must stop without
            // calling onComplete.
            if (checkSignaturesRequirementsBeforePOB(callback, job)) {
                return;
            }
        }

        callback.onComplete(instruction);
    }

    /**
     * Binds to PositionService and does all the work in onServiceConnected. The job is looked up
     * by id only after the bind completes, and a missing job fails with NO_JOB and an empty
     * message.
     */
    private void checkIsDriverCloseToPickup(final Instruction instruction, final Callback<Instruction, RunFsmEventError> callback) {
        positionServiceConnection = new LocalBinderServiceConnection<PositionService>() {
            @Override
            public void onServiceConnected(PositionService service) {
                // Unbinding first means the service is held only for this single position reading.
                // Clearing the field drops the finished connection.
                application.unbindService(this);
                positionServiceConnection = null;

                final Job job = jobs.get(instruction.jobId);
                if (job == null) {
                    callback.onError(new RunFsmEventError("", RunFsmEventError.Code.NO_JOB));
                    return;
                }

                // A missing fix fails with NO_LOCATION rather than letting the driver through.
                Location driverLocation = service.getPosition();
                if (driverLocation == null) {
                    String msg = resources.getString(R.string.availability_goAtPickup_noLocation);
                    callback.onError(new RunFsmEventError(msg, RunFsmEventError.Code.NO_LOCATION));
                    return;
                }

                LatLng driverPosition = new LatLng(driverLocation.getLatitude(), driverLocation.getLongitude());
                // Being outside the configured radius fails with AWAY_FROM_PICKUP and the far-away
                // message from resources.
                if (checkDriverAwayFromPickUp(job, driverPosition)) {
                    String msg = resources.getString(R.string.availability_goAtPickup_farAwayMsg);
                    callback.onError(new RunFsmEventError(msg, RunFsmEventError.Code.AWAY_FROM_PICKUP));
                    return;
                }

                callback.onComplete(instruction);
            }
        };
        Intent intent = new Intent(application, PositionService.class);
        // BIND_AUTO_CREATE starts the service if it is not running. The callback is invoked only
        // from onServiceConnected, so if the service is never delivered, neither callback method
        // runs.
        application.bindService(intent, positionServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Measures against the first stop in the list. An absent GO_AT_PICKUP_AREA_THRESHOLD becomes
     * Integer.MAX_VALUE, the widest radius an int setting can express. get(0) throws when the job
     * has no stops.
     */
    protected boolean checkDriverAwayFromPickUp(Job job, LatLng driverPosition) {
        int distance = prefs.getInt("GO_AT_PICKUP_AREA_THRESHOLD", Integer.MAX_VALUE);
        return GeoUtils.isOutOfArea(driverPosition, job.getStops().get(0).getLatLng(), distance);
    }

    /**
     * Returns true after calling onError with NEED_TAKE_SIGNATURE when a signature is still owed.
     * Otherwise it returns false without touching the callback. The first owed passenger goes into
     * the bundle under PASSENGER, and a blank name is replaced by the no-name text in the message.
     */
    private boolean checkSignaturesRequirementsBeforePOB(Callback<Instruction, RunFsmEventError> callback, Job job) {
        Optional<Passenger> needTakeSignaturePassenger = getNeedTakeSignaturePassenger(job);
        if (needTakeSignaturePassenger.isPresent()) {
            final Passenger passenger = needTakeSignaturePassenger.get();
            Bundle data = new Bundle(1);
            data.putSerializable("PASSENGER", needTakeSignaturePassenger.get());
            String msg = resources.getString(
                    R.string.signature_takeSignatureBeforeResumeMsg,
                    isNotBlank(passenger.name) ? passenger.name : resources.getString(R.string.jobDetailsFragment_passenger_noName));
            callback.onError(new RunFsmEventError(msg, RunFsmEventError.Code.NEED_TAKE_SIGNATURE, data));
            return true;
        } else if (needTakeSignatureForDestinationUnknownDelivery(job)) {
            Bundle data = new Bundle(1);
            data.putSerializable("PASSENGER", null);
            String msg = resources.getString(
                    R.string.signature_takeSignatureBeforeResumeMsg,
                    resources.getString(R.string.jobDetailsFragment_passenger_noName));
            callback.onError(new RunFsmEventError(msg, RunFsmEventError.Code.NEED_TAKE_SIGNATURE, data));
            return true;
        }
        return false;
    }

    /**
     * Counts parcel senders and receivers among the existing passengers. A signature is owed when
     * the delivery has more existing stops than those entries. For example, 3 stops with 2 parcel
     * passengers gives true, and 2 stops with 2 gives false.
     */
    private boolean needTakeSignatureForDestinationUnknownDelivery(Job job) {
        int passengersCount = FluentIterable.from(job.getExistingPassengers())
                .filter(passenger -> passenger.type == PassengerType.PARCEL_RECEIVER || passenger.type == PassengerType.PARCEL_SENDER)
                .size();
        return isDestinationUnknownDelivery(job) && job.getExistingStops().size() > passengersCount;
    }

    /**
     * Passengers are hidden only when SHOW_PASSENGERS_FOR_NOT_IN_PROGRESS_JOBS is off and the job
     * is outside the in-progress statuses.
     */
    public boolean showPassengers(Job job) {
        return prefs.getBoolean("SHOW_PASSENGERS_FOR_NOT_IN_PROGRESS_JOBS", true)
                || JobStatus.isInProgressRelatedStatus(job.status);
    }

    /**
     * Refuses jobs that are not yet under way: ALLOCATED, OFFERED, TAKEN and UNALLOCATED.
     * Otherwise it applies the time gate from getAvailableCallPassengerTime. It then needs a phone
     * on the given passenger, or on any passenger when none is given.
     */
    public boolean isPassengerCallAvailable(Job job, @Nullable Passenger passenger) {
        if (job.status == JobStatus.ALLOCATED || job.status == JobStatus.OFFERED || job.status == JobStatus.TAKEN || job.status == JobStatus.UNALLOCATED) {
            return false;
        }

        final long allowedTime = getAvailableCallPassengerTime(job);
        // A setting of -1 disables calls entirely. 0 or any other negative value skips the time
        // check, because only positive results are compared with the clock.
        if (allowedTime == -1) return false;

        // For example, an at-pickup time of 10:00:00 with a limit of 120 seconds opens calling at
        // 10:02:00, and earlier attempts are refused.
        if (allowedTime > 0) {
            long currentTime = timeProvider.getTimeMillis();
            if (currentTime < allowedTime) return false;
        }

        if (passenger == null) {
            return hasPassengersAvailableToPhone(job);
        }
        return passenger.phone != null;
    }

    /**
     * Checks the passengers field for null before reading getPassengers. indexOf returns -1 when
     * no passenger has a phone.
     */
    protected boolean hasPassengersAvailableToPhone(Job job) {
        return job.passengers != null && Iterables.indexOf(job.getPassengers(), new Predicate<Passenger>() {
            @Override
            public boolean apply(Passenger passenger) {
                return passenger.phone != null;
            }
        }) != -1;
    }

    /**
     * Returns the raw setting when it is zero or negative, which callers treat as a flag.
     * Otherwise it returns the epoch milliseconds at which calling opens: limit seconds after
     * getAtPickupTime.
     */
    public long getAvailableCallPassengerTime(Job job) {
        int limit = prefs.getInt("CALL_PASSENGER_AFTER_JOB_DATE_THRESHOLD", 0);

        if (limit <= 0) {
            return limit;
        }

        return (getAtPickupTime(job) + limit * 1000);
    }

    /**
     * Needs the controller call setting and a stored non-blank controller number. Unlike
     * isControllerCallAvailable, voice requests do not count here.
     */
    public boolean isDirectCallToControllerAvailable() {
        return prefs.getBoolean("CALL_CONTROLLER", true)
                && isNotBlank(encryptedPrefsProvider.getPrefs().getString("CONTROLLER_NUMBER", null));
    }

    /**
     * Allows controller contact when there is a stored number or voice requests are enabled, so
     * this can be true while direct calling is not.
     */
    public boolean isControllerCallAvailable() {
        return prefs.getBoolean("CALL_CONTROLLER", true)
                && (
                (isNotBlank(encryptedPrefsProvider.getPrefs().getString("CONTROLLER_NUMBER", null)) || voiceRequestEnabled())
        );
    }

    /**
     * For asap jobs, uses the latest AT_PICKUP entry (found by searching the reversed history)
     * when that arrival came before jobDate; every other case uses jobDate. For example, an asap
     * job dated 10:05 that arrived at 10:00 gives 10:00, an arrival at 10:10 gives 10:05, and a
     * non-asap job always gives jobDate.
     */
    protected long getAtPickupTime(Job job) {
        List<ExecutionHistory> executionHistory = job.getExecutionHistory();

        ExecutionHistory lastAtPickupStatus = Iterables.find(Lists.reverse(executionHistory),
                input -> input.status == JobStatus.AT_PICKUP, null);

        Date date = isTrue(job.asap) && lastAtPickupStatus != null && lastAtPickupStatus.date.before(job.jobDate) ?
                lastAtPickupStatus.date : job.jobDate;
        return date.getTime();
    }

    /**
     * Details can be edited while the job is being done or at drop-off, unless payment or a
     * finalizing signature has locked them.
     */
    public boolean canEditDetails(Job job) {
        return (JobStatus.isDoingJobRelatedStatus(job.status) || job.status == JobStatus.AT_DROP_OFF) && !isJobDetailsLocked(job);
    }

    /**
     * Locks the job once the price is marked paid, or once any existing passenger has a signature
     * with finalizeJob set and at least one uploaded method. A signature that is merely skipped
     * does not lock anything.
     */
    public boolean isJobDetailsLocked(Job job) {
        return BooleanUtils.isTrue(job.price.paid) || job.getExistingPassengers().stream().map(p -> p.signature).anyMatch(signature ->
                signature != null && signature.finalizeJob && signature.getSignatureMethods().stream().anyMatch(m -> m.uploaded));
    }

    /**
     * Uses the same statuses as canEditDetails but ignores the lock, so notes stay editable after
     * payment or signing.
     */
    public boolean canEditNote(Job job) {
        return JobStatus.isDoingJobRelatedStatus(job.status) || job.status == JobStatus.AT_DROP_OFF;
    }

    /**
     * The job argument is not read; circling depends only on ENABLE_CIRCLING.
     */
    public boolean isCirclingAvailable(Job job) {
        return prefs.getBoolean("ENABLE_CIRCLING", false);
    }

    public boolean canEditPickupWaitingTime() {
        return prefs.getBoolean("ENABLE_EDIT_PICKUP_WAITING_TIME", true);
    }

    /**
     * Applies only to line jobs. When the at-drop-off status exists, drop-off can be updated only
     * in AT_DROP_OFF; otherwise it can be updated in any journey-moving status.
     */
    public boolean canUpdateDropOff(Job job) {
        if (isTrue(job.lineJob)) {
            JobStatus status = job.status;

            if (isAtDropOffStatusAvailable(job)) {
                if (status == JobStatus.AT_DROP_OFF) {
                    return true;
                }
            } else {
                if (JobStatus.isJourneyMovingRelatedStatus(status)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Pickup stops follow the pickup setting whatever the job status. Other stops need a
     * POB-related status and ENABLE_EDIT_STOP_WAITING_TIME.
     */
    public boolean canEditStopWaitingTime(Stop stop, JobStatus jobStatus) {
        if (stop.type == StopType.PICK_UP) {
            return canEditPickupWaitingTime();
        }

        return JobStatus.isPobRelatedStatus(jobStatus) && prefs.getBoolean("ENABLE_EDIT_STOP_WAITING_TIME", true);
    }

    /**
     * Delivery services never accept added stops, and a job without a service counts as
     * non-delivery.
     */
    public boolean canAddStop(Job job) {
        return prefs.getBoolean("ENABLE_ADD_STOPS", true) &&
                (job.service == null || (job.service.type != ServiceType.DELIVERY));
    }

    /**
     * Reads job.account directly, so the job must carry an account.
     */
    public boolean canAddPassengers(Job job) {
        return prefs.getBoolean("ENABLE_ADD_PASSENGERS", false) && job.account.allowAddPassengers;
    }

    /**
     * Returns as soon as one passenger is removable. A null passenger list gives false.
     */
    public boolean canRemovePassengers(Job job) {
        if (job.passengers != null) {
            for (Passenger passenger : job.passengers) {
                if (canRemovePassenger(passenger)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Only live passengers of type PASSENGER can be removed, and predefined ones also need
     * ENABLE_REMOVE_PREDEFINED_PASSENGERS.
     */
    public boolean canRemovePassenger(Passenger passenger) {
        return !passenger.deleted && passenger.type == PassengerType.PASSENGER && (isFalse(passenger.predefined)
                || prefs.getBoolean("ENABLE_REMOVE_PREDEFINED_PASSENGERS", false));
    }

    /**
     * Proposed addresses are never editable. Pickup stops follow ENABLE_EDIT_PICKUP_STOP and
     * ignore predefined. Other stops are editable unless they are predefined and predefined
     * editing is turned off.
     */
    public boolean canEditStop(Stop stop) {
        if (stop.address.proposed) {
            return false;
        }

        if (stop.type == StopType.PICK_UP) {
            return prefs.getBoolean("ENABLE_EDIT_PICKUP_STOP", true);
        }

        return !stop.predefined || prefs.getBoolean("ENABLE_EDIT_PREDEFINED_STOPS", true);
    }

    /**
     * Only intermediate STOP entries can be removed, never the pickup or drop-off, and they must
     * also pass canEditStop.
     */
    public boolean canRemoveStop(Stop stop) {
        return stop.type == StopType.STOP && canEditStop(stop);
    }

    /**
     * A swap needs the setting on, both stops editable, and each address allowed in the other's
     * role. For example, moving an intermediate stop into the drop-off slot requires its address
     * to have availableForDropOff.
     */
    public boolean canChangeStopsOrdering(Stop stop, Stop newStop) {
        return prefs.getBoolean("ENABLE_CHANGE_STOPS_ORDERING", true)
                && canEditStop(stop) && canEditStop(newStop)
                && stopTypeAvailable(stop, newStop) && stopTypeAvailable(newStop, stop);
    }

    /**
     * Asks whether stop's address may take newStop's role. A type not handled by the switch leaves
     * the result false.
     */
    public boolean stopTypeAvailable(Stop stop, Stop newStop) {
        boolean result = false;
        switch (newStop.type) {
            case PICK_UP:
                result = stop.address.availableForPickUp;
                break;
            case DROP_OFF:
                result = stop.address.availableForDropOff;
                break;
            case STOP:
                result = stop.address.availableForStop;
                break;
        }
        return result;
    }

    /**
     * Needs the setting on and at least one template marked available. An empty list gives false.
     */
    public boolean canAddExtra(List<ExtraTemplate> extraTemplates) {
        return prefs.getBoolean("ENABLE_ADD_EXTRAS", true) && Iterables.indexOf(extraTemplates, new Predicate<ExtraTemplate>() {
            @Override
            public boolean apply(ExtraTemplate input) {
                return isTrue(input.available);
            }
        }) != -1;
    }

    /**
     * Loads the extra's template through the action executor. A missing or fixed template blocks
     * editing, and the extra must also pass canRemoveExtra, which loads the template a second time
     * for predefined extras.
     */
    public boolean canEditExtra(Extra extra) {
        ExtraTemplate extraTemplate = actionExecutor.execute(new GetExtraTemplateAction(extra.jobExtraTemplate));
        return extraTemplate != null && isNotTrue(extraTemplate.fixed) && canRemoveExtra(extra);
    }

    /**
     * Extras the job did not come with are always removable. Predefined ones need
     * ENABLE_EDIT_PREDEFINED_EXTRAS and a template that exists and is available.
     */
    public boolean canRemoveExtra(Extra extra) {
        if (!extra.predefined) {
            return true;
        }

        ExtraTemplate extraTemplate = actionExecutor.execute(new GetExtraTemplateAction(extra.jobExtraTemplate));
        return prefs.getBoolean("ENABLE_EDIT_PREDEFINED_EXTRAS", true) && extraTemplate != null && isTrue(extraTemplate.available);
    }

    /**
     * True when at least one visible extra is removable; no visible extras gives false.
     * getVisibleExtras is called twice.
     */
    public boolean canRemoveExtras(Job job) {
        return ArrayUtils.isNotEmpty(job.price.getVisibleExtras()) && Iterables.indexOf(job.price.getVisibleExtras(), new Predicate<Extra>() {
            @Override
            public boolean apply(Extra input) {
                return canRemoveExtra(input);
            }
        }) != -1;
    }

    /**
     * Only while on the way to or at the pickup, and only when the first stop is an airport. The
     * first stop is read only after the status test passes, and it needs at least one stop.
     */
    public boolean canCheckEta(Job job) {
        return (job.status == JobStatus.DRIVER_ON_WAY || JobStatus.isAtPickupRelatedStatus(job.status))
                && job.stops.iterator().next().address.type == AddressType.AIRPORT
                && prefs.getBoolean("ENABLE_CHECK_ETA", false);
    }

    /**
     * With no payment-type list, the single paymentType must be available and the account must
     * offer more than one type for this status, so there is something else to switch to.
     */
    public boolean canEditPaymentType(Job job) {
        boolean paymentTypesChangeAvailable;
        if (CollectionUtils.isEmpty(job.price.paymentTypes)) {
            paymentTypesChangeAvailable = isTrue(job.price.paymentType.available)
                    && job.account.getAvailablePaymentTypes(job.status).size() > 1;
        } else {
            PaymentType mainPaymentType = job.price.getMainPaymentType();
            // A one-entry list uses the same rule, applied to the main payment type.
            if (job.price.paymentTypes.size() == 1) {
                paymentTypesChangeAvailable = mainPaymentType != null
                        && isTrue(mainPaymentType.available)
                        && job.account.getAvailablePaymentTypes(job.status).size() > 1;
            } else {
                // For a split payment, only the additional type is considered. It must be
                // available, and the account must offer a type other than both the main and the
                // current additional ones. For example, with types A, B and C offered, main A and
                // additional B, C remains and the result is true.
                PaymentType additionalPaymentType = job.price.getAdditionalPaymentType();
                List<PaymentType> availableAdditionalPaymentTypes = job.account.getAvailablePaymentTypes(job.status);
                // Removes the main and additional types from the candidate list. Null entries are
                // kept and still count toward the size check.
                Iterables.removeIf(availableAdditionalPaymentTypes,
                        paymentType -> paymentType != null
                                && (paymentType.equals(mainPaymentType)
                                || paymentType.equals(additionalPaymentType)));

                paymentTypesChangeAvailable = additionalPaymentType != null
                        && isTrue(additionalPaymentType.available)
                        && availableAdditionalPaymentTypes.size() > 0;
            }
        }

        return prefs.getBoolean("ENABLE_EDIT_PAYMENT_TYPE", true)
                && paymentTypesChangeAvailable;
    }

    public boolean canSetWorkingHours(Job job) {
        return job.asDirectedHours != null && prefs.getBoolean("ENABLE_SET_WORKING_HOURS", true);
    }

    public boolean canSendMessages() {
        return prefs.getBoolean("ENABLE_SEND_MESSAGES", true);
    }

    public boolean canSendTemplatesOnly() {
        return prefs.getBoolean("SEND_TEMPLATES_ONLY", false);
    }

    /**
     * Needs API_LEVEL of at least 109. Non-history jobs then always pass, while history jobs
     * (version -1) need the ENABLE_CHAT_PASSENGER_HISTROY key as spelled.
     */
    public boolean canGetPassengerChatHistory(Job job) {
        if (prefs.getInt("API_LEVEL", 0) < 109) {
            return false;
        }

        return job.version != -1 || prefs.getBoolean("ENABLE_CHAT_PASSENGER_HISTROY", false);
    }

    /**
     * Messaging opens only in at-pickup statuses with the setting on. A non-positive time from
     * getAvailableChatPassengerTime then means no wait; otherwise the clock must be strictly past
     * it.
     */
    public boolean canSendMessagesToPassenger(Job job) {
        boolean enableChatPassenger = prefs.getBoolean("ENABLE_SEND_MESSAGES_TO_PASSENGER", false)
                && JobStatus.isAtPickupRelatedStatus(job.status);

        if (!enableChatPassenger) {
            return false;
        }

        long allowedTime = getAvailableChatPassengerTime(job);

        if (allowedTime <= 0) {
            return true;
        }

        long currentTime = timeProvider.getTimeMillis();
        return currentTime > allowedTime;
    }

    /**
     * TEXT_TO_PASSENGER_ACCESS_DELAY overrides TEXT_TO_PASSENGER_AFTER whenever it is present,
     * even when it is 0. Unlike getAtPickupTime, this uses the first AT_PICKUP entry in history
     * order.
     */
    public long getAvailableChatPassengerTime(Job job) {
        int limit = prefs.getInt("TEXT_TO_PASSENGER_AFTER", 0);
        if (prefs.contains("TEXT_TO_PASSENGER_ACCESS_DELAY")) {
            limit = prefs.getInt("TEXT_TO_PASSENGER_ACCESS_DELAY", limit);
        }

        if (limit <= 0) {
            return limit;
        }

        Long atPickupTime = null;
        for (ExecutionHistory executionHistory : job.getExecutionHistory()) {
            if (executionHistory != null && executionHistory.status == JobStatus.AT_PICKUP) {
                atPickupTime = executionHistory.date.getTime();
                break;
            }
        }

        // Long.MAX_VALUE keeps messaging closed until the job has an at-pickup entry.
        if (atPickupTime == null) {
            return Long.MAX_VALUE;
        }

        // For example, an arrival at 1,000,000 ms with a limit of 60 seconds gives 1,060,000.
        return atPickupTime + limit * 1000;
    }

    public boolean canSendTemplatesOnlyToPassenger() {
        return prefs.getBoolean("SEND_TEMPLATES_ONLY_TO_PASSENGER", false);
    }

    /**
     * The heat-map option is offered only to ONLINE drivers.
     */
    public boolean isShowHeatMapOptionAvailable(Driver driver) {
        return driver.status == DriverStatus.ONLINE && prefs.getBoolean("SHOW_HEAT_MAP", true);
    }

    public boolean isShowRankZonesOptionAvailable() {
        return prefs.getBoolean("SHOW_RANK_ZONES", true);
    }

    /**
     * Rank zones open only for an ONLINE driver with no jobs and the rank-zone option on.
     */
    public boolean canOpenRankZones(Driver driver) {
        return driver.status == DriverStatus.ONLINE && isEmpty(driver.jobs) && isShowRankZonesOptionAvailable();
    }

    /**
     * Only drivers already at a rank can open its service queues.
     */
    public boolean canOpenRankServiceQueues(Driver driver) {
        return driver.status == DriverStatus.RANK;
    }

    /**
     * Bids are offered only to ONLINE or RANK drivers without jobs.
     */
    public boolean canOpenDriverBids(Driver driver) {
        return (driver.status == DriverStatus.ONLINE || driver.status == DriverStatus.RANK)
                && isEmpty(driver.jobs) && prefs.getBoolean("ENABLE_DRIVER_BIDS", false);
    }

    public boolean isShowFutureJobsAvailable() {
        return prefs.getBoolean("DISPLAY_FUTURE_JOBS", false);
    }

    /**
     * Open in any driver status except OFFLINE, and only with no jobs.
     */
    public boolean canOpenPrebookHeatZones(Driver driver) {
        return prefs.getBoolean("DISPLAY_PREBOOK_HEAT_ZONES", true)
                && driver.status != DriverStatus.OFFLINE && isEmpty(driver.jobs);
    }

    public boolean canJoinToRanks() {
        return prefs.getBoolean("ENABLE_JOIN_TO_RANK_ZONES", true);
    }

    public boolean canLeaveRanks() {
        return prefs.getBoolean("ENABLE_LEAVE_RANK_ZONES", false);
    }

    public boolean canMoveBackwardsBetweenStatuses() {
        return prefs.getBoolean("ENABLE_MOVE_BACKWARDS_BETWEEN_STATUSES", true);
    }

    /**
     * Only a timeout of exactly 0 blocks the move. The default -1 and positive values allow it,
     * and the time limit itself is applied in checkBackwardStatusAvailable.
     */
    public boolean canMoveBackwardToOnWay() {
        int onWayTimeout = prefs.getInt("ON_WAY_BACKWARD_TIMEOUT", -1);
        return onWayTimeout != 0;
    }

    /**
     * Same rule for AT_PICKUP_BACKWARD_TIMEOUT, which also governs going back to circling.
     */
    public boolean canMoveBackwardToAtPickUp() {
        int atPickupTimeout = prefs.getInt("AT_PICKUP_BACKWARD_TIMEOUT", -1);
        return atPickupTimeout != 0;
    }

    /**
     * Same rule for POB_BACKWARD_TIMEOUT.
     */
    public boolean canMoveBackwardToPOB() {
        int pobTimeout = prefs.getInt("POB_BACKWARD_TIMEOUT", -1);
        return pobTimeout != 0;
    }

    /**
     * A timeout of -1 means no limit, 0 means never, and a positive timeout is in seconds, counted
     * from when the job left the target status. For example, leaving AT_PICKUP at 12:00:00 with
     * 300 s allows the move until just before 12:05:00, since the comparison is strict. Events
     * without a timeout setting get -1 and always pass.
     */
    public boolean checkBackwardStatusAvailable(InstructionType event, List<ExecutionHistory> executedStatuses) {
        long timeout = getBackwardStatusTimeout(event);
        long statusTime = getBackwardStatusTime(event, executedStatuses);
        long currentTime = timeProvider.getTimeMillis();

        if (timeout == -1) {
            return true;
        }

        if (timeout == 0) {
            return false;
        }

        // When no history entry matched, statusTime is -1, so the sum lies near the epoch and the
        // move is refused.
        return statusTime + timeout * 1000 > currentTime;
    }

    /**
     * AT_PICKUP_BACKWARD_TIMEOUT covers both back-to-circling and back-at-pickup. Any other event
     * returns -1.
     */
    private long getBackwardStatusTimeout(InstructionType event) {
        if (event == InstructionType.DRIVER_BACK_ON_WAY) {
            return prefs.getInt("ON_WAY_BACKWARD_TIMEOUT", -1);
        } else if (event == InstructionType.DRIVER_BACK_TO_CIRCLING ||
                event == InstructionType.DRIVER_BACK_AT_PICKUP) {
            return prefs.getInt("AT_PICKUP_BACKWARD_TIMEOUT", -1);
        } else if (event == InstructionType.DRIVER_BACK_POB) {
            return prefs.getInt("POB_BACKWARD_TIMEOUT", -1);
        } else {
            return -1;
        }
    }

    /**
     * Maps the event to its target status. It then returns the date of the first history entry, in
     * list order, whose status is one the job reaches after that target. Unknown events and
     * histories without a match return -1.
     */
    private long getBackwardStatusTime(InstructionType event, List<ExecutionHistory> executionHistory) {
        JobStatus jobStatus = null;
        if (event == InstructionType.DRIVER_BACK_ON_WAY) {
            jobStatus = JobStatus.DRIVER_ON_WAY;
        } else if (event == InstructionType.DRIVER_BACK_TO_CIRCLING) {
            jobStatus = JobStatus.CIRCLING;
        } else if (event == InstructionType.DRIVER_BACK_AT_PICKUP) {
            jobStatus = JobStatus.AT_PICKUP;
        } else if (event == InstructionType.DRIVER_BACK_POB) {
            jobStatus = JobStatus.PASSENGER_ON_BOARD;
        }

        if (jobStatus == null) {
            return -1;
        }

        List<JobStatus> fromJobStatus = backwardStatusesMap.get(jobStatus);
        for (ExecutionHistory history : executionHistory) {
            if (fromJobStatus.contains(history.status)) {
                return history.date.getTime();
            }
        }

        return -1;
    }

    /**
     * Loads each of the driver's jobs and skips ids that no longer resolve. It sorts them with
     * Job.JobDateComparator and treats the first as the current job. That job uses
     * DECLINE_AVAILABLE, and any later job uses ALLOW_DECLINE_FOLLOWING_JOB. With no loadable
     * jobs, the first-job rule applies.
     */
    public boolean canDeclineJob(Job job, Driver driver) {
        List<Job> jobList = new ArrayList<>(driver.jobs.size());
        for (DriverJob driverJob : driver.jobs) {
            Job driverJobObject = jobs.get(driverJob.id);
            if (driverJobObject != null) {
                jobList.add(driverJobObject);
            }
        }
        Collections.sort(jobList, new Job.JobDateComparator());
        if (isEmpty(jobList)) {
            return canDeclineFirstJob();
        }

        if (job.id.equals(jobList.get(0).id)) {
            return canDeclineFirstJob();
        }
        return canDeclineFollowingJob();
    }

    /**
     * The job argument is not read; only ALLOW_SET_POB_AFTER_ON_WAY decides.
     */
    public boolean canSetPOBAfterOnWay(Job job) {
        return prefs.getBoolean("ALLOW_SET_POB_AFTER_ON_WAY", false);
    }

    public boolean canDeclineFirstJob() {
        return prefs.getBoolean("DECLINE_AVAILABLE", false);
    }

    public boolean canRecoverJob() {
        return prefs.getBoolean("RECOVER_AVAILABLE", false);
    }

    public boolean canDeclineFollowingJob() {
        return prefs.getBoolean("ALLOW_DECLINE_FOLLOWING_JOB", true);
    }

    /**
     * True only when the driver holds more than one job; a null driver or job list gives false.
     */
    public boolean isNextJob(Driver driver) {
        return driver != null && driver.getJobs() != null && driver.getJobs().size() > 1;
    }

    public boolean useTemplatesOnlyToDeclineJob() {
        return prefs.getBoolean("USE_TEMPLATES_ONLY_TO_DECLINE", false);
    }

    public boolean noShowEnabled() {
        return prefs.getBoolean("ENABLE_NO_SHOW", false);
    }

    public boolean canCoaJobs() {
        return prefs.getBoolean("COA_AVAILABLE", false);
    }

    /**
     * A job's own cancellation setting can forbid cancel-on-arrival. Without one, the global
     * switch alone decides.
     */
    public boolean canCoaJob(Job job) {
        return canCoaJobs() && (job.cancellationSetting == null || job.cancellationSetting.availability);
    }

    public boolean isGoingHomeStatusAvailable() {
        return prefs.getBoolean("ENABLE_GOING_HOME_STATUS", true);
    }

    public boolean isOnBreakStatusAvailable() {
        return prefs.getBoolean("ENABLE_ON_BREAK_STATUS", true);
    }

    public boolean isOfflineStatusAvailable() {
        return prefs.getBoolean("ENABLE_OFFLINE_STATUS", false);
    }

    public boolean isDrop10StatusAvailable() {
        return prefs.getBoolean("ENABLE_DROP_IN_10_STATUS", true);
    }

    public boolean isDrop5StatusAvailable() {
        return prefs.getBoolean("ENABLE_DROP_IN_5_STATUS", true);
    }

    /**
     * Delivery services never use the at-drop-off step, even with the setting on.
     */
    public boolean isAtDropOffStatusAvailable(Job job) {
        return prefs.getBoolean("ENABLE_AT_DROP_OFF_STATUS", false) &&
                (job.service == null || (job.service.type != ServiceType.DELIVERY));
    }

    /**
     * Only drivers whose vehicle is electric can charge. A null driver or vehicle gives false.
     */
    public boolean isChargingStatusAvailable(Driver driver) {
        return prefs.getBoolean("ENABLE_CHARGING_STATUS", true)
                && driver != null && driver.vehicle != null
                && driver.vehicle.engineType == VehicleEnginePoweringType.ELECTRIC;
    }

    public boolean isShowDriversInPhzOptionAvailable() {
        return prefs.getBoolean("DISPLAY_DRIVER_LOCATIONS_IN_PHZ", true);
    }

    public boolean isShowJobsInPhzOptionAvailable() {
        return prefs.getBoolean("DISPLAY_JOB_LOCATIONS_IN_PHZ", true);
    }

    public boolean isRequestLineJobOptionAvailable() {
        return prefs.getBoolean("ENABLE_LINE_JOBS", false);
    }

    public boolean isStopAndWaitStatusAvailable() {
        return prefs.getBoolean("ENABLE_STOP_AND_WAIT_STATUS", true);
    }

    /**
     * Uses the same status and no-jobs rule as canOpenDriverBids.
     */
    public boolean canRequestLineJob(Driver driver) {
        return (driver.status == DriverStatus.ONLINE || driver.status == DriverStatus.RANK)
                && isEmpty(driver.jobs) && isRequestLineJobOptionAvailable();
    }

    public boolean isSelectServiceForLineJobsAvailable() {
        return prefs.getBoolean("ENABLE_SELECT_SERVICE_FOR_LINE_JOBS", false);
    }

    /**
     * With a job, the button is offered in any driver status. Without one, it is not offered while
     * OFFLINE.
     */
    public boolean isEmergencyButtonAvailable(Driver driver, @Nullable Job job) {
        return prefs.getBoolean("ENABLE_EMERGENCY_BUTTON", false)
                && (job != null || driver.status != DriverStatus.OFFLINE);
    }

    public boolean isMeetingBoardAvailable() {
        return prefs.getBoolean("MEETING_BOARD", false);
    }

    public boolean canGoToStopAndWaitStatus(Job job) {
        return JobStatus.isJourneyMovingRelatedStatus(job.status) && isStopAndWaitStatusAvailable();
    }

    /**
     * Depends only on the details lock, not on status or ENABLE_ADD_STOPS.
     */
    public boolean canAddStopsOnStopAndWait(Job job) {
        return !isJobDetailsLocked(job);
    }

    public boolean canGoAtDropOffStatus(Job job) {
        return JobStatus.isJourneyMovingRelatedStatus(job.status) && isAtDropOffStatusAvailable(job);
    }

    public boolean canResumeJourney(JobStatus jobStatus) {
        return jobStatus == JobStatus.STOP_AND_WAIT;
    }

    public boolean isJobSeenStatusAvailable() {
        return prefs.getBoolean("ENABLE_SEND_JOB_SEEN_STATUS", false);
    }

    public boolean autoCalculateWaitingTimeAtPickup() {
        return prefs.getBoolean("AUTO_CALCULATE_WAITING_TIME_AT_PICKUP", true);
    }

    public boolean autoCommitAvailable() {
        return prefs.getBoolean("AUTO_COMMIT", false);
    }

    /**
     * Needs job.modified to be true as well as the setting.
     */
    public boolean canDiscardChanges(Job job) {
        return prefs.getBoolean("DISCARD_CHANGES", true) && isTrue(job.modified);
    }

    public boolean autoCalculateWaitingTimeAtStopAndWait() {
        return prefs.getBoolean("AUTO_CALCULATE_WAITING_TIME_AT_SW", true);
    }

    /**
     * Chooses which stops to reveal from SHOW_JOURNEY_LEVEL. ALWAYS, offer statuses and bids show
     * everything. Earlier statuses show nothing unless SHOW_PICKUP_ADDRESS is on. After that, each
     * level shows only the first stop until its stage is reached.
     */
    public Collection<Stop> getAvailableStops(Job job) {
        ShowJourneyLevel showJourneyLevel = IdEnumUtils.getById(ShowJourneyLevel.class,
                prefs.getInt("SHOW_JOURNEY_LEVEL", 0));

        Collection<Stop> stops = job.getExistingStops();

        if (showJourneyLevel == ShowJourneyLevel.ALWAYS || JobStatus.isOfferRelatedStatus(job.status) || job.status == JobStatus.BID) {
            return stops;
        }

        // Uses the numeric id order of JobStatus: any status whose id is below DRIVER_ON_WAY's
        // counts as earlier.
        if (job.status.getId() < JobStatus.DRIVER_ON_WAY.getId()) {
            boolean shouldShowPickup = prefs.getBoolean("SHOW_PICKUP_ADDRESS", false);
            if (!shouldShowPickup) {
                return emptySet();
            }
        }

        if (showJourneyLevel == ShowJourneyLevel.AFTER_ACCEPT) {
            if (JobStatus.isNewRelatedStatus(job.status)) {
                // With no stops, getFirst yields null and the result is a one-element set holding
                // null.
                return singleton(Iterables.getFirst(stops, null));
            }
        } else if (showJourneyLevel == ShowJourneyLevel.AFTER_AT_PICKUP) {
            // For example, with AFTER_AT_PICKUP a job in DRIVER_ON_WAY still sees only the first
            // stop.
            if (job.status.getId() < JobStatus.AT_PICKUP.getId()) {
                return singleton(Iterables.getFirst(stops, null));
            }
        } else if (showJourneyLevel == ShowJourneyLevel.AFTER_POB) {
            if (job.status.getId() < JobStatus.PASSENGER_ON_BOARD.getId()) {
                return singleton(Iterables.getFirst(stops, null));
            }
        } else {
            // Any other value, null included, ends here with IllegalStateException.
            throw new IllegalStateException("Not handled ShowJourneyLevel: %s" + showJourneyLevel);
        }

        return stops;
    }

    /**
     * Returns the first element of getNextJourneyStops, or null when there is none.
     */
    @Nullable
    public Stop getNextJourneyStop(Job job) {
        Collection<Stop> nextJourneyStops = getNextJourneyStops(job);
        if (!nextJourneyStops.isEmpty()) {
            return nextJourneyStops.iterator().next();
        }
        return null;
    }

    /**
     * AT_DROP_OFF and negative status ids have no next stop. New jobs get whatever
     * getAvailableStops reveals, and on-way jobs head to the first stop. Drop-related statuses
     * head to the last stop unless the job has only one. Every other status gets the non-pickup
     * stops that have no stop-and-wait time recorded.
     */
    public Collection<Stop> getNextJourneyStops(Job job) {
        switch (job.status) {
            case AT_DROP_OFF:
                return emptyList();
        }

        if (job.status.getId() < 0) {
            return emptyList();
        }

        if (JobStatus.isNewRelatedStatus(job.status)) {
            return getAvailableStops(job);
        }

        if (job.status == JobStatus.DRIVER_ON_WAY) {
            return singleton(job.getStops().get(0));
        } else if (JobStatus.isDropRelatedStatus(job.status)) {
            if (job.stops.size() == 1) {
                return emptyList();
            }
            return singleton(Iterables.getLast(job.getStops()));
        } else {
            // Collections2.filter returns a live filtered view over the collection from
            // getAvailableStops, not a copy.
            return Collections2.filter(getAvailableStops(job), new Predicate<Stop>() {
                @Override
                public boolean apply(Stop stop) {
                    return stop.type != StopType.PICK_UP && stop.stopAndWaitFixed == null && stop.stopAndWaitTime == null;
                }
            });
        }
    }

    /**
     * With a current job, the events come from the job status; without one, from the driver
     * status. The list keeps the order of addition, and statuses without a case give an empty
     * list.
     */
    public List<InstructionType> getAvailableEvents(Driver driver, Job currentJob) {
        List<InstructionType> result = new ArrayList<>();
        if (currentJob != null) {
            switch (currentJob.status) {
                case OFFERED:
                    result.add(InstructionType.DRIVER_TAKES_JOB);
                    result.add(InstructionType.DRIVER_NOT_TAKE_JOB);
                    break;
                case ALLOCATED:
                    result.add(InstructionType.DRIVER_ON_WAY);
                    // Whether declining is allowed depends on whether this job is the driver's
                    // first by date.
                    if (canDeclineJob(currentJob, driver)) {
                        result.add(InstructionType.DRIVER_DECLINE_JOB);
                    }
                    break;
                case DRIVER_ON_WAY:
                    result.add(InstructionType.DRIVER_AT_PICKUP);
                    if (isCirclingAvailable(currentJob)) {
                        result.add(InstructionType.DRIVER_CIRCLING);
                    }
                    if (canSetPOBAfterOnWay(currentJob)) {
                        result.add(InstructionType.DRIVER_PASSENGER_ON_BOARD);
                    }
                    if (canRecoverJob()) {
                        result.add(InstructionType.DRIVER_RECOVER_JOB);
                    }
                    break;
                case CIRCLING:
                case AT_PICKUP:
                    result.add(InstructionType.DRIVER_PASSENGER_ON_BOARD);
                    if (canCoaJob(currentJob)) {
                        result.add(InstructionType.DRIVER_CANCEL_ON_ARRIVAL);
                    }
                    // Backward moves need the global switch plus a per-target timeout that is not
                    // 0.
                    if (canMoveBackwardsBetweenStatuses()) {
                        if (canMoveBackwardToOnWay()) {
                            result.add(InstructionType.DRIVER_BACK_ON_WAY);
                        }
                        if (isCirclingAvailable(currentJob)) {
                            // Back-to-circling is offered only from AT_PICKUP, never while already
                            // circling.
                            if (currentJob.status != JobStatus.CIRCLING && canMoveBackwardToAtPickUp()) {
                                result.add(InstructionType.DRIVER_BACK_TO_CIRCLING);
                            }
                        }
                    }
                    break;
                case STOP_AND_WAIT:
                    result.add(InstructionType.DRIVER_RESUME_JOURNEY);
                    break;
                case PASSENGER_ON_BOARD:
                    // Offers either the at-drop-off step or a direct finish, never both.
                    if (isAtDropOffStatusAvailable(currentJob)) {
                        result.add(InstructionType.DRIVER_AT_DROP_OFF);
                    } else {
                        result.add(InstructionType.DRIVER_FINISH_JOB);
                    }
                    if (isDrop5StatusAvailable()) {
                        result.add(InstructionType.DRIVER_DROP_IN_5);
                    }
                    if (isDrop10StatusAvailable()) {
                        result.add(InstructionType.DRIVER_DROP_IN_10);
                    }
                    // The backward target depends on whether the driver circled before the
                    // passenger got on board.
                    if (canMoveBackwardsBetweenStatuses() && canMoveBackwardToAtPickUp()) {
                        if (isCirclingPreviousStatus(currentJob)) {
                            result.add(InstructionType.DRIVER_BACK_TO_CIRCLING);
                        } else {
                            result.add(InstructionType.DRIVER_BACK_AT_PICKUP);
                        }
                    }
                    break;
                case AT_DROP_OFF:
                    result.add(InstructionType.DRIVER_FINISH_JOB);
                    if (canMoveBackwardsBetweenStatuses() && canMoveBackwardToPOB()) {
                        result.add(InstructionType.DRIVER_BACK_POB);
                    }
                    break;
                case DROP_IN_5:
                    if (isAtDropOffStatusAvailable(currentJob)) {
                        result.add(InstructionType.DRIVER_AT_DROP_OFF);
                    } else {
                        result.add(InstructionType.DRIVER_FINISH_JOB);
                    }
                    // From DROP_IN_5 the step back is to POB when the at-drop-off step exists,
                    // otherwise back to at pickup.
                    if (canMoveBackwardsBetweenStatuses()) {
                        if (isAtDropOffStatusAvailable(currentJob)) {
                            if (canMoveBackwardToPOB()) {
                                result.add(InstructionType.DRIVER_BACK_POB);
                            }
                        } else {
                            if (canMoveBackwardToAtPickUp()) {
                                result.add(InstructionType.DRIVER_BACK_AT_PICKUP);
                            }
                        }
                    }
                    break;
                case DROP_IN_10:
                    if (isAtDropOffStatusAvailable(currentJob)) {
                        result.add(InstructionType.DRIVER_AT_DROP_OFF);
                    } else {
                        result.add(InstructionType.DRIVER_FINISH_JOB);
                    }
                    // DROP_IN_10 can still move on to DROP_IN_5, while DROP_IN_5 offers no way
                    // back to DROP_IN_10.
                    if (isDrop5StatusAvailable()) {
                        result.add(InstructionType.DRIVER_DROP_IN_5);
                    }
                    if (canMoveBackwardsBetweenStatuses()) {
                        if (isAtDropOffStatusAvailable(currentJob)) {
                            if (canMoveBackwardToPOB()) {
                                result.add(InstructionType.DRIVER_BACK_POB);
                            }
                        } else {
                            if (canMoveBackwardToAtPickUp()) {
                                result.add(InstructionType.DRIVER_BACK_AT_PICKUP);
                            }
                        }
                    }
                    break;
            }
        } else {
            // Without a job, each driver status offers the other statuses that the settings allow.
            // ONLINE is always offered from OFFLINE, ON_BREAK, CHARGING and GOING_HOME.
            switch (driver.status) {
                case OFFLINE:
                    result.add(InstructionType.DRIVER_ONLINE);
                    break;
                case ONLINE:
                    if (isOnBreakStatusAvailable()) {
                        result.add(InstructionType.DRIVER_ON_BREAK);
                    }
                    if (isChargingStatusAvailable(driver)) {
                        result.add(InstructionType.DRIVER_CHARGING);
                    }
                    if (isGoingHomeStatusAvailable()) {
                        result.add(InstructionType.DRIVER_GOING_HOME);
                    }
                    if (isOfflineStatusAvailable()) {
                        result.add(InstructionType.DRIVER_OFFLINE);
                    }
                    break;
                case ON_BREAK:
                    result.add(InstructionType.DRIVER_ONLINE);
                    if (isChargingStatusAvailable(driver)) {
                        result.add(InstructionType.DRIVER_CHARGING);
                    }
                    if (isGoingHomeStatusAvailable()) {
                        result.add(InstructionType.DRIVER_GOING_HOME);
                    }
                    if (isOfflineStatusAvailable()) {
                        result.add(InstructionType.DRIVER_OFFLINE);
                    }
                    break;
                case CHARGING:
                    result.add(InstructionType.DRIVER_ONLINE);
                    if (isOnBreakStatusAvailable()) {
                        result.add(InstructionType.DRIVER_ON_BREAK);
                    }
                    if (isGoingHomeStatusAvailable()) {
                        result.add(InstructionType.DRIVER_GOING_HOME);
                    }
                    if (isOfflineStatusAvailable()) {
                        result.add(InstructionType.DRIVER_OFFLINE);
                    }
                    break;
                case RANK:
                    // At a rank, leaving the rank takes the place of going on break: on-break is
                    // offered only when leaving is not allowed.
                    if (canLeaveRanks()) {
                        result.add(InstructionType.DRIVER_LEAVE_RANK);
                    } else if (isOnBreakStatusAvailable()) {
                        result.add(InstructionType.DRIVER_ON_BREAK);
                    }
                    if (isChargingStatusAvailable(driver)) {
                        result.add(InstructionType.DRIVER_CHARGING);
                    }
                    break;
                case GOING_HOME:
                    result.add(InstructionType.DRIVER_ONLINE);
                    if (isOnBreakStatusAvailable()) {
                        result.add(InstructionType.DRIVER_ON_BREAK);
                    }
                    if (isChargingStatusAvailable(driver)) {
                        result.add(InstructionType.DRIVER_CHARGING);
                    }
                    if (isOfflineStatusAvailable()) {
                        result.add(InstructionType.DRIVER_OFFLINE);
                    }
                    break;
            }
        }
        return result;
    }

    /**
     * Only line jobs, and only when there is at least one account to choose from.
     */
    public boolean canChangeAccount(Job job, List<Account> accounts) {
        return isTrue(job.lineJob) && ArrayUtils.isNotEmpty(accounts);
    }

    /**
     * A null job gives false.
     */
    public boolean canAttachPhoto(Job currentJob) {
        JobStatus status = currentJob == null ? null : currentJob.status;
        return status != null && JobStatus.isInProgressRelatedStatus(status) && prefs.getBoolean("ADD_JOB_PHOTOS", false);
    }

    /**
     * A voucher photo is needed when the account accepts an invoice type, the job is paid by
     * invoice, the account requires vouchers, and none has been uploaded yet.
     */
    public boolean needTakeVoucherPhoto(Job job) {
        return Iterables.tryFind(job.account.paymentTypes, PaymentType::isInvoice).isPresent()
                && job.price.getPaymentType().isInvoice() && job.account.voucherIsRequired && !job.account.voucherUploaded;
    }

    /**
     * Walks the history backwards from the next-to-last entry, so the last entry is skipped.
     * Whichever of CIRCLING or DRIVER_ON_WAY is met first decides. For example, [ON_WAY, CIRCLING,
     * AT_PICKUP, POB] skips POB, passes AT_PICKUP, then meets CIRCLING and returns true.
     */
    protected boolean isCirclingPreviousStatus(Job currentJob) {
        List<ExecutionHistory> executionHistory = currentJob.getExecutionHistory();
        if (isEmpty(executionHistory)) return false;

        for (int i = executionHistory.size() - 2; i >= 0; i--) {
            if (executionHistory.get(i).status == JobStatus.DRIVER_ON_WAY) {
                return false;
            }
            if (executionHistory.get(i).status == JobStatus.CIRCLING) {
                return true;
            }
        }

        return false;
    }

    /**
     * History jobs are always visible. Otherwise an allocated job stays hidden until it is seen,
     * when the job-seen status is in use.
     */
    public boolean canSeeJobDetails(Job job) {
        if (isJobHistory(job)) {
            return true;
        }

        if (job.status == JobStatus.ALLOCATED && !isTrue(job.seen) && isJobSeenStatusAvailable()) {
            return false;
        }

        return true;
    }

    /**
     * Asks for confirmation only when seen is null. An explicit false therefore produces no prompt
     * here, yet canSeeJobDetails still hides the job.
     */
    public boolean needJobSeenConfirm(@Nullable Job job) {
        return job != null && job.seen == null && job.status == JobStatus.ALLOCATED && isJobSeenStatusAvailable();
    }

    /**
     * Returns the first passenger in the order of the collection built by
     * getNeedTakeSignaturePassengers, or empty.
     */
    public Optional<Passenger> getNeedTakeSignaturePassenger(Job job) {
        Collection<Passenger> passengers = getNeedTakeSignaturePassengers(job);
        return passengers.stream().findFirst();
    }

    /**
     * Which passengers owe a signature depends on the stage. At the pickup, or on the way when POB
     * can be set from there, it is those dropped at the first stop. At stop-and-wait it is those
     * dropped at the latest arrived stop. Otherwise, as the next branch allows, it is every
     * unsigned passenger.
     */
    private Collection<Passenger> getNeedTakeSignaturePassengers(Job job) {
        if (JobStatus.isAtPickupRelatedStatus(job.status)
                || job.status == JobStatus.DRIVER_ON_WAY && canSetPOBAfterOnWay(job)) {
            return getNeedTakeSignaturePassengersAtPickUp(job.getExistingStops(), job.getExistingPassengers());
        } else if (job.status == JobStatus.STOP_AND_WAIT) {
            return getNeedTakeSignaturePassengersStopAndWait(job.getExistingStops(), job.getExistingPassengers());
        } else if (job.status == JobStatus.AT_DROP_OFF || !isAtDropOffStatusAvailable(job) && JobStatus.isPobRelatedStatus(job.status) || isDestinationUnknownDelivery(job)) {
            return getNeedTakeSignaturePassengersAtDropOff(job.getExistingPassengers());
        } else {
            return newArrayList();
        }
    }

    /**
     * True only when a signature is set up with at least one method and no method is uploaded or
     * skipped. Passengers without a signature setup never owe one.
     */
    private boolean checkSignNotTaken(Passenger passenger) {
        return passenger.signature != null
                && isNotEmpty(passenger.signature.getSignatureMethods())
                && passenger.signature.getSignatureMethods().stream()
                .allMatch(m -> !m.uploaded && !m.skipped);
    }

    /**
     * Selects passengers whose drop-off equals the first stop. With no stops, stop is null and any
     * passenger makes the filter throw.
     */
    private Collection<Passenger> getNeedTakeSignaturePassengersAtPickUp(Collection<Stop> stops, Collection<Passenger> passengers) {
        Stop stop = Iterables.getFirst(stops, null);
        return passengers.stream()
                .filter(p -> stop.equals(p.dropOff)
                        && checkSignNotTaken(p))
                .collect(Collectors.toList());
    }

    /**
     * Uses the last stop, in list order, that has an arrival time. When no stop has arrived, the
     * result is an empty list.
     */
    private Collection<Passenger> getNeedTakeSignaturePassengersStopAndWait(Collection<Stop> stops, Collection<Passenger> passengers) {
        com.google.common.base.Optional<Stop> optional = FluentIterable.from(stops)
                .filter(s -> s.arrivedTime != null).last();
        if (!optional.isPresent()) {
            return newArrayList();
        } else {
            return passengers.stream()
                    .filter(p -> optional.get().equals(p.dropOff)
                            && checkSignNotTaken(p))
                    .collect(Collectors.toList());
        }
    }

    private Collection<Passenger> getNeedTakeSignaturePassengersAtDropOff(Collection<Passenger> passengers) {
        return passengers.stream()
                .filter(this::checkSignNotTaken)
                .collect(Collectors.toList());
    }

    /**
     * True once any existing passenger has a signature method that is uploaded or skipped.
     */
    public boolean signatureWasTaken(Job job) {
        return job.getExistingPassengers().stream()
                .anyMatch(p -> p.signature != null && p.signature.getSignatureMethods().stream().anyMatch(m -> m.uploaded || m.skipped));
    }

    /**
     * Needs a signature setup with methods. Passengers dropped at the first stop can sign at the
     * pickup or on board; everyone else only in POB-related statuses.
     */
    public boolean takeSignatureAvailable(Job job, Passenger passenger) {
        if (passenger.signature == null || isEmpty(passenger.signature.getSignatureMethods())) {
            return false;
        }

        if (passenger.dropOff != null && Iterables.getFirst(job.getExistingStops(), null).equals(passenger.dropOff)) {
            return JobStatus.isAtPickupRelatedStatus(job.status) || JobStatus.isPobRelatedStatus(job.status);
        }

        return JobStatus.isPobRelatedStatus(job.status);
    }

    /**
     * passenger.signature must be non-null. allMatch is true for an empty method list, so an empty
     * setup counts as enabled.
     */
    public boolean takeSignatureEnabled(Passenger passenger) {
        return passenger.signature.getSignatureMethods().stream().allMatch(m -> !m.skipped && !m.uploaded);
    }

    /**
     * The meeting board is shown only at AT_PICKUP, with at least one passenger and the setting
     * on.
     */
    public boolean meetingBoardAvailable(Job job) {
        return isMeetingBoardAvailable() && (job.getPassengers() != null && !job.getPassengers().isEmpty())
                && job.status == JobStatus.AT_PICKUP;
    }

    /**
     * Needs the feature on, a non-blank currency code, an unpaid job, and the job's payment
     * terminalType equal to C.SUMUP_TERMINAL_TYPE.
     */
    public boolean needSumUpPayment(Job job) {
        return prefs.getBoolean("SUMUP_ENABLED", false)
                && isNotBlank(prefs.getString("SUMUP_CURRENCY_CODE", ""))
                && isNotTrue(job.price.paid)
                && C.SUMUP_TERMINAL_TYPE.equals(job.price.getPaymentType().terminalType);
    }

    /**
     * Also needs a non-blank application id resource, a total price, and a stored CURRENCY_CODE
     * key, whatever its value.
     */
    public boolean needSquareUpPayment(Job job) {
        return isNotBlank(resources.getString(R.string.squareup_point_to_sale_application_id))
                && prefs.getBoolean("SQUAREUP_ENABLED", false)
                && isNotTrue(job.price.paid)
                && (job.price.totalPrice != null)
                && prefs.contains("CURRENCY_CODE")
                && C.SQUAREUP_TERMINAL_TYPE.equals(job.price.getPaymentType().terminalType);
    }

    /**
     * Chosen by payment type code, listed in a string-array resource, rather than by terminal
     * type.
     */
    public boolean needPaypalHerePayment(Job job) {
        return isNotTrue(job.price.paid)
                && prefs.getBoolean("PAYPAL_HERE_ENABLED", false)
                && ArrayUtils.isInArray(resources.getStringArray(R.array.paypal_here_payment_types),
                job.price.getPaymentType().code);
    }

    /**
     * Any one of the three point-of-sale paths is enough. Each already requires the price to be
     * unpaid.
     */
    public boolean needPosPayment(Job job) {
        return needSumUpPayment(job) || needSquareUpPayment(job) || needPaypalHerePayment(job);
    }

    public boolean posPaymentTaken(Job job) {
        return isTrue(job.price.paid);
    }

    public boolean canJoinToRankServiceQueues() {
        return prefs.getBoolean("JOIN_TO_RANK_SERVICE_QUEUES", false);
    }

    public boolean canLeaveRankServiceQueues() {
        return prefs.getBoolean("LEAVE_RANK_SERVICE_QUEUES", false);
    }

    /**
     * Applies only to a non-null job flagged taximeter and in a POB-related status.
     */
    public boolean isTaximeterModeOn(@Nullable Job job) {
        return job != null && job.taximeter && JobStatus.isPobRelatedStatus(job.status);
    }

    /**
     * Enabled unless the stored value, or the resource default when nothing is stored, is exactly
     * the string 0.
     */
    public boolean isTaximeterOverlayWidgetEnabled() {
        return !prefs.getString(resources.getString(R.string.settings_ui_taximeter_overlay_widget_key),
                resources.getString(R.string.settings_ui_taximeter_overlay_widget_value)).equals("0");
    }

    /**
     * Needs AndroidUtils.is23Api to pass and a device the ActivityManager does not report as
     * low-RAM.
     */
    public boolean isOverlayWidgetAvailable() {
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        return AndroidUtils.is23Api() && !manager.isLowRamDevice();
    }

    public boolean voiceRequestEnabled() {
        return prefs.getBoolean("ENABLE_VOICE_REQUEST", false);
    }

    /**
     * Returns null when no number is stored.
     */
    public String getDriver2CustomerPhoneNumber() {
        return encryptedPrefsProvider.getPrefs().getString("DRIVER_TO_CUSTOMER_PHONE_NUMBER", null);
    }

    /**
     * Uses the same timing rule as isPassengerCallAvailable, but ALLOCATED jobs pass and no
     * passenger phone is required.
     */
    public boolean isPassengerPhoneNumberAvailable(Job job) {
        if (job.status == JobStatus.OFFERED
                || job.status == JobStatus.TAKEN || job.status == JobStatus.UNALLOCATED) {
            return false;
        }

        final long allowedTime = getShowPassengerPhoneNumberTime(job);
        if (allowedTime == -1) return false;

        if (allowedTime > 0) {
            long currentTime = timeProvider.getTimeMillis();
            if (currentTime < allowedTime) return false;
        }

        return true;
    }

    /**
     * Same encoding as getAvailableCallPassengerTime: non-positive settings come back as they are,
     * otherwise the result is limit seconds after the at-pickup time.
     */
    public long getShowPassengerPhoneNumberTime(Job job) {
        int limit = prefs.getInt("SHOW_PASSENGER_PHONE_NUMBER_AFTER_JOB_DATE", 0);

        if (limit <= 0) {
            return limit;
        }

        return (getAtPickupTime(job) + limit * 1000);
    }

    /**
     * The job's own cancellation setting wins over COA_TIME_LIMIT. The value is in minutes, as
     * getCoaTimeLeft multiplies it by 60000.
     */
    public int getCoaLimit(Job job) {
        return job.cancellationSetting == null
                ? prefs.getInt("COA_TIME_LIMIT", 0)
                : job.cancellationSetting.cancelAfterMin;
    }

    /**
     * Start of the cancel-on-arrival countdown, or null when the job never reached AT_PICKUP.
     * Without a job setting, asap jobs count from arrival and others from the later of arrival and
     * jobDate. With one, the start is arrival when cancelAfterAtPickup is set, otherwise jobDate.
     */
    @Nullable
    public Date getCoaAvailableDate(Job job) {
        ExecutionHistory lastAtPickupStatus = actionExecutor.execute(new GetLastExecutionAction(job.id, JobStatus.AT_PICKUP));
        if (lastAtPickupStatus == null) {
            return null;
        }

        return job.cancellationSetting == null
                ? isTrue(job.asap) ? lastAtPickupStatus.date : (job.jobDate.after(lastAtPickupStatus.date) ? job.jobDate : lastAtPickupStatus.date)
                : (job.cancellationSetting.cancelAfterAtPickup ? lastAtPickupStatus.date : job.jobDate);
    }

    /**
     * Returns the milliseconds left, which go negative once cancelling is open, or -1 without an
     * arrival. For example, arrival at 10:00 with a limit of 5 minutes opens at 10:05, so at 10:03
     * the result is 120000.
     */
    public long getCoaTimeLeft(Job job) {
        Date coaAvailableDate = getCoaAvailableDate(job);
        if (coaAvailableDate == null) {
            return -1;
        }

        int coaLimit = getCoaLimit(job);
        return (coaAvailableDate.getTime() + coaLimit * 60000 - timeProvider.getTimeMillis());
    }

    /**
     * ETA and distance appear only on new jobs, and only when the stop has both values.
     */
    public boolean showEtaAndDistance(Job job, Stop stop) {
        return (JobStatus.isNewRelatedStatus(job.status) && stop.eta != null && stop.distance != null);
    }

    /**
     * Only plain ADDRESS types are ever shortened, and only for ALLOCATED, BID and OFFERED jobs
     * with USE_SHORT_ADDRESS on.
     */
    public boolean isFullAddressAvailable(JobStatus jobStatus, AddressType addressType) {
        if (addressType != AddressType.ADDRESS)
            return true;
        if (jobStatus == JobStatus.ALLOCATED || jobStatus == JobStatus.BID || jobStatus == JobStatus.OFFERED) {
            return !prefs.getBoolean("USE_SHORT_ADDRESS", false);
        }
        return true;
    }

    public boolean showSetFarePrice(Job job) {
        return isTrue(job.price.isSetFare);
    }

    public boolean isClientPriceByMeter(Job job) {
        return isTrue(job.price.isClientMeterPrice);
    }

    public boolean isDriverPriceByMeter(Job job) {
        return isTrue(job.price.isDriverMeterPrice);
    }

    /**
     * Also true when the driver price is missing or not positive, whatever the status.
     */
    public boolean isJobCancelledOrFinishing(Job job) {
        return job.price.driverPrice == null || job.price.driverPrice <= 0d ||
                (job.status == JobStatus.CANCELLED || job.status == JobStatus.FINISHING);
    }

    /**
     * Needs a non-cancelled job with a positive total. The payment type's flag for history, bids
     * or active jobs then decides, checked in that order. History jobs still in progress fall
     * through to the bid and active checks.
     */
    public boolean showClientPrice(Job job) {
        if (!isJobCancelled(job) && job.price.totalPrice != null && !(job.price.totalPrice <= 0d)) {
            if (isJobHistory(job) && !JobStatus.isInProgressRelatedStatus(job.status)) {
                return isTrue(job.price.getPaymentType().showClientPriceInHistory);
            }
            if (isJobBids(job)) {
                return showClientPriceInBid(job, job.price.getPaymentType());
            }

            return isTrue(job.price.getPaymentType().showClientPriceInActiveJob);
        }
        return false;
    }

    public boolean isJobCancelled(Job job) {
        return job.status == JobStatus.CANCELLED;
    }

    /**
     * Version -2 marks bid jobs, and -1 (see isJobHistory) marks history jobs.
     */
    public boolean isJobBids(Job job) {
        return job.version == -2;
    }

    public boolean isJobHistory(Job job) {
        return job.version == -1;
    }

    /**
     * Only OFFERED counts as a future job.
     */
    public boolean isJobFuture(JobStatus status) {
        return status == JobStatus.OFFERED;
    }

    public boolean showDriverPriceInBid(Job job, PaymentType paymentType) {
        return !(job.price.driverPrice == null || job.price.driverPrice <= 0d) && isTrue(paymentType.showDriverPriceInBids);
    }

    public boolean showClientPriceInBid(Job job, PaymentType paymentType) {
        return !(job.price.totalPrice == null || job.price.totalPrice <= 0d) && isTrue(paymentType.showClientPriceInBids);
    }

    public boolean isShowNumberOfPassengersAvailable() {
        return prefs.getBoolean("DISPLAY_NUMBER_OF_PASSENGERS", true);
    }

    public boolean isShowJobActiveTime() {
        return !prefs.getBoolean("HIDE_ACTIVE_JOB_TIME", false);
    }

    /**
     * Picks the full or short form per isFullAddressAvailable, falls back to the default text when
     * blank, and trims the result.
     */
    public String getStopAddress(JobStatus jobStatus, Address address) {
        boolean isFullAddress = isFullAddressAvailable(jobStatus, address.type);
        String addressToShow = isFullAddress ? address.getAddress() : address.shortAddress;

        if (isBlank(addressToShow)) {
            addressToShow = resources.getString(R.string.defaultStopAddress);
        }

        return addressToShow.trim();
    }

    /**
     * Before API 23 there is no runtime overlay check, so this returns true.
     */
    public boolean isSystemAlertPermissionGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * An empty policy message resource means there is nothing to accept.
     */
    public boolean isPrivacyPolicyAccepted() {
        if (StringUtils.isEmpty(application.getString(R.string.privacyPolicyMsg))) {
            return true;
        }

        return prefs.getBoolean("PRIVACY_POLICY_ACCEPTED", false);
    }

    /**
     * Needs the text-to-speech package to be both installed and enabled.
     */
    public boolean isTtsEnabled() {
        ApplicationInfo ttsApp = getTtsAppInfo();
        return ttsApp != null && ttsApp.enabled;
    }

    public boolean isTtsInstalled() {
        return getTtsAppInfo() != null;
    }

    /**
     * Looks up the text-to-speech package named in the call. A missing package is logged at
     * verbose level and yields null.
     */
    private ApplicationInfo getTtsAppInfo() {
        try {
            return MetaHelper.app().getPackageManager().getApplicationInfo("com.google.android.tts", 0);
        } catch (PackageManager.NameNotFoundException e) {
            MetaHelper.loggerProvider().get().v("Text-to-speech not installed");
            return null;
        }
    }

    public boolean isVoiceControlEnabled() {
        return prefs.getBoolean(application.getString(R.string.settings_voice_control_key), false);
    }

    /**
     * Same lookup as getAvailableStops, exposed for callers.
     */
    public ShowJourneyLevel getShowJourneyLevel() {
        return IdEnumUtils.getById(ShowJourneyLevel.class, prefs.getInt("SHOW_JOURNEY_LEVEL", 0));
    }

    public boolean cameraAvailable() {
        return MetaHelper.app().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public boolean isDestinationUnknownDelivery(Job job) {
        return isDelivery(job) && BooleanUtils.isTrue(job.destinationUnknown);
    }

    public boolean isDelivery(Job job) {
        return (job.service != null && job.service.type == ServiceType.DELIVERY);
    }

    /**
     * Always true; the job is not read.
     */
    public boolean canViewJobDetails(Job job) {
        return true;
    }

    /**
     * A forced fetch always downloads. Otherwise a download needs a non-zero target build that
     * differs from the stored one. For example, stored 120 with target 121 gives true, while
     * target 0 gives false unless fetchIfNeeded is set.
     */
    public boolean shouldDownloadUpdate(long buildNumberFromNotSecuredPrefs, long buildNumberForDownload, boolean fetchIfNeeded) {
        return (fetchIfNeeded || (buildNumberForDownload != 0 && buildNumberFromNotSecuredPrefs != buildNumberForDownload));
    }

    /**
     * Error handed to the isAvailableRunFsmEvent callback. It holds a message for the user (empty
     * for NO_JOB), a code, and optional extra data such as the PASSENGER entry sent with
     * NEED_TAKE_SIGNATURE.
     */
    public static class RunFsmEventError {

        public enum Code {
            NO_JOB, NO_LOCATION, AWAY_FROM_PICKUP, NEED_TAKE_SIGNATURE, NETWORK_PROBLEMS, SERVER_ERROR
        }

        public final String message;
        public final Code code;
        public final Bundle data;

        /**
         * This form leaves data null, so readers must check it before use.
         */
        public RunFsmEventError(String message, Code code) {
            this.message = message;
            this.code = code;
            this.data = null;
        }

        public RunFsmEventError(String message, Code code, Bundle data) {
            this.message = message;
            this.code = code;
            this.data = data;
        }
    }
}
