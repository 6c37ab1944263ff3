/*
 * Applies a status change carried by an instruction whose details hold the numeric id of the new
 * status. With a job id, the id is read as a JobStatus: it is compared with the job's stored
 * status, pickup and stop-and-wait timers are adjusted, and the new status is stored and sent.
 * Without a job id, it is read as a DriverStatus: the driver is loaded, any rank zone is dropped,
 * and the new status is stored through updateDriverStatus and sent. Ignored instructions on either
 * path return USELESS.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.utils.IdEnumUtils;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.actions.driver.SendDriverStatusAction;
import com.telsaria.taxi.mobile.driver.actions.driver.UpdateDriverStatusAction;
import com.telsaria.taxi.mobile.driver.actions.job.SendJobStatusAction;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobStatusAction;
import com.telsaria.taxi.mobile.driver.actions.job.execution.GetLastExecutionAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.CalcStopAndWaitTimeAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.ResetPickupStopAndWaitTimerAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.SetPickupArrivedTimeAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.StartPickupStopAndWaitTimerAction;
import com.telsaria.taxi.mobile.driver.actions.ranks.DeleteRankIfExistsAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;

import org.brooth.jeta.inject.Inject;

import java.sql.SQLException;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Callable;

@InstructionHandler(event = InstructionType.DRIVER_UPDATED_STATUS)
public class StatusChangedAction extends InstructionAction {

    @Inject
    protected Availability availability;

    @Inject
    protected DbManager dbManager;

    @Inject
    protected Logger logger;

    /**
     * Injected factory for StartPickupStopAndWaitTimerAction, the only sub-action here not built
     * with new; its two methods differ in whether an explicit start time is given.
     */
    @Inject
    protected MetaFactory factory;

    interface MetaFactory {
        StartPickupStopAndWaitTimerAction getStartPickupStopAndWaitTimerAction(UUID jobId);
        StartPickupStopAndWaitTimerAction getStartPickupStopAndWaitTimerAction(UUID jobId, Date dateTime);
    }

    @Override
    public InstructionResult execute(Instruction instruction) {

        // details must hold a decimal integer; Integer.parseInt throws NumberFormatException
        // otherwise, including for null.
        int id = Integer.parseInt(instruction.details);

        if (instruction.jobId != null) {

            // Only the STATUS column is requested; a null result means the job is not stored, and
            // the instruction is dropped.
            GetEntityColumnsAction<Job> getJobColumns = new GetEntityColumnsAction<Job>(Job.class, instruction.jobId, new String[]{"STATUS"});
            Job job = executeAction(getJobColumns);

            if (job == null)
                return InstructionResult.USELESS;

            JobStatus newStatus = IdEnumUtils.getById(JobStatus.class, id);

            // A job in a being-done status ignores every status change.
            if (JobStatus.isBeingDoneRelatedStatus(job.status)) {

                return InstructionResult.USELESS;

            } else if (job.status == newStatus) {

                // Same status again: for an at-pickup status, the instruction's creation time
                // replaces the pickup timestamps; any other repeat is ignored.
                if (JobStatus.isAtPickupRelatedStatus(newStatus)) {

                    ExecutionHistory h = executeAction(new GetLastExecutionAction(job.id, newStatus));

                    if (h != null) {

                        // Example: a job already AT_PICKUP whose history entry says 10:05 gets a
                        // repeated AT_PICKUP instruction created at 10:02. The entry, the pickup
                        // arrived time and, when enabled, the wait timer all move to 10:02.
                        logger.i("moving AT_PICKUP/CIRCLING execution date from %s to %s", h.date, instruction.createTs);

                        h.date = instruction.createTs;

                        // The history update, arrived time and timer start run in one transaction
                        // so that they change together; the callable's return value is not used
                        // here.
                        dbManager.callInTransactionQuietly(new Callable<Object>() {
                            @Override
                            public Object call() throws Exception {

                                dbManager.getDao(ExecutionHistory.class).update(h);

                                executeAction(new SetPickupArrivedTimeAction(h.job.id, h.date));

                                if (availability.autoCalculateWaitingTimeAtPickup()) {
                                    executeAction(factory.getStartPickupStopAndWaitTimerAction(h.job.id, h.date));
                                }

                                return C.mock;
                            }
                        });

                        // Reports that the instruction changed data even though the job status
                        // itself stayed the same.
                        return InstructionResult.USELESS_BUT_EFFECTS;

                    } else {

                        logger.e("failed to update AT_PICKUP/CIRCLING execution. item not found");
                    }
                }

                return InstructionResult.USELESS;
            }

            // Going back on the way to pickup resets the pickup stop-and-wait timer.
            if (newStatus == JobStatus.DRIVER_ON_WAY) {

                executeAction(new ResetPickupStopAndWaitTimerAction(instruction.jobId));
            }

            // Entering an at-pickup status stamps the arrived time, and starts the wait timer only
            // when automatic waiting at pickup is enabled.
            if (JobStatus.isAtPickupRelatedStatus(newStatus)) {

                executeAction(new SetPickupArrivedTimeAction(instruction.jobId));

                if (availability.autoCalculateWaitingTimeAtPickup()) {
                    executeAction(factory.getStartPickupStopAndWaitTimerAction(instruction.jobId));
                }
            }

            // Compares the job's old status with the new one: leaving a stop-and-wait status for a
            // resume-journey status settles the stop-and-wait time before the status is replaced.
            if (JobStatus.isStopAndWaitRelatedStatus(job.status) && JobStatus.isResumeJourneyRelatedStatus(newStatus)) {

                executeAction(new CalcStopAndWaitTimeAction(instruction.jobId));
            }

            // The timer steps above run before this line, while the stored job status is still the
            // old one.
            executeAction(new UpdateJobStatusAction(instruction.jobId, newStatus));
            executeAction(new SendJobStatusAction(instruction.driverId, instruction.jobId));

            return InstructionResult.HANDLED;

        } else {

            DriverStatus newStatus = IdEnumUtils.getById(DriverStatus.class, id);
            // An id with no matching DriverStatus aborts the instruction with an exception instead
            // of returning USELESS.
            if (newStatus == null)
                throw new IllegalStateException("unknown driver status with id: " + id);

            // RANK cannot be set from a bare id because the rank zone would be missing, so such
            // instructions are dropped.
            if (newStatus == DriverStatus.RANK) {
                logger.e("can't change driver status to IN_RANK, RankZone info is needed");
                return InstructionResult.USELESS;
            }

            Driver driver;
            // Loads the full driver row, since both its status and its rank zone are checked
            // below; an SQL error is rethrown unchecked.
            try {
                driver = dbManager.getDao(Driver.class).queryForId(instruction.driverId);
            } catch (SQLException x) {
                throw new RuntimeException(x);
            }

            // A repeat of the current status changes nothing, and nothing is sent.
            if (newStatus == driver.status) {
                logger.d("driver's status is %s already", newStatus.name());
                return InstructionResult.USELESS;
            }

            // driver was in rank, but status was changed, so remove zone info
            if (driver.rankZone != null) {
                logger.d("driver is in rank but new status: %s, remove rank zone info", newStatus.name());
                executeAction(new DeleteRankIfExistsAction(driver.id));
            }

            // The result comes from the overridable updateDriverStatus; the driver status is sent
            // afterwards whatever that result is.
            InstructionResult r = updateDriverStatus(instruction, newStatus, driver);
            executeAction(new SendDriverStatusAction(instruction.driverId, false));

            return r;
        }
    }

    /**
     * Stores the new status through UpdateDriverStatusAction and reports HANDLED. execute returns
     * this result after sending the status, so an override decides the outcome of the driver path.
     */
    protected InstructionResult updateDriverStatus(Instruction instruction, DriverStatus newStatus, Driver driver) {

        executeAction(new UpdateDriverStatusAction(instruction.driverId, newStatus));
        return InstructionResult.HANDLED;
    }
}
