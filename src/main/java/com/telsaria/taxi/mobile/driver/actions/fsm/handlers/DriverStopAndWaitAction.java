/*
 * Handles a driver stop-and-wait instruction for one stop of a job. It stamps the stop row with
 * the current time and, when availability enables auto-calculated waiting, also with the start
 * time from GetStopAndWaitTsAction, all in one update keyed by the stop id. Only when that update
 * changes a row does it queue the instruction through performInstructionAction and set the job
 * status to STOP_AND_WAIT.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.google.common.base.Preconditions;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobStatusAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.GetStopAndWaitTsAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.Date;
import java.util.UUID;

@InstructionHandler(event = InstructionType.DRIVER_STOP_AND_WAIT)
public class DriverStopAndWaitAction extends InstructionAction {
    /**
     * Builds a GetStopAndWaitTsAction for each job and stop pair, since that action needs
     * arguments known only at run time.
     */
    protected MetaFactory factory;
    protected TimeProvider timeProvider;
    protected DbManager dbManager;
    protected Availability availability;
    protected PerformInstructionAction performInstructionAction;

    @Override
    public InstructionResult execute(Instruction instruction) {
        // A null details value fails here with NullPointerException carrying this message, before
        // any parsing or database work.
        Preconditions.checkNotNull(instruction.details, "no stop id in instruction.details");
        // The whole details string must be the stop UUID; a malformed value throws
        // IllegalArgumentException.
        UUID stopId = UUID.fromString(instruction.details);

        try {
            UpdateBuilder updateBuilder = dbManager.getDao(Stop.class).updateBuilder();
            // The arrival time comes from timeProvider, so the same source of time is used as
            // elsewhere in the app.
            updateBuilder.updateColumnValue("ARRIVED_TIME_COLUMN", timeProvider.getDate());
            if (availability.autoCalculateWaitingTimeAtStopAndWait()) {
                Date start = executeAction(factory.getGetStopAndWaitTsAction(instruction.jobId, stopId));
                // With auto-calculation on, a missing start aborts before the update runs, so the
                // arrival time is not written either.
                if (start == null) {
                    return InstructionResult.USELESS;
                }
                updateBuilder.updateColumnValue("STOP_AND_WAIT_TIME", start);
            }
            // The where clause applies every column set above to the single stop with this id.
            updateBuilder.where().idEq(stopId);
            // Zero changed rows means no stop has this id; then no instruction is queued and the
            // job status is left as is.
            if (updateBuilder.update() == 0) {
                return InstructionResult.USELESS;
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        // The stop id goes back out as the extra detail, in the same string form it arrived in.
        performInstructionAction.addInstruction(instruction.driverId, instruction.jobId, InstructionType.DRIVER_STOP_AND_WAIT, stopId.toString());
        executeAction(new UpdateJobStatusAction(instruction.jobId, JobStatus.STOP_AND_WAIT));

        return InstructionResult.HANDLED;
    }

    /**
     * Implemented by the generated metacode, which resolves each action from DriverAppScope.
     */
    interface MetaFactory {
        GetStopAndWaitTsAction getGetStopAndWaitTsAction(UUID jobId, UUID stopId);
    }
}
