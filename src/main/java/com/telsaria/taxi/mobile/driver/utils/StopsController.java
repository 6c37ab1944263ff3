/*
 * Handles several ways a driver changes a job's stops: adding a stop, replacing the drop-off,
 * editing a stop, taking the drop-off from the current position, and the stop-and-wait flow that
 * attaches the driver to a nearby stop. Public entry points either launch EditStopActivity or
 * fetch a position, and park the pending request in editStopContext or controllerContext. Later
 * callbacks (onAddressSelected and the dialog handlers) read that state back and clear it. Address
 * lookups and commits run on a new Rx thread and report back on the main thread, where the Agent
 * supplies dialogs, activity launching and job/FSM events. A stop-and-wait ends by sending a
 * DRIVER_STOP_AND_WAIT instruction to the InstructionManager for an existing or freshly committed
 * stop.
 */
package com.telsaria.taxi.mobile.driver.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.gps.CurrentPositionProvider;
import com.telsaria.china.gps.PositionService;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.services.LocalBinderServiceConnection;
import com.telsaria.china.ui.BaseUiDelegator;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.ui.dialogs.EnterTextDialogFragment;
import com.telsaria.china.ui.dialogs.ProgressDialogFragment;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.job.SyncJobAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.CommitNewStopAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.GetStopsInAreaAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.LoadAvailableAddressesAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.SaveStopAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.SearchAddressesByLocationAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.UpdateStopAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.AddressType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StopType;
import com.telsaria.taxi.mobile.driver.ui.activities.job.EditStopActivity;
import com.telsaria.taxi.mobile.driver.ui.dialogs.SearchAddressDialogFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobEditorFragment;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.brooth.jeta.Provider;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.schedulers.Schedulers;

/**
 * Holds at most one pending edit and one pending stop-and-wait dialog at a time, because each is a
 * single field that the next request overwrites. The Agent is passed into each call rather than
 * stored, except inside controllerContext.
 */
public class StopsController {

    /**
     * Read for the integer settings STOP_AND_WAIT_DISTANCE_THRESHOLD,
     * RADIUS_OF_DROP_OFF_AREA_IN_METERS and RADIUS_OF_DROP5_AREA_IN_METERS, each defaulting to 0
     * when absent, and for the boolean STOP_AND_WAIT_AUTO_NAME, which defaults to true.
     */
    protected SharedPreferences prefs;

    /**
     * Job lookups by id; a null result makes the methods here return quietly.
     */
    protected JobProvider jobs;

    /**
     * Used only for the dialog-event trace in onDialogEvent; logger carries the other messages.
     */
    protected Logger daLogger;

    /**
     * Binds and unbinds PositionService for stop-and-wait.
     */
    protected Application application;

    /**
     * Runs actions synchronously, so the commits and address searches are wrapped in Rx callables
     * to keep them off the main thread.
     */
    protected ActionExecutor actionExecutor;

    /**
     * Supplies the fix timestamp that decides whether a stop-and-wait position is fresh, and the
     * driver location checked after a new drop-off.
     */
    protected CurrentPositionProvider positionProvider;

    /**
     * Feature checks consulted here: auto-commit, adding stops during stop-and-wait, client price
     * display and destination-unknown delivery.
     */
    protected Availability availability;

    /**
     * Receives DRIVER_STOP_AND_WAIT instructions; only a HANDLED result leads to a job-changed
     * event.
     */
    protected InstructionManager fsm;

    protected Resources resources;

    protected UiUtils uiUtils;

    protected MetaFactory factory;

    protected SessionManager sessionManager;

    /**
     * Source of a new Stop when onAddressSelected has none in its context.
     */
    protected Provider<Stop> stopProvider;

    protected Logger logger;

    /**
     * Non-null only while a PositionService bind started by stopAndWait(UUID, Agent) is pending.
     * That method returns early while it is set, so a second call cannot start a second bind;
     * onServiceConnected resets it to null after unbinding.
     */
    protected LocalBinderServiceConnection<PositionService> stopAndWaitPositionServiceConnection = null;

