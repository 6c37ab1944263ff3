/*
 * Handles the instruction to resume a journey after a stop. It returns USELESS for a job that is
 * not stored. Otherwise it has CalcStopAndWaitTimeAction settle the stop-and-wait timer, then
 * scans the job's execution history for the first journey-moving status. That status decides which
 * instruction type is recorded and also becomes the job's new status; when no such entry exists,
 * PASSENGER_ON_BOARD is used.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.job.CheckJobExistsAction;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobStatusAction;
import com.telsaria.taxi.mobile.driver.actions.job.execution.GetExecutionHistoryAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.CalcStopAndWaitTimeAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.log.Log;

@InstructionHandler(event = InstructionType.DRIVER_RESUME_JOURNEY)
public class ResumeJourneyAction extends InstructionAction {

    @Inject
    protected TimeProvider timeProvider;

    @Inject
    protected DbManager dbManager;

    @Inject
    protected PerformInstructionAction performInstructionAction;

    @Log("ResumeJourneyAction")
    protected Logger logger;

    @Override
    public InstructionResult execute(Instruction instruction) {

        CheckJobExistsAction checkJobExists = new CheckJobExistsAction(instruction.jobId);
        boolean jobExists = executeAction(checkJobExists);
        if (!jobExists)
            return InstructionResult.USELESS;

        // A false result only logs a warning, and the journey is still resumed.
        boolean stopAndWaitTimerExists = executeAction(new CalcStopAndWaitTimeAction(instruction.jobId));
        if (!stopAndWaitTimerExists) {
            logger.w("no stop with stopAndWait timer");
        }

        GetExecutionHistoryAction getExecutionAction = new GetExecutionHistoryAction(instruction.jobId);

        JobStatus prevPsngrStatus = null;
        // The first matching entry, in the order GetExecutionHistoryAction returns them, wins, and
        // the loop stops there.
        for (ExecutionHistory item : executeAction(getExecutionAction)) {
            if (JobStatus.isJourneyMovingRelatedStatus(item.status)) {
                prevPsngrStatus = item.status;
                break;
            }
        }

        // Fallback when the history holds no journey-moving status, such as an empty history.
        if (prevPsngrStatus == null)
            prevPsngrStatus = JobStatus.PASSENGER_ON_BOARD;

        // Maps the restored status to its instruction: DROP_IN_10 gives DRIVER_DROP_IN_10 and
        // DROP_IN_5 gives DRIVER_DROP_IN_5. Any other status, including the PASSENGER_ON_BOARD
        // fallback, gives DRIVER_PASSENGER_ON_BOARD.
        performInstructionAction.addInstruction(
                instruction.driverId,
                instruction.jobId,
                (prevPsngrStatus == JobStatus.DROP_IN_10) ? InstructionType.DRIVER_DROP_IN_10 : ((prevPsngrStatus == JobStatus.DROP_IN_5) ? InstructionType.DRIVER_DROP_IN_5 : InstructionType.DRIVER_PASSENGER_ON_BOARD)
        );

        // The job gets the restored status itself, so a job last at DROP_IN_5 goes back to
        // DROP_IN_5, not to PASSENGER_ON_BOARD.
        UpdateJobStatusAction updateStatusAction = new UpdateJobStatusAction(instruction.jobId, prevPsngrStatus);
        executeAction(updateStatusAction);

        return InstructionResult.HANDLED;
    }

}
