/*
 * Edits one taxi job from the driver's side: it builds an edit menu whose items are switched on by
 * `availability` checks, then routes menu clicks and dialog button events back into handlers that
 * apply changes through `actionExecutor`. Slow calls run on a new thread via RxJava and report
 * back on the main thread, where progress dialogs are dismissed by tag. `retainContext` carries
 * the job id, the driver id and a random event scope that every dialog is created with, and
 * `getEventScope` returns that scope for incoming events. Most successful changes end by
 * publishing a `JobChangedEvent` on the bus. Commit and recalculate each keep a static
 * subscription so a second run is refused while one is in flight, and `newInstance` must run first
 * so `retainContext` exists.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.format.DateFormat;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Iterables;
import com.telsaria.china.Callback;
import com.telsaria.china.HasName;
import com.telsaria.china.ThrowableCallbackAdapter;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.events.ScopeEventHandler;
import com.telsaria.china.gps.CurrentPositionProvider;
import com.telsaria.china.gps.PositionService;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.china.services.LocalBinderServiceConnection;
import com.telsaria.china.ui.AlertManager;
import com.telsaria.china.ui.BaseUiDelegator;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.ConfirmDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.ui.dialogs.EnterTextDialogFragment;
import com.telsaria.china.ui.dialogs.ListDialogFragment;
import com.telsaria.china.ui.dialogs.MenuDialogFragment;
import com.telsaria.china.ui.dialogs.MessageDialogFragment;
import com.telsaria.china.ui.dialogs.ProgressDialogFragment;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.DateUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.dns.SendDriverNetworkStatusAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverAtDropOffAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.UpdatedJobDetailsAction;
import com.telsaria.taxi.mobile.driver.actions.issues.RaiseNoShowIssueAction;
import com.telsaria.taxi.mobile.driver.actions.job.CheckEtaAction;
import com.telsaria.taxi.mobile.driver.actions.job.SetNoteAction;
import com.telsaria.taxi.mobile.driver.actions.job.SetStopWaitingTimeAction;
import com.telsaria.taxi.mobile.driver.actions.job.SetWorkingHoursAction;
import com.telsaria.taxi.mobile.driver.actions.job.SyncJobAction;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateLineJobDropoffAction;
import com.telsaria.taxi.mobile.driver.actions.job.ValidateNumberAction;
import com.telsaria.taxi.mobile.driver.actions.job.account.ReceiveAccountPassengersAction;
import com.telsaria.taxi.mobile.driver.actions.job.account.RemovePassengerAction;
import com.telsaria.taxi.mobile.driver.actions.job.account.SavePassengerAction;
import com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplateAction;
import com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplatesAction;
import com.telsaria.taxi.mobile.driver.actions.job.extra.RemoveExtraAction;
import com.telsaria.taxi.mobile.driver.actions.job.extra.SaveExtraAction;
import com.telsaria.taxi.mobile.driver.actions.job.price.SetMeterPriceAction;
import com.telsaria.taxi.mobile.driver.actions.job.price.SetPaymentTypeAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.ChangeStopsOrderAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.DeleteJobStopAction;
import com.telsaria.taxi.mobile.driver.actions.job.templates.GetCancelReasonsAction;
import com.telsaria.taxi.mobile.driver.actions.job.templates.GetDeclineReasonsAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Account;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.orm.entity.CancelReason;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.Extra;
import com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.MeetingBoard;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.telsaria.taxi.mobile.driver.orm.entity.PaymentType;
import com.telsaria.taxi.mobile.driver.orm.entity.Service;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.PassengerType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StopType;
import com.telsaria.taxi.mobile.driver.rest.pojo.LocationPoint;
import com.telsaria.taxi.mobile.driver.rest.pojo.UpdateLineJobDropoffResponse;
import com.telsaria.taxi.mobile.driver.ui.DriverFragmentDelegator;
import com.telsaria.taxi.mobile.driver.ui.activities.job.BaseEditJobDetailsActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.attachment.JobPhotosActivity;
import com.telsaria.taxi.mobile.driver.ui.dialogs.DeclineJobDialogFragment;
import com.telsaria.taxi.mobile.driver.ui.dialogs.LineJobSelectAccountDialogFragment;
import com.telsaria.taxi.mobile.driver.ui.dialogs.LineJobServiceListDialogFragment;
import com.telsaria.taxi.mobile.driver.ui.dialogs.LookupPassengerDialog;
import com.telsaria.taxi.mobile.driver.ui.dialogs.PaymentTypeListDialogFragment;
import com.telsaria.taxi.mobile.driver.ui.dialogs.SplittedPaymentTypesDialog;
import com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.AsDirectedTimeDialog;
import com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.EditExtraDialog;
import com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.MeterPriceDialog;
import com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.RemoveExtrasDialog;
import com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.RemovePassengerDialog;
import com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.StopWaitingTimeDialog;
import com.telsaria.taxi.mobile.driver.utils.PriceUtils;
import com.telsaria.taxi.mobile.driver.utils.StopsController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Callable;

import javax.annotation.Nullable;

import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.Message;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Passed as the agent to StopsController in stopAndWait, addStop, editStop, changeDropStop,
 * getDropOffStop and onAddressSelected. The controller reports back through this instance's dialog
 * manager, delegator, attachment check, change event and FSM event methods.
 */
public class JobEditorFragment extends ChinaFragment implements ScopeEventHandler, StopsController.Agent {

    // edit menu item ids
    private static final int MENU_DROP_OFF_EDIT = 0;
    /**
     * Ids given to each MenuDialogFragment.MenuItem and matched again in onMenuItemClickEvent's
     * switch, so every value must stay unique.
     */
    private static final int MENU_EDIT_PICKUP_WT = 1;
    private static final int MENU_ADD_EXTRA = 2;
    private static final int MENU_REMOVE_EXTRA = 3;
    private static final int MENU_ADD_STOP = 4;
    private static final int MENU_MANUAL_PRICE = 5;
    private static final int MENU_RECALCULATE = 6;
    private static final int MENU_WORKING_HOURS = 7;
    private static final int MENU_NOTE = 8;
    private static final int MENU_DISCARD_CHANGES = 9;
    private static final int MENU_PAYMENT_TYPE = 10;
    private static final int MENU_COMMIT = 11;
    private static final int MENU_ADD_PASSENGER = 12;
    private static final int MENU_REMOVE_PASSENGER = 13;
    private static final int MENU_CHECK_ETA = 14;
    private static final int MENU_CHANGE_DROP_STOP = 15;
    private static final int MENU_CHANGE_ACCOUNT = 16;
    private static final int MENU_ATTACH_PHOTO = 17;

    /**
     * Request code handed to driverDelegator.takeSignature when an FSM instruction is refused
     * until a passenger signature is taken.
     */
    private static final int RCODE_TAKE_SIGNATURE_FOR_NEXT_INSTRUCTION = 118;
    /**
     * Request code for launching the job photos screen from attachPhoto.
     */
    private static final int RCODE_ATTACH_PHOTO = 309;
    /**
     * Flag forwarded into JobChangedEvent by the line-job drop-off update, so listeners can tell
     * that change apart from ordinary edits, which publish -1.
     */
    private static final int PROGRESS_FRAGMENT_JOB_EDITOR = 130;

    /**
     * Gets the instance from the static provider that the class's static initializer fills, not
     * from a constructor. Each call creates a new RetainContext, so each fragment gets its own
     * random event scope and carries the ids every later job and driver lookup uses.
     */
    public static JobEditorFragment newInstance(UUID driverId, UUID jobId) {
        JobEditorFragment fragment = provider.get();
        fragment.retainContext = new RetainContext();
        fragment.retainContext.jobId = jobId;
        fragment.retainContext.driverId = driverId;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Session-scoped injection fills the protected collaborators declared near the end of the
        // class, such as jobs, factory, availability and actionExecutor. Any method that touches
        // them needs onCreate to have run first.
        MetaHelper.inject(sessionManager.getSessionMetaScope(), this);
    }

    /**
     * Ids of the edited job and driver plus the dialog event scope; its job id can be swapped
     * later by updateViews.
     */
    protected RetainContext retainContext;
    protected DriverFragmentDelegator driverDelegator;
    /**
     * Handles the stop add, edit and drop-off selection flows, and is asked in onActivityResult
     * whether a drop-off is being added.
     */
    protected StopsController stopsController;

    @Override
    protected void initViews() {
        logger.v("initViews()");
        super.initViews();
        // Loads extra templates synchronously into the static list. The menu's add-extra
        // visibility and both extra dialogs read that list later, so it must be loaded before the
        // edit menu is built.
        GetExtraTemplatesAction getExtraTemplatesAction = factory.getExtraTemplatesAction();
        extraTemplates = actionExecutor.execute(getExtraTemplatesAction);
    }

    /**
     * Only retargets the job id. The event scope and driver id stay the same, and every later
     * lookup reads the new job.
     */
    public void updateViews(UUID jobId) {
        retainContext.jobId = jobId;
    }

    /**
     * Static, so it is shared by all instances; the most recent initViews call decides its
     * contents.
     */
    protected static List<ExtraTemplate> extraTemplates;

    @Override
    public DialogManager getDialogManager() {
        return dialogManager;
    }

    @Override
    public BaseUiDelegator getDelegator() {
        return delegator;
    }

    @Override
    public boolean isAttached() {
        // Lets the agent skip UI work once the fragment is no longer added to its activity.
        return isAdded();
    }