    /**
     * Pending request between launching EditStopActivity and onAddressSelected: the job, the stop
     * (null in FIND mode or when editStop got null) and the action. It must be non-null when
     * onAddressSelected or isDropAdding runs, because both dereference it.
     */
    protected EditStopContext editStopContext = null;
    /**
     * Pending stop-and-wait between showing the address entry or selection dialog and its handler.
     * It is set in createStopAndWait and cleared by the handler once the stop is committed.
     */
    protected ControllerContext controllerContext = null;

    /**
     * MetaHelper fills in the loggers and the protected fields, so none of them is usable before
     * this constructor finishes. The object is also registered as a subscriber.
     */
    public StopsController() {
        MetaHelper.createLoggers(this);
        MetaHelper.inject(this);
        MetaHelper.registerSubscriber(this);
    }

    /**
     * True only while the pending edit came from changeDropStop; throws NullPointerException when
     * no edit is pending.
     */
    public boolean isDropAdding() {
        return editStopContext.actionType == ActionType.ADD_DROP;
    }

    /**
     * Completes the request started by addStop, changeDropStop, editStop or the FIND branch of
     * stopAndWait, using the address picked in EditStopActivity. A null address leaves
     * editStopContext untouched, so a later selection can still finish the request; a missing job
     * discards the request.
     */
    public void onAddressSelected(Address address, final Agent agent) {
        if (address == null)
            return;
        final Job job = jobs.get(editStopContext.jobId);
        if (job == null) {
            editStopContext = null;
            return;
        }

        // Edits reuse the stop held in the context; FIND mode and editStop with a null stop have
        // none, so a new stop is created.
        final Stop stop;
        if (editStopContext.stop != null)
            stop = editStopContext.stop;
        else
            stop = stopProvider.get();

        // The chosen address object is changed in place to carry the id of the address it
        // replaces, or null for a stop that had no address, so the stop keeps its old address id.
        UUID oldId = stop.address != null ? stop.address.id : null;
        stop.address = address;
        stop.address.id = oldId;
        // Details from the old address are dropped; only a W3W address brings its own note to the
        // stop.
        stop.details = null;
        if (address.type == AddressType.W3W)
            stop.note = address.note;

        // Replacing the drop-off demotes the job's current last stop to an ordinary STOP unless it
        // is the pickup; a job whose only stop is the pickup keeps it as PICK_UP. The new DROP_OFF
        // stop from changeDropStop is then saved. The job must have at least one stop.
        if (editStopContext.actionType == ActionType.ADD_DROP) {
            Stop curDropStop = job.getStops().get(job.stops.size() - 1);
            if (curDropStop.type != StopType.PICK_UP)
                curDropStop.type = StopType.STOP;
            actionExecutor.execute(new UpdateStopAction(editStopContext.jobId, curDropStop));
            actionExecutor.execute(new SaveStopAction(editStopContext.jobId, stop));
            // Runs before the job-changed event, so any DRIVER_BACK_POB FSM event is fired first.
            onNewDropAdded(editStopContext.jobId, agent);
            agent.fireJobChangedEvent();
        } else if (editStopContext.actionType == ActionType.FIND) {
            List<Stop> stops = actionExecutor.execute(
                    new GetStopsInAreaAction(
                            job,
                            stop.getLatLng(),
                            prefs.getInt("STOP_AND_WAIT_DISTANCE_THRESHOLD", 0),
                            false));
            if (stops.isEmpty()) {
                if (!availability.canAddStopsOnStopAndWait(job)) {
                    uiUtils.showToast(R.string.jobEditor_stopAndWait_noSuitableStop_msg, Toast.LENGTH_LONG);
                    return;
                }
                commitStopAndWait(editStopContext.jobId, stop, agent);
            } else {
                stopAndWait(editStopContext.jobId, stop.getLatLng(), job.account.stopAddressesLimited, agent);
            }
        } else {
            actionExecutor.execute(new SaveStopAction(editStopContext.jobId, stop));
            agent.onJobModified();
        }

        // Reached only by paths that did not return early above.
        editStopContext = null;
    }

