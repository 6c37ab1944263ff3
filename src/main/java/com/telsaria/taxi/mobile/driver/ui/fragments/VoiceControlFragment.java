/*
 * Turns recognized voice commands into driver actions such as calling the controller or a
 * passenger, starting navigation, changing driver or job status, or finishing a job. newInstance
 * takes the fragment from a statically injected provider and stores the driver and job ids in a
 * RetainContext. onCreate then injects the remaining collaborators from the session scope.
 * onVoiceCommandEvent tests the event's recognition matches against phrase arrays in a fixed
 * order, and the first matching branch sets an ok, error or confirm message and marks the event
 * handled. Leaving the rank and finishing a job take two events: the first asks for confirmation
 * under id 3 or 4, and a later event carrying that id and the confirm word does the action. Status
 * changes go through runFsmEvent, which either opens the job details activity or hands an
 * Instruction to the presenter.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments;

import android.content.Intent;
import android.os.Bundle;

import com.google.common.collect.Iterables;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.services.VoiceControlService;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.ui.DriverAlertManager;
import com.telsaria.taxi.mobile.driver.ui.DriverUiDelegator;
import com.telsaria.taxi.mobile.driver.ui.activities.job.DoingJobDetailsActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.FinishJobActivity;
import com.telsaria.taxi.mobile.driver.ui.presenters.fsm.PerformInstructionPresenter;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import org.brooth.jeta.Provider;

public class VoiceControlFragment extends ChinaFragment {

    /**
     * Filled by the static injection block below. newInstance depends on it, so it must be set
     * before any instance is created.
     */
    protected static Provider<VoiceControlFragment> provider;
    static {
        // Runs once when the class is initialized, so provider is already populated when
        // newInstance is first called.
        MetaHelper.injectStatic(VoiceControlFragment.class);
    }

    /**
     * Both ids may be null. A null job id makes jobs.get return whatever the provider gives for
     * null, and the job-dependent branches in onVoiceCommandEvent handle a null job only where
     * they test for it.
     */
    public static VoiceControlFragment newInstance(@Nullable UUID driverId, @Nullable UUID jobId, Agent agent) {
        VoiceControlFragment fragment = provider.get();
        // A fresh RetainContext is made for each instance, so two fragments never share driver or
        // job ids.
        fragment.retainContext = new RetainContext();
        fragment.retainContext.driverId = driverId;
        fragment.retainContext.jobId = jobId;
        // The agent is stored only as a plain field and is not kept in RetainContext, so whoever
        // recreates the fragment must call setAgent again before controller or passenger calls can
        // work.
        fragment.agent = agent;
        return fragment;
    }

    /**
     * Callback through which the host carries out phone calls. The fragment only decides whether a
     * call is allowed and which passenger to call.
     */
    public interface Agent {
        void callController(boolean push);
        void callPassenger(Job job, Passenger passenger);
    }
    
    /**
     * Holds the ids that every command resolves against. runFsmEvent and the finish-job intent
     * read jobId from here, so updateViews changes the target of later commands.
     */
    protected RetainContext retainContext;
    protected static class RetainContext implements Serializable {
        public UUID driverId;
        public UUID jobId;

        protected int changedPosition = 0;
    }

    /**
     * Activity classes used for the at-drop-off and finish-job intents. Both must be non-null
     * before those commands run.
     */
    protected Class<? extends DoingJobDetailsActivity> doingJobDetailsActivityClass;
    protected Class<? extends FinishJobActivity> finishJobActivityClass;

    protected Agent agent;

    /**
     * Data providers and services supplied by the session-scoped injection in onCreate. They stay
     * null until onCreate has run, so voice events must not reach the fragment before then.
     */
    protected JobProvider jobs;
    protected DriverProvider drivers;
    protected InstructionManager fsm;
    protected DriverUiDelegator driverUiDelegator;
    protected SessionManager sessionManager;
    protected PerformInstructionPresenter performInstructionPresenter;
    protected DriverAlertManager alertManager;
    protected Availability availability;
    protected UiUtils uiUtils;

    protected Logger logger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session manager has to be set first, by the static provider, because its meta scope
        // supplies the other fields.
        MetaHelper.inject(sessionManager.getSessionMetaScope(), this);
    }

    /**
     * Replaces the callback that newInstance set, for example after the host is recreated.
     */
    public void setAgent(Agent agent) {
        this.agent = agent;
    }

    /**
     * Only retargets later commands to another job. It does not touch any view, and the driver id
     * is left unchanged.
     */
    public void updateViews(UUID jobId) {
        retainContext.jobId = jobId;
    }

    /**
     * Event receiver
     */
    void onVoiceCommandEvent(VoiceControlService.VoiceCommandEvent event) {
        // A handled event is skipped, so another receiver that got there first wins. Each branch
        // below ends by marking the event handled and returning, so at most one branch acts on a
        // given event.
        logger.v("onVoiceCommandEvent()");

        if (event.isHandled()) {
            return;
        }

        // Lowercased before it is compared with the recognizer matches in the two confirmation
        // branches.
        String commandConfirm = getString(R.string.voiceControl_confirm_ok).toLowerCase();

        // Matches the id that the leave-rank branch passes to setConfirmMessage. The leave-rank
        // transition runs only if one of the matches contains the confirm word. Otherwise the
        // confirmation fails with an error, and the driver has to say the command again to be
        // asked once more.
        if (event.getId() == 3) { // confirmed command
            if (ArrayUtils.isInAnyArray(event.getMatches(), commandConfirm)) {
                runFsmEvent(InstructionType.DRIVER_LEAVE_RANK);
                event.setOkMessage(getString(R.string.voiceControl_command_leave_rank_ok));
            } else {
                event.setErrorMessage("");
            }
            event.setHandled(true);
            return;
        }

        // Confirmation for finishing the job, id 4 from the finish-job branch. The job is not
        // finished here. FinishJobActivity is opened with flags for finishing, skipping its own
        // confirmation, and the no-silent option.
        if (event.getId() == 4) { // confirmed command
            if (ArrayUtils.isInAnyArray(event.getMatches(), commandConfirm)) {
                // run FinishJobActivity
                Intent intent = new Intent(getActivity(), finishJobActivityClass);
                // Uses the job id current at confirmation time, so an updateViews call between the
                // question and the answer changes which job is finished.
                intent.putExtra("JOB_ID", retainContext.jobId);
                intent.putExtra("FINISH_JOB", true);
                intent.putExtra("FINISH_JOB_NO_CONFIRM", true);
                intent.putExtra("FINISH_JOB_NO_SILENT", true);
                // Request code 110 is also used by runFsmEvent, so a result handler cannot tell
                // the two launches apart by code alone.
                startActivityForResult(intent, 110);
            } else {
                event.setErrorMessage("");
            }
            event.setHandled(true);
            return;
        }

        // Checked before the driver and job are loaded, so calling the controller works even when
        // no job is set. An alert is raised before the agent is called.
        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_call_controller))) {
            if (!availability.isControllerCallAvailable()) {
                event.setErrorMessage("");
            } else {
                alertManager.alert(DriverAlertManager.DriverAlertEventType.VOICE_CONTROL);
                agent.callController(true);
            }
            event.setHandled(true);
            return;
        }

        // Loaded once and shared by every later branch. The status branches read them through
        // availability, and some branches dereference job or driver without a null check.
        Driver driver = drivers.get(retainContext.driverId);
        Job job = jobs.get(retainContext.jobId);

        // Navigation goes to the first stop that the delegator returns for the job. With no job or
        // no stops, stop stays null and the navigator error is reported instead.
        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_navigator))) {
            if (!driverUiDelegator.isNavigationEnabled()) {
                event.setErrorMessage("");
            } else {
                Stop stop = null;
                if (job != null) {
                    Collection<Stop> stops = driverUiDelegator.getNavigateToStops(job);
                    if (ArrayUtils.isNotEmpty(stops)) {
                        stop = Iterables.getFirst(stops, null);
                    }
                }
                if (stop == null) {
                    event.setErrorMessage(getString(R.string.voiceControl_command_navigator_error));
                } else {
                    driverUiDelegator.navigateTo(stop);
                    event.setOkMessage(getString(R.string.voiceControl_command_navigator_ok));
                }
            }
            event.setHandled(true);
            return;
        }

        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_call_passenger))) {
            // A missing job is treated like an empty passenger list, so both cases give the same
            // call-passenger error.
            Collection<Passenger> passengers = job != null ? job.getExistingPassengers() : null;
            if (ArrayUtils.isEmpty(passengers)) {
                event.setErrorMessage(getString(R.string.voiceControl_command_call_passenger_error));
            } else {
                // Only the first existing passenger is ever called. With several passengers the
                // others cannot be reached by voice.
                Passenger passenger = Iterables.getFirst(passengers, null);
                if (!availability.isPassengerCallAvailable(job, passenger)) {
                    event.setErrorMessage("");
                } else {
                    alertManager.alert(DriverAlertManager.DriverAlertEventType.VOICE_CONTROL);
                    agent.callPassenger(job, passenger);
                }
            }
            event.setHandled(true);
            return;
        }

        // Computed once from the current driver and job. Each status branch checks that its
        // instruction type is in this list before calling runFsmEvent, so an unavailable
        // transition reports an error instead of running.
        List<InstructionType> events = availability.getAvailableEvents(driver, job);

        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_online))) {
            if (!events.contains(InstructionType.DRIVER_ONLINE)) {
                event.setErrorMessage(getString(R.string.voiceControl_command_online_error));
            } else {
                runFsmEvent(InstructionType.DRIVER_ONLINE);
                event.setOkMessage(getString(R.string.voiceControl_command_online_ok));
            }
            event.setHandled(true);
            return;
        }

        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_on_break))) {
            if (!events.contains(InstructionType.DRIVER_ON_BREAK)) {
                event.setErrorMessage(getString(R.string.voiceControl_command_on_break_error));
            } else {
                runFsmEvent(InstructionType.DRIVER_ON_BREAK);
                event.setOkMessage(getString(R.string.voiceControl_command_on_break_ok));
            }
            event.setHandled(true);
            return;
        }

        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_going_home))) {
            if (!events.contains(InstructionType.DRIVER_GOING_HOME)) {
                event.setErrorMessage(getString(R.string.voiceControl_command_going_home_error));
            } else {
                runFsmEvent(InstructionType.DRIVER_GOING_HOME);
                event.setOkMessage(getString(R.string.voiceControl_command_going_home_ok));
            }
            event.setHandled(true);
            return;
        }

        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_leave_rank))) {
            // Leaving the rank is offered only while the driver status is RANK. The transition
            // itself waits for the id 3 confirmation.
            if (driver.status != DriverStatus.RANK) {
                event.setErrorMessage(getString(R.string.voiceControl_command_leave_rank_error));
            } else {
                // Id 3 links this question to the confirmation branch at the top of the method.
                event.setConfirmMessage(3, getString(R.string.voiceControl_command_leave_rank_confirm));
            }
            event.setHandled(true);
            return;
        }

        // The four backward moves share one pattern. First the global permission for backward
        // moves is checked, then whether the target type is available now, and then whether the
        // job's execution history still allows it. The timeout error text is used only for the
        // last check.
        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_back_on_way))) {
            if (!availability.canMoveBackwardsBetweenStatuses()) {
                event.setErrorMessage("");
            } else if (!events.contains(InstructionType.DRIVER_BACK_ON_WAY)) {
                event.setErrorMessage(getString(R.string.voiceControl_command_back_on_way_error));
            } else if (!availability.checkBackwardStatusAvailable(InstructionType.DRIVER_BACK_ON_WAY, job.getExecutionHistory())) {
                event.setErrorMessage(getString(R.string.voiceControl_command_back_on_way_timeout_error));
            } else {
                runFsmEvent(InstructionType.DRIVER_BACK_ON_WAY);
            }
            event.setHandled(true);
            return;
        }

        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_back_at_pickup))) {
            if (!availability.canMoveBackwardsBetweenStatuses()) {
                event.setErrorMessage("");
            } else if (!events.contains(InstructionType.DRIVER_BACK_AT_PICKUP)) {
                event.setErrorMessage(getString(R.string.voiceControl_command_back_at_pickup_error));
            } else if (!availability.checkBackwardStatusAvailable(InstructionType.DRIVER_BACK_AT_PICKUP, job.getExecutionHistory())) {
                event.setErrorMessage(getString(R.string.voiceControl_command_back_at_pickup_timeout_error));
            } else {
                runFsmEvent(InstructionType.DRIVER_BACK_AT_PICKUP);
            }
            event.setHandled(true);
            return;
        }

        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_back_circling))) {
            if (!availability.canMoveBackwardsBetweenStatuses()) {
                event.setErrorMessage("");
            } else if (!events.contains(InstructionType.DRIVER_BACK_TO_CIRCLING)) {
                event.setErrorMessage(getString(R.string.voiceControl_command_back_circling_error));
            } else if (!availability.checkBackwardStatusAvailable(InstructionType.DRIVER_BACK_TO_CIRCLING, job.getExecutionHistory())) {
                event.setErrorMessage(getString(R.string.voiceControl_command_back_circling_timeout_error));
            } else {
                runFsmEvent(InstructionType.DRIVER_BACK_TO_CIRCLING);
            }
            event.setHandled(true);
            return;
        }

        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_back_pob))) {
            if (!availability.canMoveBackwardsBetweenStatuses()) {
                event.setErrorMessage("");
            } else if (!events.contains(InstructionType.DRIVER_BACK_POB)) {
                event.setErrorMessage(getString(R.string.voiceControl_command_back_pob_error));
            } else if (!availability.checkBackwardStatusAvailable(InstructionType.DRIVER_BACK_POB, job.getExecutionHistory())) {
                event.setErrorMessage(getString(R.string.voiceControl_command_back_pob_timeout_error));
            } else {
                runFsmEvent(InstructionType.DRIVER_BACK_POB);
            }
            event.setHandled(true);
            return;
        }

        // Accepting a job is the DRIVER_ON_WAY transition. This branch, like at-pickup, POB and
        // the drop-in ones, sets no ok message.
        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_accept_job))) {
            if (!events.contains(InstructionType.DRIVER_ON_WAY)) {
                event.setErrorMessage(getString(R.string.voiceControl_command_accept_job_error));
            } else {
                runFsmEvent(InstructionType.DRIVER_ON_WAY);
            }
            event.setHandled(true);
            return;
        }

        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_at_pickup))) {
            if (!events.contains(InstructionType.DRIVER_AT_PICKUP)) {
                event.setErrorMessage(getString(R.string.voiceControl_command_at_pickup_error));
            } else {
                runFsmEvent(InstructionType.DRIVER_AT_PICKUP);
            }
            event.setHandled(true);
            return;
        }

        // Circling needs both the job-level check and the transition to be available, and each
        // failure reports a different message.
        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_circling))) {
            if (!availability.isCirclingAvailable(job)) {
                event.setErrorMessage("");
            } else if (!events.contains(InstructionType.DRIVER_CIRCLING)) {
                event.setErrorMessage(getString(R.string.voiceControl_command_circling_error));
            } else {
                runFsmEvent(InstructionType.DRIVER_CIRCLING);
            }
            event.setHandled(true);
            return;
        }

        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_pob))) {
            if (!events.contains(InstructionType.DRIVER_PASSENGER_ON_BOARD)) {
                event.setErrorMessage(getString(R.string.voiceControl_command_pob_error));
            } else {
                runFsmEvent(InstructionType.DRIVER_PASSENGER_ON_BOARD);
            }
            event.setHandled(true);
            return;
        }

        // Drop-in-five and drop-in-ten are both gated by isDrop5StatusAvailable. The transition
        // list then decides which of the two actually runs.
        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_drop5))) {
            if (!availability.isDrop5StatusAvailable()) {
                event.setErrorMessage("");
            } else if (!events.contains(InstructionType.DRIVER_DROP_IN_5)) {
                event.setErrorMessage(getString(R.string.voiceControl_command_drop5_error));
            } else {
                runFsmEvent(InstructionType.DRIVER_DROP_IN_5);
            }
            event.setHandled(true);
            return;
        }

        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_drop10))) {
            if (!availability.isDrop5StatusAvailable()) {
                event.setErrorMessage("");
            } else if (!events.contains(InstructionType.DRIVER_DROP_IN_10)) {
                event.setErrorMessage(getString(R.string.voiceControl_command_drop10_error));
            } else {
                runFsmEvent(InstructionType.DRIVER_DROP_IN_10);
            }
            event.setHandled(true);
            return;
        }

        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_at_drop_off))) {
            if (!availability.isAtDropOffStatusAvailable(job)) {
                event.setErrorMessage("");
            } else if (!events.contains(InstructionType.DRIVER_AT_DROP_OFF)) {
                event.setErrorMessage(getString(R.string.voiceControl_command_at_drop_off_error));
            } else {
                runFsmEvent(InstructionType.DRIVER_AT_DROP_OFF);
            }
            event.setHandled(true);
            return;
        }

        // A missing job gets its own message, which comes before the status check. A valid request
        // only asks for confirmation under id 4 and does not open FinishJobActivity yet.
        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_finish_job))) {
            if (job == null) {
                event.setErrorMessage(getString(R.string.voiceControl_command_finish_job_noJobError));
            } else if (!events.contains(InstructionType.DRIVER_FINISH_JOB)) {
                event.setErrorMessage(getString(R.string.voiceControl_command_finish_job_statusError));
            } else {
                event.setConfirmMessage(4, getString(R.string.voiceControl_command_finish_job_confirm));
            }
            event.setHandled(true);
            return;
        }
    }

    /**
     * Two paths. At-drop-off is handed to the job details activity, and every other type becomes
     * an Instruction for the presenter built from the ids in retainContext.
     */
    protected void runFsmEvent(InstructionType event) {
        // At drop off is not performed here. closeTopActivities runs first, then
        // DoingJobDetailsActivity is started with the job id and the event under the
        // PERFOMR_FSM_EVENT key, and that activity performs the transition.
        if (event == InstructionType.DRIVER_AT_DROP_OFF) {
            // run DoingJobDetailsActivity with the "at drop off" fsm event
            delegator.closeTopActivities();
            Intent intent = new Intent(getContext(), doingJobDetailsActivityClass);
            intent.putExtra("JOB_ID", retainContext.jobId);
            intent.putExtra("PERFOMR_FSM_EVENT", InstructionType.DRIVER_AT_DROP_OFF);
            startActivityForResult(intent, 110);
        } else {
            // The instruction carries only the driver id, the job id and the type, and its other
            // fields are left at their defaults. For a driver-level change like going online with
            // no job set, jobId is null.
            Instruction instruction = new Instruction();
            instruction.driverId = retainContext.driverId;
            instruction.jobId = retainContext.jobId;
            instruction.type = event;
            // The result of performing is not checked here, so the ok message the caller sets
            // after runFsmEvent is shown even if the presenter later fails.
            performInstructionPresenter.perform(instruction);
        }
    }

}
