/*
 * Handles the passenger-on-board instruction for a job. It returns USELESS for a job that is not
 * stored. Otherwise it reads the waiting columns of one stop of the job and, when that stop has a
 * stop-and-wait time, has CalcStopAndWaitTimeAction process it. It then records a
 * DRIVER_PASSENGER_ON_BOARD instruction and moves the job to PASSENGER_ON_BOARD. Its fields and
 * logger are filled by PassengerOnBoardAction_Metacode before execute runs.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.job.CheckJobExistsAction;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobStatusAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.CalcStopAndWaitTimeAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.j256.ormlite.stmt.QueryBuilder;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.log.Log;

import java.sql.SQLException;

@InstructionHandler(event = InstructionType.DRIVER_PASSENGER_ON_BOARD)
public class PassengerOnBoardAction extends InstructionAction {

    @Inject
    protected TimeProvider timeProvider;

    @Inject
    protected DbManager dbManager;

    @Inject
    protected PerformInstructionAction performInstructionAction;

    @Log("PassengerOnBoardAction")
    protected Logger logger;

    @Override
    public InstructionResult execute(Instruction instruction) {

        CheckJobExistsAction checkJobExists = new CheckJobExistsAction(instruction.jobId);
        // For a job that is not stored nothing below runs, so no instruction is recorded and the
        // job status is not changed.
        boolean jobExists = executeAction(checkJobExists);
        if (!jobExists)
            return InstructionResult.USELESS;

        try {

            QueryBuilder query = dbManager.getDao(Stop.class).queryBuilder();
            // Only these columns are loaded (ORMLite also adds the id column), so any other field
            // of the returned Stop is not read from the row.
            query.selectColumns("WAITING_TIME", "STOP_AND_WAIT_TIME");
            query.where().eq("JOB_ID", instruction.jobId);
            // With ORDER ascending and a limit of one, the row taken is the job's stop with the
            // lowest ORDER value.
            query.orderBy("ORDER", true); // ascending
            query.limit(1L); // just the first

            Stop lastStop = (Stop) query.queryForFirst();

            if (lastStop.stopAndWaitTime != null) {

                CalcStopAndWaitTimeAction calcAction = new CalcStopAndWaitTimeAction(instruction.jobId, lastStop);
                executeAction(calcAction);
            }

        } catch (SQLException x) {

            // A database failure is rethrown unchecked, so the instruction is not recorded and the
            // job status is not changed.
            throw new RuntimeException(x);
        }

            // Runs after the stop calculation, so the recorded instruction and the new job status
            // follow any stop-and-wait update.
            performInstructionAction.addInstruction(
                    instruction.driverId,
                    instruction.jobId,
                    InstructionType.DRIVER_PASSENGER_ON_BOARD
            );

            UpdateJobStatusAction updateStatusAction = new UpdateJobStatusAction(instruction.jobId, JobStatus.PASSENGER_ON_BOARD);
            executeAction(updateStatusAction);

        return InstructionResult.HANDLED;
    }

}