    /**
     * Prepares a stop whose type depends on the job's current last stop. If that stop is not a
     * DROP_OFF (for example, a job with only a PICK_UP), the new stop becomes the DROP_OFF. If the
     * job already ends in a DROP_OFF, the new stop is an intermediate STOP. The stop goes to
     * EditStopActivity and is kept in editStopContext for onAddressSelected. The job must have at
     * least one stop.
     */
    public void addStop(final UUID jobId, Agent agent) {
        final Job job = jobs.get(jobId);
        if (job == null)
            return;

        final Stop stop = factory.getStop();
        Stop curDropStop = job.getStops().get(job.stops.size() - 1);
        stop.type = curDropStop.type != StopType.DROP_OFF ? StopType.DROP_OFF : StopType.STOP;

        editStopContext = new EditStopContext();
        editStopContext.jobId = jobId;
        editStopContext.actionType = ActionType.ADD_STOP;
        editStopContext.stop = stop;

        Intent intent = agent.getDelegator().createIntent(EditStopActivity.class);
        intent.putExtra("JOB_ID", jobId);
        intent.putExtra("STOP", stop);
        agent.startActivityForResult(intent);
    }

    /**
     * Starts replacing the drop-off by sending a fresh DROP_OFF stop to EditStopActivity. Once an
     * address is chosen, the ADD_DROP branch of onAddressSelected demotes the old drop-off.
     */
    public void changeDropStop(final UUID jobId, Agent agent) {
        final Job job = jobs.get(jobId);
        if (job == null)
            return;

        final Stop stop = factory.getStop();
        stop.type = StopType.DROP_OFF;

        editStopContext = new EditStopContext();
        editStopContext.jobId = jobId;
        editStopContext.actionType = ActionType.ADD_DROP;
        editStopContext.stop = stop;

        Intent intent = agent.getDelegator().createIntent(EditStopActivity.class);
        intent.putExtra("JOB_ID", jobId);
        intent.putExtra("STOP", stop);
        agent.startActivityForResult(intent);
    }

