/*
 * Reads a job's current status and hands it to the injected `PerformInstructionAction` as a
 * JOB_STATUS instruction for the driver and job. The status id is sent in string form.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.telsaria.china.actions.Action;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;

import java.util.UUID;

public class SendJobStatusAction extends Action<Void> {

    protected PerformInstructionAction performInstructionAction;

    protected UUID driverId;
    protected UUID jobId;


    public SendJobStatusAction(UUID driverId, UUID jobId) {
        this.driverId = driverId;
        this.jobId = jobId;
    }

    @Override
    protected Void execute() {
        // `status.getId()` on the next line requires a non-null result here.
        JobStatus status = executeAction(new GetJobStatusAction(jobId));
        // Only the instruction is queued here, and the action returns nothing about its outcome.
        performInstructionAction.addInstruction(driverId, jobId, InstructionType.JOB_STATUS, status.getId().toString());
        return null;
    }
}
