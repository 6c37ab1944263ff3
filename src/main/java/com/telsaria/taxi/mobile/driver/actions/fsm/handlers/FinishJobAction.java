/*
 * Handles a driver's finish-job instruction by loading the job's as-directed hours fields and
 * recalculating working hours when those hours are present and not flagged as modified. It then
 * queues a JOB_FINISHED instruction carrying the driver's current status and moves the job to
 * FINISHING. The four collaborator fields are set by FinishJobAction_Metacode, which injects the
 * preferences, the instruction queue and the status factory before execute runs.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import android.content.SharedPreferences;

import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.actions.driver.GetDriverStatusAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.job.CalcWorkingHoursAction;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobStatusAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;

import java.util.UUID;

@InstructionHandler(event = InstructionType.DRIVER_FINISH_JOB)
public class FinishJobAction extends InstructionAction {

    protected PerformInstructionAction performInstructionAction;
    protected MetaFactory metaFactory;
    protected SharedPreferences prefs;
    protected Logger logger;

    @Override
    public InstructionResult execute(Instruction instruction) {
        UUID jobId = instruction.jobId;
        String[] columns = new String[]{
                "AS_DIRECTED_HOURS",
                "AS_DIRECTED_HOURS_MODIFIED"
        };
        // Only the two listed columns are loaded. A null result means there is no job row for this
        // id, so the instruction is reported USELESS and nothing is queued or updated.
        Job job = executeAction(new GetEntityColumnsAction<>(Job.class, jobId, columns));
        if (job == null) {
            return InstructionResult.USELESS;
        }
        // Recalculation is skipped when asDirectedHours is null or the modified flag is true, so
        // hours flagged as modified keep their stored value.
        if (job.asDirectedHours != null && BooleanUtils.isNotTrue(job.asDirectedHoursModified)) {
            // Both preferences default to false when the key is absent, so overtime and
            // regulation-time calculation stay off unless enabled.
            boolean calculateOvertime = prefs.getBoolean("CALCULATE_AS_DIRECTED_OVERTIME", false);
            boolean calculateRegulationTime = prefs.getBoolean("CALCULATE_AS_DIRECTED_REGULATION_TIME", false);
            executeAction(new CalcWorkingHoursAction(jobId, calculateOvertime, calculateRegulationTime));
        }

        // False is passed for includeDoingJobStatus. The status read here is attached to the
        // JOB_FINISHED instruction queued next.
        DriverStatus driverStatus = executeAction(metaFactory.getDriverStatusAction(instruction.driverId, false));
        performInstructionAction.addInstruction(
                instruction.driverId,
                instruction.jobId,
                InstructionType.JOB_FINISHED,
                instruction.details,
                driverStatus
        );

        // The job status is written only after the JOB_FINISHED instruction has been queued.
        JobStatus finishingStatus = JobStatus.FINISHING;
        executeAction(new UpdateJobStatusAction(jobId, finishingStatus));

        return InstructionResult.HANDLED;
    }

    /**
     * Builds GetDriverStatusAction instances for a driver id. Its implementation is supplied
     * during injection so that it can reach the scope's producer.
     */
    interface MetaFactory {
        GetDriverStatusAction getDriverStatusAction(UUID driverId, boolean includeDoingJobStatus);
    }
}