    /**
     * Commits a stop-and-wait stop to the server and, on success, issues the stop-and-wait
     * instruction for it. It is called with a brand-new stop that has a null id, or with a
     * non-predefined nearby stop found by the private stopAndWait.
     */
    private void commitStopAndWait(final UUID jobId, final Stop stop, final Agent agent) {
        final Job job = jobs.get(jobId);
        if (job == null)
            return;

        // Captured before the commit; it decides whether the stop-order hint is shown afterwards.
        final boolean isNewStop = stop.id == null;

        // The progress dialog is tagged so the main-thread callback can dismiss it by tag.
        DialogManager dialogManager = agent.getDialogManager();
        dialogManager.post(ProgressDialogFragment.newInstance(
                R.string.jobEditorFragment_commit_progressDialogTitle,
                R.string.jobEditorFragment_commit_progressDialogMsg), "COMMIT_STOP_PROGRESS");

        Observable.fromCallable(new Callable<JobEditorFragment.CommitResultContext>() {
            @Override
            public JobEditorFragment.CommitResultContext call() {
                Thread.currentThread().setName("stop-commiter");

                SyncJobAction commitAction;
                // With auto-commit, the stop is first saved locally and the whole job is synced
                // with bonus adjustment. Otherwise a dedicated new-stop action commits just this
                // stop.
                if (availability.autoCommitAvailable()) {
                    actionExecutor.execute(new SaveStopAction(jobId, stop));
                    commitAction = factory.getSyncJobAction(jobId, true);
                } else {
                    commitAction = factory.getCommitNewStopAction(jobId, stop);
                }
                // The old total price is read before the commit action runs, because Java
                // evaluates arguments left to right. It is compared with the returned price in the
                // callback.
                return new JobEditorFragment.CommitResultContext(job.price.totalPrice,
                        actionExecutor.execute(commitAction));
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JobEditorFragment.CommitResultContext>() {
                    @Override
                    public void call(JobEditorFragment.CommitResultContext response) {
                        logger.v("onCommitStopPostExecute()");

                        agent.getDialogManager().dismiss("COMMIT_STOP_PROGRESS");
                        // When the agent is detached or the REST result fails, only a job-changed
                        // event is fired and no instruction is sent.
                        if (!agent.isAttached() || !agent.getDelegator().checkRestResult(response.response)) {
                            agent.fireJobChangedEvent();
                            return;
                        }

                        if (response.response.value == null)
                            return;

                        // The stop to wait at is the first stop of the reloaded job whose address
                        // equals the committed stop's address; no match throws
                        // IllegalStateException on the main thread.
                        Job job = jobs.get(jobId);
                        if (job == null)
                            return;
                        Stop newStop = null;
                        for (Stop s : job.stops) {
                            if (s.address.equals(stop.address)) {
                                newStop = s;
                                break;
                            }
                        }
                        if (newStop == null)
                            throw new IllegalStateException("new stop is not in job.stop list");

                        // The price toast appears only when client prices are shown, the response
                        // carries a price, and the new total differs from the one read before the
                        // commit. For example, 12.50 before and 14.00 after shows it, while 12.50
                        // both times does not.
                        if (availability.showClientPrice(job) && response.response.value.price != null && response.oldPrice != response.response.value.price.totalPrice.doubleValue()) {
                            uiUtils.showToast(R.string.jobEditorFragment_recalculate_newPriceMsg, Toast.LENGTH_SHORT);
                        }
                        if (isNewStop) {
                            uiUtils.showToast(R.string.jobEditorFragment_stopAndWait_checkOrderingMsg, Toast.LENGTH_LONG);
                        }
                        // Uses newStop from the reloaded job rather than the local stop, because
                        // the instruction needs a stop id and the local object had none if it was
                        // new.
                        stopAndWait(jobId, newStop, agent);
                    }
                });
    }

    /**
     * A null stop opens EditStopActivity without a STOP extra, and onAddressSelected then creates
     * the stop itself through stopProvider.
     */
    public void editStop(final UUID jobId, final Stop stop, Agent agent) {
        editStopContext = new EditStopContext();
        editStopContext.jobId = jobId;
        editStopContext.actionType = ActionType.EDIT_STOP;
        editStopContext.stop = stop;

        Intent intent = agent.getDelegator().createIntent(EditStopActivity.class);
        intent.putExtra("JOB_ID", jobId);
        if (stop != null)
            intent.putExtra("STOP", stop);
        agent.startActivityForResult(intent);
    }

    /**
     * Starts stop-and-wait from the driver's position by binding PositionService and deciding in
     * onServiceConnected. Freshness is judged from positionProvider's last-fix time, not from the
     * Location the service returns. For example, with the fix at elapsed time 100000 ms, a connect
     * at 150000 uses the position (160000 > 150000), while a connect at 170000 does not.
     */
    public void stopAndWait(final UUID jobId, final Agent agent) {
        // A bind from an earlier call is still pending, so this call is dropped.
        if (stopAndWaitPositionServiceConnection != null)
            return;
        stopAndWaitPositionServiceConnection = new LocalBinderServiceConnection<PositionService>() {
            @Override
            public void onServiceConnected(PositionService service) {
                Job job = jobs.get(jobId);

                Location location = service.getPosition();
                // A missing job skips everything except the unbind below.
                if (job != null) {
                    // the position is used only if it is not older than one minute
                    if (location != null && positionProvider.getLastLocationElapsedRealtime() + (long) 60 * 1000L > SystemClock.elapsedRealtime()) {
                        // A fresh position goes straight to the nearby-stop search, along with the
                        // account's address limit.
                        stopAndWait(jobId, new LatLng(location.getLatitude(), location.getLongitude()), job.account.stopAddressesLimited, agent);
                    } else if (job.account.stopAddressesLimited && location == null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                uiUtils.showToast(R.string.jobEditorFragment_stopAndWait_noPositionMsg, Toast.LENGTH_LONG);
                            }
                        });
                    } else {
                        // A stale position, or no position on an unlimited account, sends the
                        // driver to EditStopActivity in FIND mode. The activity is seeded with the
                        // position when there is one, and onAddressSelected finishes the request.
                        editStopContext = new EditStopContext();
                        editStopContext.jobId = jobId;
                        editStopContext.actionType = ActionType.FIND;
                        Intent intent = agent.getDelegator().createIntent(EditStopActivity.class);
                        intent.putExtra("JOB_ID", jobId);
                        if (location != null) {
                            LatLng pos = new LatLng(location.getLatitude(), location.getLongitude());
                            intent.putExtra("LOCATION", pos);
                        }
                        agent.startActivityForResult(intent);
                    }
                }
                // Unbinding and clearing the field after every connection lets the next
                // stopAndWait call bind again.
                application.unbindService(stopAndWaitPositionServiceConnection);
                stopAndWaitPositionServiceConnection = null;
            }
        };
        application.bindService(new Intent(application, PositionService.class), stopAndWaitPositionServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Sets the drop-off from the driver's current position and throws when the agent is detached.
     * The position arrives asynchronously through the delegator; a null position ends with a
     * toast.
     */
    public void getDropOffStop(final UUID jobId, final Agent agent) {
        if (!agent.isAttached())
            throw new IllegalStateException("fragment is detached");

        logger.d("start update drop off");
        agent.getDelegator().getPosition(new PositionService.WaitPositionCallback() {
            @Override
            public void received(Location location) {
                logger.d("connected to position service");
                if (location == null) {
                    logger.d("no position");
                    uiUtils.showToast(R.string.jobEditorFragment_updateJobDropoff_noPositionMsg, Toast.LENGTH_LONG);
                } else {
                    logger.d("position received");
                    getDropOffStop(jobId, new LatLng(location.getLatitude(), location.getLongitude()), agent);
                }
            }
        }, false);
    }

    /**
     * After a drop-off replacement, picks an area radius from the job status. AT_DROP_OFF uses
     * RADIUS_OF_DROP_OFF_AREA_IN_METERS, DROP_IN_5 uses RADIUS_OF_DROP5_AREA_IN_METERS, and
     * DROP_IN_10 uses twice that (500 becomes 1000). Any other status leaves dist at -1, and
     * nothing happens.
     */
    private void onNewDropAdded(UUID jobId, Agent agent) {
        Job job = jobs.get(jobId);
        if (job == null)
            return;

        int dist = -1;
        if (job.status == JobStatus.AT_DROP_OFF) {
            dist = prefs.getInt("RADIUS_OF_DROP_OFF_AREA_IN_METERS", 0);
        } else if (job.status == JobStatus.DROP_IN_5) {
            dist = prefs.getInt("RADIUS_OF_DROP5_AREA_IN_METERS", 0);
        } else if (job.status == JobStatus.DROP_IN_10) {
            dist = prefs.getInt("RADIUS_OF_DROP5_AREA_IN_METERS", 0) * 2;
        }

        // If the job's last stop, taken as the new drop-off, lies within the radius around the
        // driver, the current state is kept. Otherwise, or when no location is known,
        // DRIVER_BACK_POB is fired. A missing preference gives radius 0, which still takes this
        // path.
        if (dist >= 0) {
            final Stop newDrop;
            Location location = positionProvider.getLocation();
            if (location == null) {
                newDrop = null;
            } else {
                newDrop = job.getStops().get(job.getStops().size() - 1);
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

                // Membership in the area around the driver is decided by matching stop ids.
                if (Iterables.tryFind(
                        actionExecutor.execute(new GetStopsInAreaAction(job, latLng, dist, false)),
                        new Predicate<Stop>() {
                            @Override
                            public boolean apply(Stop stop) {
                                return stop.getId().equals(newDrop.getId());
                            }
                        }
                ).isPresent())
                    return;
            }
            agent.fireFsmEvent(InstructionType.DRIVER_BACK_POB, null);
        }
    }

    /**
     * Looks for an existing stop within STOP_AND_WAIT_DISTANCE_THRESHOLD of location, using only
     * the first returned stop for which BooleanUtils.isNotTrue(stopAndWaitFixed) holds. A
     * predefined stop gets the instruction at once; any other is committed first. With no
     * candidate, a new stop is created at the position when the account allows it. isAutocomplete
     * is forwarded as createStopAndWait's stopAddressesLimited, and callers pass the account's
     * stopAddressesLimited.
     */
    private void stopAndWait(final UUID jobId, final LatLng location, boolean isAutocomplete, final Agent agent) {
        Preconditions.checkNotNull(location);
        Job job = jobs.get(jobId);
        if (job == null)
            return;

        int maxDistance = prefs.getInt("STOP_AND_WAIT_DISTANCE_THRESHOLD", 0);

        List<Stop> stops = actionExecutor.execute(new GetStopsInAreaAction(job, location, maxDistance, false));

        for (Stop stop : stops) {
            if (BooleanUtils.isNotTrue(stop.stopAndWaitFixed)) {
                if (stop.predefined)
                    stopAndWait(jobId, stop, agent);
                else
                    commitStopAndWait(jobId, stop, agent);
                return;
            }
        }

        if (!availability.canAddStopsOnStopAndWait(job)) {
            uiUtils.showToast(R.string.jobEditor_stopAndWait_noSuitableStop_msg, Toast.LENGTH_LONG);
            return;
        }

        createStopAndWait(job.id, location, isAutocomplete, agent);
    }


    /**
     * Sends DRIVER_STOP_AND_WAIT for the stop to the FSM synchronously, with the stop id as
     * details and the current driver id. The stop must have a non-null id. Only a HANDLED result
     * refreshes the job view.
     */
    private void stopAndWait(UUID jobId, Stop stop, Agent agent) {
        logger.d("StopAndWait: handling instruction");
        Preconditions.checkNotNull(stop);
        Instruction instruction = new Instruction();
        instruction.driverId = sessionManager.getCurrentDriverId();
        instruction.jobId = jobId;
        instruction.details = stop.id.toString();
        instruction.type = InstructionType.DRIVER_STOP_AND_WAIT;

        if (fsm.handleEvent(instruction) == InstructionResult.HANDLED) {
            logger.v("Instruction handled. Fire job changed event");
            agent.fireJobChangedEvent();
        }
    }

    /**
     * Creates a stop-and-wait stop at location by first looking up addresses there under a
     * progress dialog, restricted to the account's allowed addresses when stopAddressesLimited is
     * set.
     */
    private void createStopAndWait(final UUID jobId, final LatLng location, final boolean stopAddressesLimited, final Agent agent) {
        Preconditions.checkNotNull(location);

        agent.getDialogManager().post(ProgressDialogFragment.newInstance(
                R.string.jobEditorFragment_stopAndWait_getAddressProgress,
                R.string.jobEditorFragment_stopAndWait_getAddressMsg),
                "STOP_AND_WAIT_ADDRESS_PROGRESS");

        findAddress(jobId, location, stopAddressesLimited, StopType.STOP, agent, new Action2<Address[], Boolean>() {
            @Override
            public void call(Address[] addresses, Boolean found) {
                // The dialog is dismissed before the result is checked, so it is closed on failed
                // lookups too.
                agent.getDialogManager().dismiss("STOP_AND_WAIT_ADDRESS_PROGRESS");

                // found is true only when the agent is attached and the response is non-null, so
                // addresses is non-null below.
                if (!found)
                    return;

                // With auto-naming, the stop takes the first returned address or, if there is
                // none, a blank address named from the autoName format string. Either way its
                // coordinates are replaced with the driver's position, and it is committed right
                // away with zero waiting time.
                if (prefs.getBoolean("STOP_AND_WAIT_AUTO_NAME", true)) {
                    Stop stop = factory.getStop();
                    stop.type = getStopTypeForStopAndWait(jobId);
                    stop.waitingTime = 0;
                    if (addresses.length == 0) {
                        stop.address = factory.getAddress();
                        stop.address.autoNameOrderFormat = resources.getString(R.string.jobEditorFragment_stopAndWait_autoName);
                    } else {
                        stop.address = addresses[0];
                    }
                    stop.address.latitude = location.latitude;
                    stop.address.longitude = location.longitude;
                    commitStopAndWait(jobId, stop, agent);
                } else {
                    // With manual naming, the position travels in the dialog's bundle and the job
                    // and agent in controllerContext. With no suggestions the driver types an
                    // address; otherwise they pick one from the list. The dialog handlers below
                    // finish the commit.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("LOCATION", location);
                    controllerContext = new ControllerContext();
                    controllerContext.jobId = jobId;
                    controllerContext.agent = agent;
                    if (addresses.length == 0) {
                        agent.getDialogManager().show(EnterTextDialogFragment.newInstance(
                                R.string.jobEditorFragment_stopAndWait_enterAddressTitle,
                                R.string.jobEditorFragment_stopAndWait_enterAddressMsg,
                                R.string.jobEditorFragment_stopAndWait_enterAddressOk,
                                R.string.jobEditorFragment_stopAndWait_enterAddressCancel, bundle),
                                "STOP_AND_WAIT_ADDRESS_ENTER");
                    } else {
                        agent.getDialogManager().show(SearchAddressDialogFragment.newInstance(addresses, bundle), "STOP_AND_WAIT_ADDRESS_SELECT");
                    }
                }
            }
        });
    }

    /**
     * Looks addresses up on a new thread and reports on the main thread through
     * actionComplete(addresses, ok). Limited accounts get only the addresses allowed for this stop
     * type near location; others get a free search by location. A null result stays null and is
     * reported as a network problem.
     */
    private void findAddress(final UUID jobId, final LatLng location, final boolean stopAddressesLimited, final StopType stopType, final Agent agent, final Action2<Address[], Boolean> actionComplete) {
        Observable.fromCallable(new Callable<Address[]>() {
            @Override
            public Address[] call() {
                Thread.currentThread().setName("stop&wait-address");
                Address[] addresses;
                if (stopAddressesLimited) {
                    LoadAvailableAddressesAction action = new LoadAvailableAddressesAction(jobId);
                    action.setLocation(location);
                    action.setStopType(stopType);
                    Collection<Address> availableAddresses = actionExecutor.execute(action);
                    addresses = availableAddresses != null ? availableAddresses.toArray(new Address[availableAddresses.size()]) : null;
                } else {
                    addresses = actionExecutor.execute(
                            new SearchAddressesByLocationAction(jobId, location, stopType.getId()));
                }
                return addresses;
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Address[]>() {
                    @Override
                    public void call(Address[] response) {
                        // ok starts as whether the agent is still attached. A limited account with
                        // zero allowed addresses also fails, while an empty result on an unlimited
                        // account passes, so callers can auto-name or ask for text. The toasts are
                        // shown even when the agent is detached.
                        boolean ok = agent.isAttached();
                        if (response == null) {
                            uiUtils.showToast(R.string.networkProblems, Toast.LENGTH_SHORT);
                            ok = false;
                        } else if (stopAddressesLimited && response.length == 0) {
                            uiUtils.showToast(R.string.editStopActivity_selectAddress_noAvailableLocations, Toast.LENGTH_LONG);
                            ok = false;
                        }
                        actionComplete.call(response, ok);
                    }
                });

    }

    /**
     * Acts on any POSITIVE_BUTTON dialog event it receives, reading TEXT and LOCATION from the
     * event data, and needs controllerContext set by createStopAndWait. Blank text shows a toast
     * and keeps controllerContext.
     */
    void onDialogEvent(final BaseDialogFragment.DialogEvent event) {
        logger.v("onDialogEvent()");
        daLogger.v("Stops controller. dialog event. dialog tag = " + event.topic() + ", event type = " + event.getType());
        if (event.getType() == DialogEventType.POSITIVE_BUTTON) {
            String address = event.getData().getString("TEXT");
            if (StringUtils.isBlank(address)) {
                uiUtils.showToast(R.string.jobEditorFragment_stopAndWait_enterAddress_emptyAddressMsg, Toast.LENGTH_SHORT);
                return;
            }

            // The typed text becomes the full address, placed at the position saved in the dialog
            // bundle.
            LatLng location = event.getData().getParcelable("LOCATION");
            Stop stop = factory.getStop();
            stop.type = getStopTypeForStopAndWait(controllerContext.jobId);
            stop.address = factory.getAddress();
            stop.address.setFullAddress(address);
            stop.address.latitude = location.latitude;
            stop.address.longitude = location.longitude;
            commitStopAndWait(controllerContext.jobId, stop, controllerContext.agent);
            controllerContext = null;
        }
    }

    /**
     * Handles a pick from the address list shown by createStopAndWait. The chosen address is moved
     * to the saved driver position and committed for the job and agent in controllerContext, which
     * is then cleared.
     */
    void onStopAndWaitAddressSelect(SearchAddressDialogFragment.OnSearchAddressClickEvent event) {
        logger.v("onStopAndWaitAddressSelect()");
        LatLng location = event.getDialog().getData().getParcelable("LOCATION");
        Stop stop = factory.getStop();
        stop.type = getStopTypeForStopAndWait(controllerContext.jobId);
        stop.address = event.getAddress();
        stop.address.latitude = location.latitude;
        stop.address.longitude = location.longitude;
        commitStopAndWait(controllerContext.jobId, stop, controllerContext.agent);
        controllerContext = null;
    }

    /**
     * Destination-unknown delivery jobs treat the stop-and-wait stop as the drop-off; all other
     * jobs treat it as an intermediate STOP.
     */
    private StopType getStopTypeForStopAndWait(UUID jobId) {
        return availability.isDestinationUnknownDelivery(jobs.get(jobId)) ? StopType.DROP_OFF : StopType.STOP;
    }

    /**
     * Looks up drop-off addresses at pos, restricted to allowed ones when the account's
     * dropOffAddressesLimited is set. It then saves a new DROP_OFF stop at pos, built from the
     * first result or an auto-named blank address. Unlike the ADD_DROP branch of
     * onAddressSelected, the previous drop-off is not demoted here and no FSM event is fired.
     */
    private void getDropOffStop(final UUID jobId, final LatLng pos, final Agent agent) {
        Preconditions.checkNotNull(pos);
        Job job = jobs.get(jobId);
        if (job == null)
            return;

        agent.getDialogManager().post(ProgressDialogFragment.newInstance(
                R.string.jobEditorFragment_updateJobDropoff_getAddressProgress,
                R.string.jobEditorFragment_updateJobDropoff_getAddressMsg),
                "UPDATE_JOB_DROPOFF_ADDRESS_PROGRESS");

        findAddress(jobId, pos, job.account.dropOffAddressesLimited, StopType.DROP_OFF, agent, new Action2<Address[], Boolean>() {
            @Override
            public void call(Address[] addresses, Boolean found) {
                agent.getDialogManager().dismiss("UPDATE_JOB_DROPOFF_ADDRESS_PROGRESS");

                if (!found) {
                    return;
                }

                Stop stop = factory.getStop();
                stop.type = StopType.DROP_OFF;
                if (addresses.length == 0) {
                    stop.address = factory.getAddress();
                    stop.address.autoNameOrderFormat = resources.getString(R.string.jobEditorFragment_stopAndWait_autoName);
                } else {
                    stop.address = addresses[0];
                }
                stop.address.latitude = pos.latitude;
                stop.address.longitude = pos.longitude;
                stop.details = null;

                actionExecutor.execute(new SaveStopAction(jobId, stop));
                agent.fireJobChangedEvent();
            }
        });
    }

    /**
     * Carries the job and agent across the manual-naming dialog of stop-and-wait.
     */
    private static class ControllerContext {
        private UUID jobId;
        private Agent agent;
    }

    /**
     * State of one pending EditStopActivity request; stop is null in FIND mode.
     */
    private static class EditStopContext {
        private ActionType actionType;
        private UUID jobId;
        private Stop stop;
    }

    /**
     * Records which flow opened EditStopActivity, so onAddressSelected knows what to do with the
     * address: FIND comes from stop-and-wait and ADD_DROP from changeDropStop.
     */
    private enum ActionType implements Serializable {
        FIND,
        EDIT_STOP,
        ADD_STOP,
        ADD_DROP
    }

    /**
     * The UI host the controller works through; it is passed into each call and captured by async
     * callbacks, some of which check isAttached before acting.
     */
    public interface Agent {

        /**
         * Called after an edited or added stop is saved.
         */
        void onJobModified();

        BaseUiDelegator getDelegator();

        void startActivityForResult(Intent intent);

        boolean isAttached();

        DialogManager getDialogManager();

        /**
         * Used here to fire DRIVER_BACK_POB after a drop-off change.
         */
        void fireFsmEvent(InstructionType instructionType, String details);

        void fireJobChangedEvent();
    }

    /**
     * Injected factory for new entities and commit actions; getSyncJobAction is called with
     * adjustBonus true on the auto-commit path.
     */
    interface MetaFactory {

        CommitNewStopAction getCommitNewStopAction(UUID jobId, Stop stop);

        Stop getStop();

        Address getAddress();

        SyncJobAction getSyncJobAction(UUID jobId, boolean adjustBonus);
    }
}