    @Override
    public void fireJobChangedEvent() {
        // Uses flag -1, the same value the fragment's own edits publish.
        logger.d("onFireJobChangedEvent from agent");
        fireJobChangedEvent(-1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.v("onActivityResult()");

        // Only request code 0 is handled, which is the code startActivityForResult(Intent) uses.
        // Result code 4 runs onJobModified, 9 brings an Address in the ADDRESS extra, and 0 (the
        // value of Activity.RESULT_CANCELED) puts the passenger back on board.
        switch (requestCode) {
            case (0) : {
                switch (resultCode) {
                    case 4 : {
                        onJobModified();
                        break;
                    }

                    case 9 :
                        Address address = (Address) data.getSerializableExtra("ADDRESS");

                        // For a line job where the controller is adding a drop-off and the job has
                        // no DROP_OFF stop yet, the picked address's coordinates go to the server
                        // drop-off update. Any other case, for example a job that already ends in
                        // a DROP_OFF stop, lets the controller insert the address as a stop. The
                        // job comes from the cache here, not from jobs.get.
                        Job job = jobs.cached(retainContext.jobId);
                        if (stopsController.isDropAdding() && BooleanUtils.isTrue(job.lineJob) && !isDropOffStopExistsInJob(job)) {
                            LocationPoint locationPoint = new LocationPoint();
                            locationPoint.latitude = address.latitude;
                            locationPoint.longitude = address.longitude;
                            updateLineJobDropoff(locationPoint, address, PROGRESS_FRAGMENT_JOB_EDITOR);
                        } else {
                            stopsController.onAddressSelected(address, this);
                        }
                        break;
                    case 0:
                        backPassengerOnBoard();
                        break;
                }
                break;
            }
        }
    }

    /**
     * Uses Guava tryFind over the existing stops, skipping null entries. It is true as soon as any
     * stop has type DROP_OFF.
     */
    private boolean isDropOffStopExistsInJob(Job job) {
        return Iterables.tryFind(job.getExistingStops(), new Predicate<Stop>() {

            @Override
            public boolean apply(@Nullable Stop input) {
                return input != null && input.type == StopType.DROP_OFF;
            }

        }).isPresent();
    }

    @Override
    public void onDestroy() {
        // Unbinds the stop-and-wait position service if a connection is held, then clears the
        // field so it is never unbound twice.
        if (stopAndWaitPositionServiceConnection != null) {
            application.unbindService(stopAndWaitPositionServiceConnection);
            stopAndWaitPositionServiceConnection = null;
        }
        super.onDestroy();
    }

    /**
     * Chooses between saving and repricing after an edit. With auto-commit available, or the job
     * already AT_DROP_OFF, it commits only when the job's modified flag is true. Otherwise it
     * recalculates when the client price is shown and the price is not yet recalculated. The
     * change event is published in every case, even when the job is missing.
     */
    @Override
    public void onJobModified() {
        Job job = jobs.get(retainContext.jobId);
        if (job != null) {
            if (availability.autoCommitAvailable() || job.status == JobStatus.AT_DROP_OFF) {
                if (BooleanUtils.isTrue(job.modified))
                    commit();
            } else {
                if (availability.showClientPrice(job) && BooleanUtils.isFalse(job.price.recalculated)) {
                    recalculate();
                }
            }
        }
        fireJobChangedEvent(-1);
    }

    /**
     * Rebuilds the menu from the current job each time it opens. The dialog is created with this
     * fragment's event scope, and clicks arrive in onMenuItemClickEvent.
     */
    public void showEditMenu() {
        Job job = jobs.get(retainContext.jobId);
        if (job == null) {
            return;
        }
        MenuDialogFragment.MenuItem[] items = getEditMenuItems(job);
        dialogManager.postOnce(
                MenuDialogFragment.newInstance(retainContext.EVENT_SCOPE,
                        R.string.jobEditorFragment_editMenu_dialogTitle,
                        items),
                "EDIT_MENU"
        );
    }

    /**
     * Array order is the menu order. Each item's last argument is its visibility, and
     * multipleEditOptionsAvailable reads the same array. The job must be non-null, and the
     * add-stop and change-drop items read the last stop, so the job needs at least one stop.
     */
    public MenuDialogFragment.MenuItem[] getEditMenuItems(Job job) {
        return new MenuDialogFragment.MenuItem[]{
                new MenuDialogFragment.MenuItem(
                        MENU_DROP_OFF_EDIT, delegator.getStyledResourceId(R.attr.icon__location_place),
                        R.string.jobEditorFragment_editMenu_updateLineJobDropoff, availability.canUpdateDropOff(job)
                ),
                new MenuDialogFragment.MenuItem(
                        MENU_EDIT_PICKUP_WT, delegator.getStyledResourceId(R.attr.icon__timer),
                        R.string.jobEditorFragment_editMenu_pickupWt, availability.canEditPickupWaitingTime()
                ),
                new MenuDialogFragment.MenuItem(
                        MENU_ADD_EXTRA, delegator.getStyledResourceId(R.attr.icon__add),
                        R.string.jobEditorFragment_editMenu_addExtra, availability.canAddExtra(extraTemplates)
                ),
                new MenuDialogFragment.MenuItem(
                        MENU_REMOVE_EXTRA, delegator.getStyledResourceId(R.attr.icon__remove),
                        R.string.jobEditorFragment_editMenu_removeExtra, availability.canRemoveExtras(job)
                ),
                new MenuDialogFragment.MenuItem(
                        MENU_ADD_PASSENGER, delegator.getStyledResourceId(R.attr.icon__add_passenger),
                        R.string.jobEditorFragment_editMenu_addPassenger, availability.canAddPassengers(job)
                ),
                new MenuDialogFragment.MenuItem(
                        MENU_REMOVE_PASSENGER, delegator.getStyledResourceId(R.attr.icon__remove_passenger),
                        R.string.jobEditorFragment_editMenu_removePassenger, availability.canRemovePassengers(job)
                ),
                new MenuDialogFragment.MenuItem(
                        MENU_ADD_STOP,
                        delegator.getStyledResourceId(R.attr.icon__map),
                        job.getStops().get(job.stops.size() - 1).type != StopType.DROP_OFF
                                && BooleanUtils.isFalse(job.destinationUnknown) ? R.string.jobEditorFragment_editMenu_addDropoff : R.string.jobEditorFragment_editMenu_addStop,
                        availability.canAddStop(job)
                ),
                new MenuDialogFragment.MenuItem(
                        MENU_CHANGE_DROP_STOP,
                        delegator.getStyledResourceId(R.attr.icon__location_place),
                        R.string.jobEditorFragment_editMenu_addDropoff,
                        JobStatus.isPobRelatedStatus(job.status) && availability.isDestinationUnknownDelivery(job) == false && (
                                job.getStops().get(job.stops.size() - 1).type == StopType.DROP_OFF && availability.canAddStop(job) || BooleanUtils.isTrue(job.destinationUnknown)
                        )
                ),
                new MenuDialogFragment.MenuItem(
                        MENU_PAYMENT_TYPE, delegator.getStyledResourceId(R.attr.icon__payment),
                        R.string.jobEditorFragment_editMenu_paymentType, availability.canEditPaymentType(job)
                ),

                new MenuDialogFragment.MenuItem(MENU_CHECK_ETA, delegator.getStyledResourceId(R.attr.icon__eta),
                        R.string.jobEditorFragment_editMenu_checkEta, availability.canCheckEta(job)),
                new MenuDialogFragment.MenuItem(
                        MENU_COMMIT, delegator.getStyledResourceId(R.attr.icon__save),
                        R.string.jobEditorFragment_editMenu_commit, availability.autoCommitAvailable() && BooleanUtils.isTrue(job.modified)
                ),
                new MenuDialogFragment.MenuItem(
                        MENU_RECALCULATE, delegator.getStyledResourceId(R.attr.icon__repeat),
                        R.string.jobEditorFragment_editMenu_recalculate, !availability.autoCommitAvailable() && BooleanUtils.isFalse(job.price.recalculated) && availability.showClientPrice(job)
                ),
                new MenuDialogFragment.MenuItem(
                        MENU_WORKING_HOURS, delegator.getStyledResourceId(R.attr.icon__time),
                        R.string.jobEditorFragment_editMenu_workingHours, availability.canSetWorkingHours(job)
                ),
                new MenuDialogFragment.MenuItem(
                        MENU_NOTE, delegator.getStyledResourceId(R.attr.icon__note),
                        R.string.jobEditorFragment_editMenu_note
                ),
                new MenuDialogFragment.MenuItem(
                        MENU_DISCARD_CHANGES, delegator.getStyledResourceId(R.attr.icon__cancel),
                        R.string.jobEditorFragment_editMenu_discardChanges, availability.canDiscardChanges(job)
                ),
                new MenuDialogFragment.MenuItem(
                        MENU_CHANGE_ACCOUNT, delegator.getStyledResourceId(R.attr.icon__change_account),
                        R.string.jobEditorFragment_editMenu_changeAccount,
                        availability.canChangeAccount(job, getActivity() instanceof BaseEditJobDetailsActivity ? ((BaseEditJobDetailsActivity) getActivity()).getVoucherRequiredAccounts() : null)
                ),
                new MenuDialogFragment.MenuItem(
                        MENU_ATTACH_PHOTO, delegator.getStyledResourceId(R.attr.icon__attach_photo),
                        R.string.jobEditorFragment_editMenu_attachPhoto, availability.canAttachPhoto(job)
                )

        };
    }

    /**
     * True as soon as a second visible item is found, so one visible item or none gives false. The
     * job is fetched without a null check, and getEditMenuItems dereferences it.
     */
    public boolean multipleEditOptionsAvailable() {
        MenuDialogFragment.MenuItem[] items = getEditMenuItems(jobs.get(retainContext.jobId));
        boolean itemSelected = false;
        for (MenuDialogFragment.MenuItem item : items) {
            if (item.isVisible) {
                if (itemSelected) {
                    return true;
                } else {
                    itemSelected = true;
                }
            }
        }
        return false;
    }

    protected void checkEta() {
        logger.v("checkEta()");
        Job job = jobs.get(retainContext.jobId);
        if (job == null) {
            return;
        }
        // The earliest allowed next check is the last check's timestamp plus the threshold in
        // minutes, converted to ms. With a last check at 10:00 and a threshold of 5, any call
        // before 10:05 is refused. Missing preferences read as 0, which disables the wait. The
        // minutes-to-ms product is int arithmetic, exact for thresholds up to 35791 minutes.
        long lastEtaUpdate = prefs.getLong("LAST_ETA_CHECK_TS", 0) + (prefs.getInt("CHECK_ETA_REPEATE_THRESHOLD", 0) * 60 * 1000);
        if (timeProvider.getTimeMillis() < lastEtaUpdate) {
            java.text.DateFormat timeFormat = DateFormat.getTimeFormat(getActivity());
            Date lastEtaUpdateDate = new Date(lastEtaUpdate);

            // The refusal toast shows only the time when the next allowed check is today, and date
            // plus time otherwise.
            String lastEtaUpdateString = DateUtils.isSameDay(timeProvider.getDate(), lastEtaUpdateDate) ?
                    timeFormat.format(lastEtaUpdateDate.getTime()) : DateFormat.getDateFormat(getActivity()).format(lastEtaUpdateDate) + " " + timeFormat.format(lastEtaUpdateDate.getTime());

            uiUtils.showToast(getString(R.string.jobEditorFragment_checkEta_repeatFailedMsg, lastEtaUpdateString), Toast.LENGTH_LONG);
            return;
        }
        dialogManager.post(
                ProgressDialogFragment.newInstance(
                        R.string.jobEditorFragment_checkEta_progressDialog_title,
                        R.string.jobEditorFragment_checkEta_progressDialog_msg
                ),
                "CHECK_ETA_PROGRESS"
        );

        // The job date is captured before the call so the server's answer can be compared with it.
        // An equal date gives the confirmed toast. A different one gives the updated toast and a
        // change event. A null answer gives the failure toast and returns before the timestamp is
        // stored, so the throttle does not start.
        final java.util.Date currentEta = job.jobDate;
        actionExecutor.executeAsync(new CheckEtaAction(retainContext.jobId), new ThrowableCallbackAdapter<RestActionResult<java.util.Date>>() {
            @Override
            public void onComplete(RestActionResult<java.util.Date> result) {
                dialogManager.dismiss("CHECK_ETA_PROGRESS");
                if (delegator.checkRestResult(result)) {
                    if (result.value == null) {
                        uiUtils.showToast(R.string.jobEditorFragment_checkEta_failedMsg, Toast.LENGTH_LONG);
                        return;
                    } else {
                        if (currentEta.equals(result.value)) {
                            uiUtils.showToast(R.string.jobEditorFragment_checkEta_confirmedMsd, Toast.LENGTH_SHORT);
                        } else {
                            uiUtils.showToast(R.string.jobEditorFragment_checkEta_etaUpdatedMsg, Toast.LENGTH_LONG);
                            fireJobChangedEvent(-1);
                        }
                    }
                    // Stored only after a non-null ETA passed checkRestResult, which starts the
                    // repeat threshold window.
                    prefs.edit().putLong("LAST_ETA_CHECK_TS", timeProvider.getTimeMillis()).apply();
                }
            }
        }, "check-eta");
    }

    protected void attachPhoto() {
        Intent intent = new Intent(requireContext(), JobPhotosActivity.class);
        intent.putExtra("JOB_ID", retainContext.jobId);
        startActivityForResult(intent, RCODE_ATTACH_PHOTO);
    }

    public void addPassenger() {
        logger.v("addPassenger()");
        dialogManager.post(
                ProgressDialogFragment.newInstance(
                        R.string.jobEditorFragment_addPassenger_lookupProgressTitle,
                        R.string.jobEditorFragment_addPassenger_lookupProgressMsg
                ),
                "LOOKUP_ACCOUNT_PASSENGERS"
        );

        // Fetches the account's passengers on a new thread; the dialog is dismissed on the main
        // thread whatever the outcome. The lookup dialog opens only while the fragment is added
        // and the REST result passes the delegator's check.
        Observable.fromCallable(new Callable<RestActionResult<Passenger[]>>() {

            @Override
            public RestActionResult<Passenger[]> call() throws Exception {
                Thread.currentThread().setName("lookup-passengers");
                return actionExecutor.execute(new ReceiveAccountPassengersAction(retainContext.jobId, true));
            }

        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RestActionResult<Passenger[]>>() {

                    @Override
                    public void call(RestActionResult<Passenger[]> wsResponse) {
                        dialogManager.dismiss("LOOKUP_ACCOUNT_PASSENGERS");
                        if (isAdded() && delegator.checkRestResult(wsResponse)) {
                            addPassenger(wsResponse.value);
                        }
                    }

                });
    }

    /**
     * The dialog's positive button comes back as LOOKUP_PASSENGERS and lands in the two-argument
     * overload with the passengers and typed name.
     */
    public void addPassenger(Passenger[] availablePassengers) {
        logger.v("addPassenger(availablePassengers: [])");
        dialogManager.show(
                LookupPassengerDialog.newInstance(retainContext.EVENT_SCOPE, retainContext.jobId, availablePassengers),
                "LOOKUP_PASSENGERS"
        );
    }

    /**
     * The typed name is matched case-sensitively against the fetched list. A match is attached to
     * the job and saved at once. Without a match, accounts whose passengers must be in the list
     * reject the name, names over 127 characters are rejected, and otherwise a new passenger goes
     * to the phone prompt.
     */
    public void addPassenger(Passenger[] availablePassengers, String name) {
        logger.v("addPassenger(name: %s)", name);
        if (StringUtils.isBlank(name)) {
            uiUtils.showToast(R.string.jobEditorFragment_addPassenger_lookupDialog_emptyNameMsg, Toast.LENGTH_SHORT);
            return;
        }
        final Job job = jobs.get(retainContext.jobId);
        if (job == null) {
            return;
        }

        for (Passenger passenger : availablePassengers) {
            if (passenger.name != null && passenger.name.equals(name)) {
                passenger.job = job;
                addPassenger(passenger);
                return;
            }
        }

        if (job.account.passengersMustBeInList) {
            uiUtils.showToast(R.string.jobEditorFragment_addPassenger_lookupDialog_passengersMustBeInListMsg, Toast.LENGTH_LONG);
            return;
        }

        if (name.length() > 127) {
            uiUtils.showToast(R.string.jobEditorFragment_addPassenger_lookupDialog_longNameMsg, Toast.LENGTH_LONG);
            return;
        }

        Bundle args = new Bundle();
        Passenger passenger = factory.getPassenger();
        passenger.name = name;
        passenger.type = PassengerType.PASSENGER;
        passenger.job = job;
        // New passengers are numbered from 100 upward: a job with two passengers gives the new one
        // position 102, and a null passenger list gives 100.
        passenger.position = job.passengers != null ? 100 + job.passengers.size() : 100;

        MeetingBoard meetingBoard = (MeetingBoard) factory.getMeetingBoard().genarateId();
        meetingBoard.text = passenger.name;
        passenger.meetingBoard = meetingBoard;
        // The passenger travels inside the prompt's arguments, and the PASSENGER_PHONE_PROMPT
        // handler reads it back after the number is validated.
        args.putSerializable("PASSENGER", passenger);

        dialogManager.show(
                EnterTextDialogFragment.newInstance(retainContext.EVENT_SCOPE, R.string.jobEditorFragment_addPassenger_enterPhoneTitle, getString(R.string.jobEditorFragment_addPassenger_enterPhoneDialog_enterPhoneMsg, name),
                        R.string.jobEditorFragment_addPassenger_enterPhoneOk, R.string.jobEditorFragment_addPassenger_enterPhoneCancel, args),
                "PASSENGER_PHONE_PROMPT"
        );
    }

    /**
     * Saves synchronously on the calling thread, then publishes the change. It is used both for a
     * matched list entry and after phone validation.
     */
    public void addPassenger(Passenger passenger) {
        Preconditions.checkNotNull(passenger);
        logger.v("addPassenger(passenger.name: %s)", passenger.name);

        actionExecutor.execute(new SavePassengerAction(passenger));

        fireJobChangedEvent(-1);
    }

    public void removePassenger() {
        logger.v("removePassenger()");

        Job job = jobs.get(retainContext.jobId);
        if (job == null) {
            return;
        }

        // Collections2.filter gives a live view of the job's passengers filtered by
        // canRemovePassenger. When none qualify, nothing is shown and the driver gets no message.
        Collection<Passenger> availablePassengers = Collections2.filter(
                job.passengers,
                new Predicate<Passenger>() {
                    @Override
                    public boolean apply(Passenger input) {
                        return availability.canRemovePassenger(input);
                    }
                }
        );
        if (availablePassengers.isEmpty()) {
            return;
        }
        dialogManager.show(
                RemovePassengerDialog.newInstance(
                        retainContext.EVENT_SCOPE,
                        availablePassengers.toArray(new Passenger[availablePassengers.size()])
                ),
                "REMOVE_PASSENGER_LIST"
        );
    }

    /**
     * Second step of a two-dialog flow: the list dialog returns here with showConfirm true to ask
     * for confirmation, and the confirmation returns with false to run the removal. The change
     * event is published only when RemovePassengerAction reports true.
     */
    protected void removePassenger(Passenger passenger, boolean showConfirm) {
        Preconditions.checkNotNull(passenger);
        logger.v("removePassenger(passenger.name: %s)", passenger.name);

        if (showConfirm) {
            Bundle args = new Bundle(1);
            args.putSerializable("PASSENGER", passenger);
            dialogManager.show(
                    ConfirmDialogFragment.newInstance(retainContext.EVENT_SCOPE,
                            R.string.jobEditorFragment_removePassenger_confirmTitle, getString(R.string.jobEditorFragment_removePassenger_confirmMsg,
                                    StringUtils.isNotEmpty(passenger.name) ? passenger.name : getString(R.string.jobDetailsFragment_passenger_noName)),
                            R.string.jobEditorFragment_removePassenger_confirmOk, R.string.jobEditorFragment_removePassenger_confirmCancel,
                            args),
                    "REMOVE_PASSENGER_CONFIRM"
            );
        } else {
            if (actionExecutor.execute(new RemovePassengerAction(passenger.id))) {
                fireJobChangedEvent(-1);
            }
        }
    }

    public void stopAndWait() {
        stopsController.stopAndWait(retainContext.jobId, this);
    }

    public void resumeJourney() {
        fireFsmEvent(InstructionType.DRIVER_RESUME_JOURNEY, null);
    }

    @Override
    public void fireFsmEvent(InstructionType type, String details) {
        Instruction instruction = new Instruction();
        instruction.driverId = retainContext.driverId;
        instruction.jobId = retainContext.jobId;
        instruction.type = type;
        instruction.details = details;

        availability.isAvailableRunFsmEvent(instruction, new Callback<Instruction, Availability.RunFsmEventError>() {
            @Override
            public void onComplete(Instruction result) {
                if (fsm.handleEvent(result) == InstructionResult.HANDLED) {
                    fireJobChangedEvent(-1);
                }
            }

            @Override
            public void onError(Availability.RunFsmEventError error) {
                // Errors are ignored once detached. A signature requirement starts signature
                // capture for the passenger in the error data, always tagged as a resume-journey
                // instruction, and every error is also shown as a toast.
                if (!isAdded()) return;
                if (error.code == Availability.RunFsmEventError.Code.NEED_TAKE_SIGNATURE) {
                    Passenger passenger = (Passenger) error.data.getSerializable("PASSENGER");
                    driverDelegator.takeSignature(jobs.get(retainContext.jobId), passenger, RCODE_TAKE_SIGNATURE_FOR_NEXT_INSTRUCTION, InstructionType.DRIVER_RESUME_JOURNEY);
                }
                uiUtils.showToast(error.message, Toast.LENGTH_SHORT);
            }
        });

    }

    public void atDropOff() {
        atDropOff(null);
    }

    /**
     * First sends the driver network status, under the shared commit progress dialog. If that REST
     * result fails the check, the dialog is dismissed and nothing else happens; on success the
     * drop-off step continues.
     */
    public void atDropOff(final Callback<Job, RestError> callback) {
        logger.v("atDropOff()");
        logger.d("there are undelivered tracks. sending...");
        postCommitJobProgressDialog();
        actionExecutor.executeAsync(sendDriverNetworkStatusAction, new ThrowableCallbackAdapter<RestActionResult<Void>>() {

            @Override
            public void onComplete(RestActionResult<Void> result) {
                if (delegator.checkRestResult(result)) {
                    proceedAtDropOff(callback);
                } else {
                    dialogManager.dismiss("COMMIT_PROGRESS");
                }
            }
        });
    }

    /**
     * When the job is not yet AT_DROP_OFF, it runs the at-drop-off FSM action with the current
     * location, and on success restarts atDropOff on the main looper. That second pass sends the
     * status again and, once the status reads AT_DROP_OFF, commits with the same callback.
     */
    protected void proceedAtDropOff(final Callback<Job, RestError> callback) {
        final Job job = jobs.get(retainContext.jobId);
        if (job == null) {
            return;
        }
        if (job.status != JobStatus.AT_DROP_OFF) {
            postCommitJobProgressDialog();
            actionExecutor.execute(new DriverAtDropOffAction(retainContext.driverId, retainContext.jobId, positionProvider.getLocation(), new Callback<Instruction, RestError>() {

                @Override
                public void onComplete(Instruction result) {
                    logger.v("onDropOffInstructionPerformed()");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            atDropOff(callback);

                        }
                    });
                }

                @Override
                public void onError(RestError error) {
                    logger.v("onDropOffInstructionError()");
                    // Network and server errors are wrapped into a RestActionResult so
                    // checkRestResult can report them on the main thread after the progress dialog
                    // closes.
                    final RestActionResult response = error instanceof RestNetworkError ? new RestActionResult((RestNetworkError) error) : new RestActionResult((RestServerError) error);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            dialogManager.dismiss("COMMIT_PROGRESS");
                            delegator.checkRestResult(response);
                        }
                    });
                }
            }));
        } else {
            commit(callback);
        }

    }

    /**
     * Allowed only when no time is left. Otherwise the toast gives the remaining milliseconds as
     * whole minutes plus one: 90,000 ms shows 2 and 59,000 ms shows 1.
     */
    public void cancelOnArrival() {
        long limit = getCOATimeLeft();
        if (limit == 0) {
            cancelOnArrivalDialog();
        } else {
            uiUtils.showToast(getString(R.string.coaTimeLimit_noAvailableMsg, ((int) limit) / 60000 + 1), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Zero means the action may proceed: it is returned for a missing job, for a job whose limit
     * is not positive and when no time is left. noShow shares the same limit.
     */
    protected long getCOATimeLeft() {
        Job job = jobs.get(retainContext.jobId);
        if (job == null) {
            logger.w("no job");
            return 0;
        }

        if (availability.getCoaLimit(job) > 0) {
            long limit = availability.getCoaTimeLeft(job);
            if (limit > 0) {
                return limit;
            }
        }
        return 0;
    }

    protected void cancelOnArrivalDialog() {
        // Cancel reasons are read synchronously. Without any, cancel-on-arrival fires at once with
        // empty text. Otherwise the chosen reason's text is sent from the CONFIRM_COA_JOB handler,
        // or empty text when nothing was checked.
        List<CancelReason> cancelReasons = actionExecutor.execute(new GetCancelReasonsAction());
        if (cancelReasons == null || cancelReasons.isEmpty()) {
            fireCancelOnArrival("");
        } else {
            ListDialogFragment listDialogFragment = ListDialogFragment.newInstance(
                    R.string.mainActivity_coaJob_title,
                    cancelReasons.toArray(new HasName[cancelReasons.size()]),
                    R.string.mainActivity_coaJob_ok,
                    R.string.mainActivity_coaJob_cancel
            );
            listDialogFragment.setEventScope(retainContext.EVENT_SCOPE);
            dialogManager.show(listDialogFragment, "CONFIRM_COA_JOB");
        }
    }

    public void decline() {
        // The reason dialog is used when the driver is not on a next job and either reasons exist
        // or templates are not mandatory. Otherwise a plain confirm with an empty reason is used.
        // Both share the CONFIRM_DECLINE_JOB tag, and the handler picks the follow-on decline type
        // when the driver is on a next job.
        List declineReasons = actionExecutor.execute(new GetDeclineReasonsAction());
        if (!availability.isNextJob(drivers.get(retainContext.driverId))
                && (!ArrayUtils.isEmpty(declineReasons) || !availability.useTemplatesOnlyToDeclineJob())) {
            dialogManager.show(DeclineJobDialogFragment.newInstance(retainContext.EVENT_SCOPE, declineReasons), "CONFIRM_DECLINE_JOB");
        } else {
            Bundle args = new Bundle();
            args.putString("reason", "");
            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(
                    retainContext.EVENT_SCOPE,
                    R.string.mainActivity_declineJob_title,
                    R.string.mainActivity_declineJob_msg,
                    R.string.common_ok,
                    R.string.common_cancel,
                    args
            );
            dialogManager.show(dialog, "CONFIRM_DECLINE_JOB");
        }
    }

    /**
     * Uses the same time limit and minute rounding as cancelOnArrival before offering the no-show
     * confirmation.
     */
    public void noShow() {
        long limit = getCOATimeLeft();
        if (limit == 0) {
            noShowDialog();
        } else {
            uiUtils.showToast(getString(R.string.noShowTimeLimit_noAvailableMsg, ((int) limit) / 60000 + 1), Toast.LENGTH_SHORT);
        }
    }

    protected void noShowDialog() {
        dialogManager.show(
                ConfirmDialogFragment.newInstance(
                        retainContext.EVENT_SCOPE,
                        R.string.mainActivity_noShow_confirmTitle,
                        R.string.mainActivity_noShow_confirmMsg,
                        R.string.mainActivity_noShow_confirmYes, R.string.mainActivity_noShow_confirmNo
                ),
                "NO_SHOW_CONFIRM"
        );
    }

    /**
     * The stop id is put into the dialog data so the STOP_WAITING_TIME handler knows which stop to
     * update.
     */
    public void editStopWaitingTime(Stop stop) {
        StopWaitingTimeDialog dialog = StopWaitingTimeDialog.newInstance(retainContext.EVENT_SCOPE, stop);
        dialog.putData("STOP_ID", stop.id);
        dialogManager.show(dialog, "STOP_WAITING_TIME");
    }

    /**
     * With auto-commit the move is confirmed first, because the stop is passed in the confirm
     * arguments and then moved from the dialog handler. Without auto-commit it moves at once.
     */
    public void onMoveStopUp(Stop stop) {
        if (availability.autoCommitAvailable()) {
            dialogManager.show(createMoveStopConfirmDialog(stop), "MOVE_STOP_UP_CONFIRM");
        } else {
            moveStopUp(stop);
        }
    }

    public void onMoveStopDown(Stop stop) {
        if (availability.autoCommitAvailable()) {
            dialogManager.show(createMoveStopConfirmDialog(stop), "MOVE_STOP_DOWN_CONFIRM");
        } else {
            moveStopDown(stop);
        }
    }

    public void moveStopUp(Stop stop) {
        moveStop(stop, -1);
    }

    public void moveStopDown(Stop stop) {
        moveStop(stop, 1);
    }

    protected ConfirmDialogFragment createMoveStopConfirmDialog(Stop stop) {
        Bundle args = new Bundle();
        args.putSerializable("STOP", stop);
        return ConfirmDialogFragment.newInstance(retainContext.EVENT_SCOPE,
                R.string.jobEditorFragment_moveStop_confirmTitle, R.string.jobEditorFragment_moveStop_confirmMsg,
                R.string.jobEditorFragment_moveStop_confirmOk, R.string.jobEditorFragment_moveStop_confirmCancel,
                args);
    }

    /**
     * Finds the stop by equals in a copy of the existing stops and swaps it with the stop at index
     * plus positions. Moving the first stop up or the last one down throws
     * IndexOutOfBoundsException from get; the null test covers only a null entry.
     */
    public void moveStop(Stop stop, int positions) {
        Job job = jobs.get(retainContext.jobId);
        if (job == null) {
            return;
        }

        List<Stop> stops = new ArrayList<>(job.getExistingStops());
        int index = stops.indexOf(stop);
        if (index == -1) {
            throw new IllegalArgumentException("stop is not in the list");
        }

        Stop neighbour = stops.get(index + positions);
        if (neighbour == null) {
            throw new IllegalArgumentException("can't move stop to " + positions + " positions");
        }

        actionExecutor.execute(new ChangeStopsOrderAction(retainContext.jobId, stop, neighbour));
        fireJobChangedEvent(-1);
    }

    /**
     * Only asks for confirmation. Deletion happens in the STOP_REMOVE_CONFIRM handler, using the
     * stop id carried in the arguments.
     */
    public void removeStop(Stop stop) {
        Bundle args = new Bundle();
        args.putSerializable("STOP_ID", stop.id);
        dialogManager.show(
                ConfirmDialogFragment.newInstance(
                        retainContext.EVENT_SCOPE,
                        R.string.jobEditorFragment_editStopMenu_confirmTitle, R.string.jobEditorFragment_editStopMenu_confirmMsg,
                        R.string.jobEditorFragment_editStopMenu_confirmOk, R.string.jobEditorFragment_editStopMenu_confirmCancel,
                        args
                ),
                "STOP_REMOVE_CONFIRM"
        );
    }

    public void editPaymentType() {
        Job job = jobs.get(retainContext.jobId);
        if (job == null) {
            return;
        }
        // Offered types depend on the account and the job's current status.
        PaymentType[] types = job.account.getAvailablePaymentTypes(job.status).toArray(new PaymentType[0]);

        BaseDialogFragment dialogFragment = null;
        // With no payment types or one, a single-choice list preselects the current type by code.
        // With several split types, the split dialog is used instead. Both report under
        // EDIT_PAYMENT_TYPE, where positive applies the checked type and negative puts the
        // passenger back on board.
        if (CollectionUtils.isEmpty(job.price.paymentTypes) || job.price.paymentTypes.size() == 1) {
            PaymentType currentType = job.price.getPaymentType();
            // preselect the current payment type, the first one if it is not available
            int selection = 0;
            for (int i = 0; i < types.length; i++) {
                if (currentType.code.equals(types[i].code)) {
                    selection = i;
                    break;
                }
            }
            dialogFragment = PaymentTypeListDialogFragment.newInstance(
                    R.string.jobEditorFragment_editPaymentType_dialogTitle,
                    selection,
                    types,
                    R.string.jobEditorFragment_editPaymentType_dialogOk, R.string.jobEditorFragment_editPaymentType_dialogCancel, job.haveReferences
            );
        } else {
            dialogFragment = SplittedPaymentTypesDialog.newInstance(
                    R.string.jobEditorFragment_chooseAdditionalPaymentTitle,
                    R.string.jobEditorFragment_editPaymentType_dialogOk,
                    R.string.jobEditorFragment_editPaymentType_dialogCancel,
                    types,
                    job
            );
        }
        dialogFragment.setEventScope(retainContext.EVENT_SCOPE);
        dialogManager.post(
                dialogFragment,
                "EDIT_PAYMENT_TYPE"
        );
    }

    public void getDropOffStop() {
        stopsController.getDropOffStop(retainContext.jobId, this);
    }

    public void editStop(Stop stop) {
        stopsController.editStop(retainContext.jobId, stop, this);
    }

    /**
     * A null extra makes the dialog create a new one; editExtra passes an existing one. Both
     * return under EDIT_EXTRA and are saved by SaveExtraAction.
     */
    public void addExtra() {
        Job job = jobs.get(retainContext.jobId);
        if (job == null) {
            return;
        }
        dialogManager.show(
                factory.getEditExtraDialog(extraTemplates, retainContext.EVENT_SCOPE, null, job.price.currency),
                "EDIT_EXTRA"
        );
    }

    public void editExtra(Extra extra) {
        Job job = jobs.get(retainContext.jobId);
        if (job == null) {
            return;
        }
        dialogManager.show(
                factory.getEditExtraDialog(extraTemplates, retainContext.EVENT_SCOPE, extra, job.price.currency),
                "EDIT_EXTRA"
        );
    }

    /**
     * Shows the job's extras from its price. A pick returns under REMOVE_EXTRAS with the extra and
     * currency, which leads to the per-extra confirmation below.
     */
    public void removeExtras() {
        Job job = jobs.get(retainContext.jobId);
        if (job == null) {
            return;
        }
        dialogManager.show(RemoveExtrasDialog.newInstance(retainContext.EVENT_SCOPE, job.price), "REMOVE_EXTRAS");
    }

    /**
     * The confirmation text shows the amount formatted in the job currency and the template name,
     * fetched synchronously by the extra's template id. Confirming returns under REMOVE_EXTRA.
     */
    public void removeExtra(Extra extra, String currency) {
        Bundle args = new Bundle(1);
        args.putSerializable("EXTRA", extra);
        String dialogMsg = getString(
                R.string.jobEditorFragment_removeExtra_dialogMsg,
                PriceUtils.getFormattedPrice(currency, extra.amount),
                actionExecutor.execute(new GetExtraTemplateAction(extra.jobExtraTemplate)).name
        );
        dialogManager.show(
                ConfirmDialogFragment.newInstance(
                        retainContext.EVENT_SCOPE,
                        R.string.jobEditorFragment_removeExtra_dialogTitle, dialogMsg,
                        R.string.jobEditorFragment_removeExtra_dialogOk, R.string.jobEditorFragment_removeExtra_dialogCancel,
                        args
                ),
                "REMOVE_EXTRA"
        );
    }

    /**
     * Shows only a short fixed toast; no price changes here.
     */
    public void editManualPrice() {
        uiUtils.showToast("soon", Toast.LENGTH_SHORT);
    }

    /**
     * The chosen time comes back under AS_DIRECTED_TIME as asDirectedTime and is saved with
     * SetWorkingHoursAction.
     */
    public void editWorkingHours() {
        dialogManager.show(
                AsDirectedTimeDialog.newInstance(retainContext.EVENT_SCOPE, retainContext.jobId),
                "AS_DIRECTED_TIME"
        );
    }

    public void editNote() {
        Job job = jobs.get(retainContext.jobId);
        if (job == null) {
            return;
        }
        // The note field is prefilled with the current note, or empty when the note is null; the
        // edited text returns under EDIT_NOTE as TEXT.
        dialogManager.show(
                EnterTextDialogFragment.newInstance(retainContext.EVENT_SCOPE, R.string.jobEditorFragment_editNote_dialogTitle, "",
                        R.string.jobEditorFragment_editNote_dialogOk, R.string.jobEditorFragment_editNote_dialogCancel,
                        Optional.fromNullable(job.note).or("")),
                "EDIT_NOTE"
        );
    }

    public void discardChanges() {
        dialogManager.show(
                ProgressDialogFragment.newInstance(R.string.jobEditorFragment_discardChanges_progressDialogTitle, R.string.jobEditorFragment_discardChanges_progressDialogMsg),
                "DISCARD_CHANGES_PROGRESS"
        );
        // Runs the updated-job-details FSM action on a new thread with an instruction carrying
        // only the ids. An UNHANDLED result maps to null, which the main thread reports as a
        // network problem, and the change event is published even when the fragment is detached.
        Observable.fromCallable(new Callable<Job>() {

            @Override
            public Job call() {
                Thread.currentThread().setName("discard-changes");
                UpdatedJobDetailsAction action = new UpdatedJobDetailsAction();
                Instruction instruction = new Instruction();
                instruction.driverId = retainContext.driverId;
                instruction.jobId = retainContext.jobId;
                action.setEvent(instruction);
                InstructionResult instructionResult = actionExecutor.execute(action);
                return instructionResult == InstructionResult.UNHANDLED ? null : jobs.get(retainContext.jobId);
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Job>() {

                    @Override
                    public void call(Job job) {
                        logger.v("onDiscardChangesPostExecute()");

                        if (isAdded()) {
                            // The progress dialog was opened with show, so it is found by its tag
                            // in the activity's fragment manager and dismissed directly.
                            FragmentManager fm = getActivity().getSupportFragmentManager();
                            ((DialogFragment) fm.findFragmentByTag("DISCARD_CHANGES_PROGRESS")).dismiss();
                            if (job == null) {
                                uiUtils.showToast(R.string.networkProblems, Toast.LENGTH_LONG);
                            }
                        }
                        fireJobChangedEvent(-1);
                    }
                });
    }

    /**
     * The commit flag rides along as TYPE. The dialog's negative button is the try-again action,
     * and the SHOW_MANUAL_PRICE handler reruns commit when TYPE is true and recalculate when it is
     * false.
     */
    public void showManualPriceMsgDialog(boolean commit) {
        Bundle args = new Bundle(1);
        args.putBoolean("TYPE", commit);
        dialogManager.postOnce(
                ConfirmDialogFragment.newInstance(retainContext.EVENT_SCOPE,
                        R.string.jobEditorFragment_recalculate_failedDialogTitle, R.string.jobEditorFragment_recalculate_failedDialogMsg,
                        R.string.dialogMessageOkButton, R.string.jobEditorFragment_recalculate_failedDialog_tryAgain, R.drawable.icon_notification_warning,
                        args
                ),
                "SHOW_MANUAL_PRICE"
        );
    }

    public void commit() {
        commit(null);
    }

    /**
     * Skips when detached, when the job is missing, or while a previous commit subscription is
     * still live. The static field makes that guard hold across every instance.
     */
    public void commit(final Callback<Job, RestError> callback) {
        if (!isAdded()) {
            return;
        }
        final Job job = jobs.get(retainContext.jobId);
        if (job == null) {
            return;
        }
        if (commitSubscription != null && !commitSubscription.isUnsubscribed()) {
            logger.v("commit async task is already running");
            return;
        }
        postCommitJobProgressDialog();

        commitSubscription = Observable.fromCallable(new Callable<CommitResultContext>() {

            @Override
            public CommitResultContext call() {
                Thread.currentThread().setName("job-commiter");
                SyncJobAction syncJobAction = factory.getSyncJobAction(retainContext.jobId, true);
                // The total is captured before syncing so the result handler can tell whether the
                // server changed the price.
                return new CommitResultContext(job.price.totalPrice, actionExecutor.execute(syncJobAction));
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommitResultContext>() {

                    @Override
                    public void call(CommitResultContext response) {
                        logger.v("onCommitPostExecute()");
                        dialogManager.dismiss("COMMIT_PROGRESS");
                        // A failed sync reports to the callback and opens the retry dialog. A
                        // successful sync with no job returns quietly, skipping the change event.
                        // Otherwise the new-price toast shows when the client price is visible and
                        // the total moved, else the success toast. The callback receives the
                        // locally stored job.
                        if (isAdded()) {
                            if (!response.response.isSuccessful()) {
                                if (callback != null)
                                    callback.onError(response.response.getError());
                                showManualPriceMsgDialog(true);
                                return;
                            }
                            if (response.response.value == null) {
                                return;
                            }
                            Job currentJob = jobs.get(retainContext.jobId);
                            if (availability.showClientPrice(currentJob) && response.response.value.price != null &&
                                    response.oldPrice != response.response.value.price.totalPrice.doubleValue()) {
                                uiUtils.showToast(R.string.jobEditorFragment_recalculate_newPriceMsg, Toast.LENGTH_SHORT);
                            } else {
                                uiUtils.showToast(R.string.jobEditorFragment_commit_successMsg, Toast.LENGTH_SHORT);
                            }
                            if (callback != null)
                                callback.onComplete(currentJob);
                        }
                        fireJobChangedEvent(-1);
                    }
                });
    }

    /**
     * Every flow that shows it (commit, at-drop-off and account sync) dismisses it by the same
     * COMMIT_PROGRESS tag.
     */
    protected void postCommitJobProgressDialog() {
        dialogManager.postOnce(
                ProgressDialogFragment.newInstance(R.string.jobEditorFragment_commit_progressDialogTitle, R.string.jobEditorFragment_commit_progressDialogMsg),
                "COMMIT_PROGRESS"
        );
    }

    /**
     * Static, so commit runs are serialised across instances. Once the observable completes the
     * subscription reports unsubscribed, which lets the next commit start.
     */
    protected static Subscription commitSubscription = null;

    /**
     * Pairs the pre-commit total with the sync result so the handler can compare old and new
     * totals.
     */
    public static class CommitResultContext {

        public final double oldPrice;
        public final RestActionResult<Job> response;

        public CommitResultContext(double oldPrice, RestActionResult<Job> response) {
            this.oldPrice = oldPrice;
            this.response = response;
        }
    }

    /**
     * Same guard pattern as commit, using its own static subscription and calling SyncJobAction
     * with price-estimation flags. A failure opens the retry dialog with TYPE false. Success
     * publishes a change only when the total moved: 20.0 to 22.5 publishes, with a toast when the
     * client price is shown, while 20.0 to 20.0 does nothing.
     */
    public void recalculate() {
        if (!isAdded()) {
            return;
        }
        final Job job = jobs.get(retainContext.jobId);
        if (job == null) {
            return;
        }
        if (recalculateSubscription != null && !recalculateSubscription.isUnsubscribed()) {
            logger.v("recalculate async task is already running");
            return;
        }
        dialogManager.post(
                ProgressDialogFragment.newInstance(R.string.jobEditorFragment_recalculate_progressDialogTitle, R.string.jobEditorFragment_recalculate_progressDialogMsg),
                "RECALCULATE_PROGRESS"
        );

        recalculateSubscription = Observable.fromCallable(new Callable<RecalculationContext>() {

            @Override
            public RecalculationContext call() {
                Thread.currentThread().setName("job-recalculator");
                SyncJobAction syncJobAction = factory.getSyncJobAction(job.id, false, true, true);
                return new RecalculationContext(job.price.totalPrice, actionExecutor.execute(syncJobAction));
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RecalculationContext>() {

                    @Override
                    public void call(RecalculationContext response) {
                        logger.v("onRecalculatePostExecute()");
                        dialogManager.dismiss("RECALCULATE_PROGRESS");
                        if (!isAdded()) {
                            return;
                        }
                        if (!response.response.isSuccessful()) {
                            showManualPriceMsgDialog(false);
                            return;
                        }
                        Job job = jobs.get(retainContext.jobId);
                        if (response.response.value != null && response.response.value.price != null
                                && response.oldPrice != response.response.value.price.totalPrice.doubleValue()) {
                            if (availability.showClientPrice(job)) {
                                uiUtils.showToast(R.string.jobEditorFragment_recalculate_newPriceMsg, Toast.LENGTH_SHORT);
                            }
                            fireJobChangedEvent(-1);
                        }
                    }
                });
    }

    protected static Subscription recalculateSubscription = null;

    /**
     * Holds the same pair as CommitResultContext for recalculation and for the account and service
     * sync.
     */
    private static class RecalculationContext {
        private double oldPrice;
        private RestActionResult<Job> response;

        private RecalculationContext(double oldPrice, RestActionResult<Job> response) {
            this.oldPrice = oldPrice;
            this.response = response;
        }
    }

    public void updateLineJobDropoff(int flag) {
        this.updateLineJobDropoff(null, flag);
    }

    /**
     * Throws when detached. Otherwise it waits for a position from the delegator: no location
     * shows a toast and puts the passenger back on board, and a location goes to the
     * coordinate-based update below.
     */
    private void updateLineJobDropoff(final Address address, final int flag) {
        if (!isAdded()) {
            throw new IllegalStateException("fragment is detached");
        }
        logger.d("start update drop off");
        delegator.getPosition(new PositionService.WaitPositionCallback() {

            @Override
            public void received(Location location) {
                logger.d("connected to position service");
                if (location == null) {
                    logger.d("no position");
                    uiUtils.showToast(R.string.jobEditorFragment_updateLineJobDropoff_noPositionMsg, Toast.LENGTH_LONG);
                    backPassengerOnBoard();
                } else {
                    logger.d("position received");
                    JobEditorFragment.this.updateLineJobDropoff(LocationPoint.fromLocation(location), address, flag);
                }
            }
        }, false);
    }

    /**
     * Sends the location and optional address on a new thread and asks for full job details. When
     * the result fails the delegator's check, only its message shows. A null value shows the
     * server error and puts the passenger back on board. Otherwise it compares the stored total
     * with the snapshot taken before the call.
     */
    public void updateLineJobDropoff(final LocationPoint locationPoint, final Address address, final int flag) {
        final Job fJob = jobs.get(retainContext.jobId);
        if (fJob == null) {
            return;
        }
        dialogManager.post(
                ProgressDialogFragment.newInstance(R.string.jobEditorFragment_updateLineJobDropoff_progressDialogTitle, R.string.jobEditorFragment_updateLineJobDropoff_progressDialogMsg),
                "UPDATE_LINE_JOB_DROPOFF_PROGRESS"
        );
        Observable.fromCallable(new Callable<RestActionResult<UpdateLineJobDropoffResponse>>() {

            @Override
            public RestActionResult<UpdateLineJobDropoffResponse> call() {
                Thread.currentThread().setName("line-job-dropoff-updater");
                return actionExecutor.execute(factory.getUpdateLineJobDropoffAction(fJob.id, locationPoint,
                        address, true));
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RestActionResult<UpdateLineJobDropoffResponse>>() {

                    @Override
                    public void call(RestActionResult<UpdateLineJobDropoffResponse> response) {
                        logger.v("onUpdateLineJobDropoffPostExecute()");

                        dialogManager.dismiss("UPDATE_LINE_JOB_DROPOFF_PROGRESS");

                        if (isAdded()) {
                            if (!delegator.checkRestResult(response,
                                    R.string.jobEditorFragment_updateLineJobDropoff_networkProblems,
                                    R.string.jobEditorFragment_updateLineJobDropoff_serverError
                            )) {
                            } else if (response.value == null) {
                                uiUtils.showToast(R.string.jobEditorFragment_updateLineJobDropoff_serverError, Toast.LENGTH_LONG);
                                backPassengerOnBoard();
                                return;
                            } else {
                                Job currentJob = jobs.get(retainContext.jobId);
                                if (currentJob.price.totalPrice.doubleValue() != fJob.price.totalPrice.doubleValue()) {
                                    uiUtils.showToast(R.string.jobEditorFragment_updateLineJobDropoff_newPriceMsg, Toast.LENGTH_LONG);
                                }
                            }
                        }

                        // Publishes the change with the caller's flag whenever the REST call
                        // succeeded, even if the fragment was detached meanwhile.
                        if (response.isSuccessful()) {
                            fireJobChangedEvent(flag);
                        }
                    }
                });
    }

    /**
     * The entered amount and job id come back through ENTER_METER_PRICE events.
     */
    public void takeMeterPrice(Job job) {
        logger.v("takeMeterPrice()");
        dialogManager.post(MeterPriceDialog.create(retainContext.EVENT_SCOPE, job), "ENTER_METER_PRICE");
    }

    void onMenuItemClickEvent(MenuDialogFragment.OnMenuItemClickEvent event) {
        logger.v("onMenuItemClickEvent()");
        daLogger.v("'job editorFragment' fragment. menu dialog item click. menu item id = " + event.getId());
        switch (event.getId()) {
            case MENU_DROP_OFF_EDIT:
                updateLineJobDropoff(PROGRESS_FRAGMENT_JOB_EDITOR);
                break;
            case MENU_EDIT_PICKUP_WT:
                // The first existing stop is treated as the pickup. The job is taken from the
                // cache without a null check.
                Job job = jobs.cached(retainContext.jobId);
                Stop pickup = job.getExistingStops().iterator().next();
                editStopWaitingTime(pickup);
                break;
            case MENU_ADD_EXTRA:
                addExtra();
                break;
            case MENU_REMOVE_EXTRA:
                removeExtras();
                break;
            case MENU_ADD_STOP:
                stopsController.addStop(retainContext.jobId, this);
                break;
            case MENU_MANUAL_PRICE:
                editManualPrice();
                break;
            case MENU_RECALCULATE:
                recalculate();
                break;
            case MENU_WORKING_HOURS:
                editWorkingHours();
                break;
            case MENU_NOTE:
                editNote();
                break;
            case MENU_DISCARD_CHANGES:
                dialogManager.show(
                        ConfirmDialogFragment.newInstance(retainContext.EVENT_SCOPE,
                                R.string.jobEditorFragment_discardChanges_confirmDialogTitle, R.string.jobEditorFragment_discardChanges_confirmDialogMsg,
                                R.string.jobEditorFragment_discardChanges_confirmDialogOk, R.string.jobEditorFragment_discardChanges_confirmDialogCancel
                        ),
                        "DISCARD_CHANGES"
                );
                break;
            case MENU_PAYMENT_TYPE:
                editPaymentType();
                break;
            case MENU_COMMIT:
                commit();
                break;
            case MENU_ADD_PASSENGER:
                addPassenger();
                break;
            case MENU_REMOVE_PASSENGER:
                removePassenger();
                break;
            case MENU_CHECK_ETA:
                checkEta();
                break;
            case MENU_CHANGE_DROP_STOP:
                stopsController.changeDropStop(retainContext.jobId, this);
                break;
            case MENU_CHANGE_ACCOUNT:
                // Choosing an account first requires a camera; without one, only an explanatory
                // message is shown.
                if (availability.cameraAvailable()) {
                    dialogManager.show(
                            LineJobSelectAccountDialogFragment.newInstance(
                                    getActivity() instanceof BaseEditJobDetailsActivity ? ((BaseEditJobDetailsActivity) getActivity()).getVoucherRequiredAccounts() : null, retainContext.EVENT_SCOPE),
                            "SELECT_ACCOUNT_FOR_LINE_JOB");
                } else {
                    dialogManager.post(
                            MessageDialogFragment.newInstance(
                                    R.string.jobEditorFragment_selectAccount_cameraUnavailableTitle,
                                    R.string.jobEditorFragment_selectAccount_cameraUnavailableMsg
                            ),
                            "CAMERA_UNAVAILABLE"
                    );
                }
                break;
            case MENU_ATTACH_PHOTO:
                attachPhoto();
                break;
        }
    }

    @Override
    public void startActivityForResult(Intent intent) {
        startActivityForResult(intent, 0);
    }

    /**
     * Dispatches dialog events by tag and event type. Some branches return early while others fall
     * through, and the tags are distinct, so at most one branch does work per event.
     */
    void onDialogEvent(final BaseDialogFragment.DialogEvent event) {
        logger.v("onDialogEvent()");
        daLogger.v("'job editorFragment' fragment. dialog event. dialog tag = " + event.topic() + ", event type = " + event.getType());

        if ("ENTER_METER_PRICE".equals(event.topic())) {
            // The meter price field gets the keyboard when the dialog is created. Positive sends
            // the amount for the job id stored in the dialog, not the retained one, and negative
            // puts the passenger back on board.
            if (event.getType() == DialogEventType.CREATED) {
                EditText meterPriceInput = (EditText) event.getDialog().findViewById(R.id.jobFinisherFragment_meterPriceEditText);
                delegator.showKeyboard(meterPriceInput);
            } else if (event.getType() == DialogEventType.POSITIVE_BUTTON) {
                final UUID jobId = (UUID) event.getData().getSerializable("JOB_ID");
                final double amount = event.getData().getDouble("AMOUNT");
                Job job = jobs.get(jobId);
                if (job == null) {
                    logger.w("can't enter meter price, job is null");
                    return;
                }
                dialogManager.post(
                        ProgressDialogFragment.newInstance(R.string.jobEditorFragment_meterPriceProgressDialog_title, R.string.jobEditorFragment_meterPriceProgressDialog_msg),
                        "METER_PRICE_PROGRESS"
                );
                actionExecutor.executeAsync(new SetMeterPriceAction(jobId, amount), new ThrowableCallbackAdapter<RestActionResult<Job>>() {

                    @Override
                    public void onComplete(RestActionResult<Job> result) {
                        dialogManager.dismiss("METER_PRICE_PROGRESS");
                        if (isAdded() && delegator.checkRestResult(result)) {
                            uiUtils.showToast(R.string.jobEditorFragment_meterPriceDialog_priceUpdatedToast, Toast.LENGTH_LONG);
                            fireJobChangedEvent(-1);
                        }
                    }
                });
            } else if (event.getType() == DialogEventType.NEGATIVE_BUTTON) {
                backPassengerOnBoard();
            }
            return;
        }

        if (event.getType() == DialogEventType.POSITIVE_BUTTON && event.topic().equals("CONFIRM_COA_JOB")) {
            CancelReason selectedItem = (CancelReason) event.getData().getSerializable("CHECKED_ITEM_LIST_DIALOG");
            fireCancelOnArrival(selectedItem != null ? selectedItem.text : "");
        } else if (event.getType() == DialogEventType.POSITIVE_BUTTON && event.topic().equals("CONFIRM_DECLINE_JOB")) {
            // The decline type is decided when the decline is confirmed: a driver on a next job
            // sends the follow-on decline, otherwise the plain decline, with the reason from the
            // dialog data.
            InstructionType instructionType = InstructionType.DRIVER_DECLINE_JOB;
            Driver driver = drivers.get(retainContext.driverId);
            if (availability.isNextJob(driver)) {
                instructionType = InstructionType.DRIVER_DECLINE_FOLLOW_ON_JOB;
            }
            fireFsmEvent(instructionType, event.getData().getString("reason"));
        } else if (event.getType() == DialogEventType.POSITIVE_BUTTON && event.topic().equals("NO_SHOW_CONFIRM")) {
            dialogManager.show(
                    ProgressDialogFragment.newInstance(getString(R.string.mainActivity_noShow_progressHeader),
                            getString(R.string.mainActivity_noShow_progressMsg)),
                    "NO_SHOW_PROGRESS"
            );
            // The no-show issue is raised asynchronously. true means it was raised now and false
            // that one already existed, and each gets its own toast.
            Job job = jobs.get(retainContext.jobId);
            actionExecutor.executeAsync(
                    new RaiseNoShowIssueAction(job),
                    new ThrowableCallbackAdapter<RestActionResult<Boolean>>() {

                        @Override
                        public void onComplete(RestActionResult<Boolean> result) {
                            dialogManager.dismiss("NO_SHOW_PROGRESS");
                            if (isAdded() && delegator.checkRestResult(result)) {
                                if (result.value) {
                                    uiUtils.showToast(R.string.mainActivity_noShow_okStatus, Toast.LENGTH_LONG);
                                } else {
                                    uiUtils.showToast(R.string.mainActivity_noShow_alreadyExistsStatus, Toast.LENGTH_LONG);
                                }
                            }
                        }
                    }
            );
        }
        if (event.getType() == DialogEventType.NEGATIVE_BUTTON && "SHOW_MANUAL_PRICE".equals(event.topic())) {
            boolean commit = event.getData().getBoolean("TYPE");
            if (commit) {
                commit();
            } else {
                recalculate();
            }
        }

        if ("EDIT_PAYMENT_TYPE".equals(event.topic())) {
            if (event.getType() == DialogEventType.POSITIVE_BUTTON) {
                PaymentType paymentType = (PaymentType) event.getData().getSerializable("CHECKED_ITEM_LIST_DIALOG");
                changePaymentType(paymentType);
            } else if (event.getType() == DialogEventType.NEGATIVE_BUTTON) {
                backPassengerOnBoard();
            }
            return;
        }

        if ("AS_DIRECTED_TIME".equals(event.topic()) && event.getType() == DialogEventType.POSITIVE_BUTTON) {
            Date time = (Date) event.getData().get("asDirectedTime");
            actionExecutor.execute(new SetWorkingHoursAction(retainContext.jobId, time));
            fireJobChangedEvent(-1);
            return;
        }

        if ("STOP_WAITING_TIME".equals(event.topic()) && event.getType() == DialogEventType.POSITIVE_BUTTON) {
            UUID stopId = (UUID) event.getData().getSerializable("STOP_ID");
            int waitingTime = event.getData().getInt("waitingTime");
            actionExecutor.execute(new SetStopWaitingTimeAction(retainContext.jobId, stopId, waitingTime));
            fireJobChangedEvent(-1);
            return;
        }

        if ("EDIT_EXTRA".equals(event.topic()) && event.getType() == DialogEventType.POSITIVE_BUTTON) {
            Extra extra = (Extra) event.getData().get("extra");
            actionExecutor.execute(new SaveExtraAction(retainContext.jobId, extra));
            fireJobChangedEvent(-1);
            return;
        }

        if ("REMOVE_EXTRAS".equals(event.topic()) && event.getType() == DialogEventType.POSITIVE_BUTTON) {
            removeExtra((Extra) event.getData().get("EXTRA"), event.getData().getString("CURRENCY"));
            return;
        }

        if ("REMOVE_EXTRA".equals(event.topic()) && event.getType() == DialogEventType.POSITIVE_BUTTON) {
            Extra extra = (Extra) event.getData().get("EXTRA");
            actionExecutor.execute(new RemoveExtraAction(retainContext.jobId, extra.id));
            fireJobChangedEvent(-1);
            return;
        }

        if ("STOP_REMOVE_CONFIRM".equals(event.topic()) && event.getType() == DialogEventType.POSITIVE_BUTTON) {
            UUID stopId = (UUID) event.getData().getSerializable("STOP_ID");

            // A true result is taken, per the log line, as the deleted stop having held a
            // stop-and-wait timer. Resume-journey then goes straight to the FSM without the
            // availability check fireFsmEvent makes, and the change is published either way.
            if (actionExecutor.execute(new DeleteJobStopAction(retainContext.jobId, stopId))) {
                logger.w("stop with stopAndWait timer deleted. resume journey...");
                Instruction instruction = new Instruction();
                instruction.driverId = retainContext.driverId;
                instruction.jobId = retainContext.jobId;
                instruction.type = InstructionType.DRIVER_RESUME_JOURNEY;
                fsm.handleEvent(instruction);
            }
            fireJobChangedEvent(-1);
        }

        if ("EDIT_NOTE".equals(event.topic()) && event.getType() == DialogEventType.POSITIVE_BUTTON) {
            actionExecutor.execute(new SetNoteAction(retainContext.jobId, event.getData().getString("TEXT")));
            fireJobChangedEvent(-1);
            return;
        }

        if ("DISCARD_CHANGES".equals(event.topic()) && event.getType() == DialogEventType.POSITIVE_BUTTON) {
            discardChanges();
            return;
        }

        if ("LOOKUP_PASSENGERS".equals(event.topic()) && event.getType() == DialogEventType.POSITIVE_BUTTON) {
            addPassenger((Passenger[]) event.getData().getSerializable("PASSENGERS"), event.getData().getString("NAME"));
            return;
        }

        if ("REMOVE_PASSENGER_LIST".equals(event.topic()) && event.getType() == DialogEventType.POSITIVE_BUTTON) {
            removePassenger((Passenger) event.getData().get("PASSENGER"), true);
            return;
        }

        if ("REMOVE_PASSENGER_CONFIRM".equals(event.topic()) && event.getType() == DialogEventType.POSITIVE_BUTTON) {
            removePassenger((Passenger) event.getData().get("PASSENGER"), false);
        }

        // A positive answer rejects blank numbers and numbers over 20 characters, then validates
        // on a new thread. An empty validated value re-opens the prompt prefilled with the typed
        // number and the same arguments, so the passenger is carried forward again.
        if ("PASSENGER_PHONE_PROMPT".equals(event.topic())) {
            if (event.getType() == DialogEventType.POSITIVE_BUTTON) {
                final String number = event.getData().getString("TEXT");
                if (StringUtils.isBlank(number)) {
                    uiUtils.showToast(R.string.jobEditorFragment_addPassenger_enterPhoneDialog_emptyPhoneMsg, Toast.LENGTH_LONG);
                    return;
                }
                if (number.length() > 20) {
                    uiUtils.showToast(R.string.jobEditorFragment_addPassenger_lookupDialog_longPhoneMsg, Toast.LENGTH_LONG);
                    return;
                }
                dialogManager.post(
                        ProgressDialogFragment.newInstance(
                                R.string.jobEditorFragment_addPassenger_enterPhoneDialog_progressDialogTitle,
                                R.string.jobEditorFragment_addPassenger_enterPhoneDialog_progressDialogMsg
                        ),
                        "VALIDATE_NUMBER_PROGRESS"
                );
                Observable.fromCallable(new Callable<RestActionResult<String>>() {
                    @Override
                    public RestActionResult<String> call() {
                        Thread.currentThread().setName("number-validator");
                        return actionExecutor.execute(new ValidateNumberAction(number));
                    }
                })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<RestActionResult<String>>() {
                            @Override
                            public void call(RestActionResult<String> restActionResult) {
                                logger.v("onValidateNumberPostExecute()");

                                dialogManager.dismiss("VALIDATE_NUMBER_PROGRESS");
                                Passenger passenger = (Passenger) event.getData().getSerializable("PASSENGER");

                                if (isAdded()) {
                                    if (!delegator.checkRestResult(restActionResult)) {
                                        return;
                                    } else if (StringUtils.isEmpty(restActionResult.value)) {
                                        uiUtils.showToast(R.string.jobEditorFragment_addPassenger_enterPhoneDialog_invalidNumber, Toast.LENGTH_LONG);
                                        dialogManager.show(EnterTextDialogFragment.newInstance(retainContext.EVENT_SCOPE, getString(R.string.jobEditorFragment_addPassenger_enterPhoneTitle), getString(R.string.jobEditorFragment_addPassenger_enterPhoneDialog_enterPhoneMsg, passenger.name),
                                                getString(R.string.jobEditorFragment_addPassenger_enterPhoneOk), getString(R.string.jobEditorFragment_addPassenger_enterPhoneCancel), number, event.getData()),
                                                "PASSENGER_PHONE_PROMPT"
                                        );
                                        return;
                                    }
                                }
                                // Guards the detached case too: even with no UI, a successful
                                // non-empty validation still stores the returned number on the
                                // passenger and saves it.
                                if (!restActionResult.isSuccessful() || StringUtils.isEmpty(restActionResult.value)) {
                                    return;
                                }
                                passenger.phone = restActionResult.value;
                                addPassenger(passenger);
                            }
                        });
            }
            // On creation the prompt's text field is switched to phone input.
            if (event.getType() == DialogEventType.CREATED) {
                EditText editText = (EditText) ((AlertDialog) event.getDialogFragment().getDialog()).findViewById(R.id.enterTextDialogFragment_editText);
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
            }
        }

        if ("MOVE_STOP_UP_CONFIRM".equals(event.topic()) && event.getType() == DialogEventType.POSITIVE_BUTTON) {
            Stop stop = (Stop) event.getData().getSerializable("STOP");
            moveStopUp(stop);
        }

        if ("MOVE_STOP_DOWN_CONFIRM".equals(event.topic()) && event.getType() == DialogEventType.POSITIVE_BUTTON) {
            Stop stop = (Stop) event.getData().getSerializable("STOP");
            moveStopDown(stop);
        }
    }

    /**
     * Saves the payment type synchronously, then publishes the change.
     */
    public void changePaymentType(PaymentType paymentType) {
        actionExecutor.execute(new SetPaymentTypeAction(retainContext.jobId, paymentType));
        fireJobChangedEvent(-1);
    }

    protected void fireCancelOnArrival(String text) {
        fireFsmEvent(InstructionType.DRIVER_CANCEL_ON_ARRIVAL, text);
    }

    /**
     * Each event carries the flag, this fragment's tag and the current job id, so listeners can
     * filter by source and job.
     */
    protected void fireJobChangedEvent(int flag) {
        logger.d("fireJobChangedEvent: publish event to bus");
        bus.publish(new C.events.JobChangedEvent(flag, getTag(), retainContext.jobId));
    }

    /**
     * Plays the error alert unless silent. A call button is offered only when a controller call is
     * possible; otherwise a plain message is shown. Both use event scope -1, not this fragment's
     * scope.
     */
    public void notifyFinishForbidden(boolean silent, int messageResId) {
        if (!silent) alertManager.error();
        if (availability.isControllerCallAvailable()) {
            dialogManager.show(
                    ConfirmDialogFragment.newInstance(-1,
                            R.string.jobFinisherFragment_finishTimeLimit_title, messageResId,
                            R.string.jobFinisherFragment_finishTimeLimit_call, R.string.jobFinisherFragment_finishTimeLimit_cancel,
                            R.drawable.icon_notification_warning
                    ),
                    "FINISH_TIME_LIMIT"
            );
        } else {
            dialogManager.show(
                    MessageDialogFragment.newInstance(-1,
                            R.string.jobFinisherFragment_finishTimeLimit_title, messageResId,
                            R.drawable.icon_notification_warning
                    ),
                    "FINISH_TIME_LIMIT"
            );
        }
    }

    /**
     * Filled by the static initializer below and used by newInstance to create fragments.
     */
    protected static Provider<JobEditorFragment> provider;
    protected UiUtils uiUtils;
    protected JobProvider jobs;
    protected DriverProvider drivers;
    protected SharedPreferences prefs;
    protected InstructionManager fsm;
    protected EventBus bus;
    protected CurrentPositionProvider positionProvider;
    protected Application application;
    protected SendDriverNetworkStatusAction sendDriverNetworkStatusAction;
    /**
     * Separate logger that gets one line per menu click and dialog event, with the tag, event type
     * and item id.
     */
    protected Logger daLogger;
    protected Logger logger;
    protected SessionManager sessionManager;
    protected MetaFactory factory;
    protected AlertManager alertManager;
    protected Availability availability;
    protected ActionExecutor actionExecutor;
    /**
     * Released in onDestroy when set.
     */
    protected LocalBinderServiceConnection<PositionService> stopAndWaitPositionServiceConnection = null;
    protected TimeProvider timeProvider;

    static {
        // Runs at class load, so provider exists before any newInstance call.
        MetaHelper.injectStatic(JobEditorFragment.class);
    }

    /**
     * Acts only when the job is AT_DROP_OFF but that status is not available for it. It then sends
     * DRIVER_BACK_POB straight to the FSM, and cancelled dialogs and failed drop-off updates call
     * it to undo the drop-off state.
     */
    public void backPassengerOnBoard() {
        Job job = jobs.get(retainContext.jobId);
        if (job != null && job.status == JobStatus.AT_DROP_OFF && !availability.isAtDropOffStatusAvailable(job)) {
            Instruction instruction = new Instruction();
            instruction.driverId = retainContext.driverId;
            instruction.jobId = retainContext.jobId;
            instruction.type = InstructionType.DRIVER_BACK_POB;
            fsm.handleEvent(instruction);
        }
    }

    /**
     * Injected builder for actions, dialogs and entities. Commit uses the two-argument
     * SyncJobAction overload and recalculate the four-argument one.
     */
    interface MetaFactory {

        SyncJobAction getSyncJobAction(UUID jobId, boolean calculateAll);

        SyncJobAction getSyncJobAction(UUID jobId, boolean calculateAll, boolean updatePercentage, boolean isForPriceEstimation);

        GetExtraTemplatesAction getExtraTemplatesAction();

        EditExtraDialog getEditExtraDialog(List<ExtraTemplate> extraTemplates, int eventScope, Extra extra, String currency);

        UpdateLineJobDropoffAction getUpdateLineJobDropoffAction(UUID jobId, LocationPoint locationPoint, Address address, boolean fullJobDetails);

        Passenger getPassenger();

        MeetingBoard getMeetingBoard();
    }

    /**
     * Serializable holder for the ids plus the account chosen while a line-job service is still
     * being picked.
     */
    protected static class RetainContext implements Serializable {
        /**
         * Drawn once per context from Random; every dialog is created with it and getEventScope
         * returns it.
         */
        public final int EVENT_SCOPE = new Random().nextInt();
        public UUID driverId;
        public UUID jobId;
        public Account lineJobAccount;
    }

    @Override
    public int getEventScope(Message event) {
        return retainContext.EVENT_SCOPE;
    }

    /**
     * With more than one service, the account is remembered and a service list is shown. Otherwise
     * the first service is used at once; an empty services array would throw at index 0.
     */
    void OnLineJobAccountItemClickEvent(LineJobSelectAccountDialogFragment.OnLineJobAccountItemClickEvent event) {
        logger.v("OnLineJobAccountItemClickEvent()");
        Account account = event.getAccount();
        if (account.availableServices.length > 1) {
            retainContext.lineJobAccount = account;
            dialogManager.show(LineJobServiceListDialogFragment.newInstance(account.availableServices, null, retainContext.EVENT_SCOPE), "AVAILABLE_SERVICES_FOR_LINE_JOB");
        } else {
            syncLineJobAccountAndService(account, account.availableServices[0]);
        }
    }

    /**
     * Pairs the picked service with the account remembered earlier, and skips when no job id is
     * set.
     */
    void OnLineJobServiceItemClickEvent(LineJobServiceListDialogFragment.OnLineJobServiceItemClickEvent event) {
        logger.v("OnLineJobServiceItemClickEvent()");
        if (retainContext.jobId != null) {
            syncLineJobAccountAndService(retainContext.lineJobAccount, event.getService());
        }
    }

    /**
     * Syncs the new account and service together and reuses the recalculation pair to compare
     * totals. It keeps no subscription, so overlapping runs are not blocked. A failed sync only
     * closes the progress dialog, with no change event.
     */
    private void syncLineJobAccountAndService(Account account, Service service) {
        postCommitJobProgressDialog();
        Observable.fromCallable(() -> {
            Thread.currentThread().setName("job-commiter");
            SyncJobAction syncJobAction = new SyncJobAction(retainContext.jobId, account, service, true, true, true);
            return new RecalculationContext(jobs.get(retainContext.jobId).price.totalPrice, actionExecutor.execute(syncJobAction));
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(context -> {
                    dialogManager.dismiss("COMMIT_PROGRESS");
                    if (context.response.isSuccessful()) {
                        Job job = jobs.get(retainContext.jobId);
                        if (availability.showClientPrice(job) && context.response.value.price != null &&
                                context.oldPrice != context.response.value.price.totalPrice.doubleValue()) {
                            uiUtils.showToast(R.string.jobEditorFragment_recalculate_newPriceMsg, Toast.LENGTH_SHORT);
                        } else {
                            uiUtils.showToast(R.string.jobEditorFragment_commit_successMsg, Toast.LENGTH_SHORT);
                        }
                        fireJobChangedEvent(-1);
                    }
                });
    }
}
