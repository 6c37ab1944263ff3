/*
 * Reconciles the driver's local jobs with the server's list of active job ids and turns each
 * difference into a stored FSM instruction. execute fetches the ids over REST. Then, in one
 * database transaction, it creates a JOB_ALLOCATED instruction for each active id with no local
 * job, and a conflicting JOB_UNALLOCATED instruction for each of the driver's local jobs that is
 * missing from the server list. The new instructions are saved and returned in that order.
 * driverId comes through setDriverId rather than a constructor, and both the instructions and the
 * stale-job query read it.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.google.common.collect.Lists;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.JobRestService;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CheckActiveJobsAction extends DriverRestAction<List<Instruction>> {
    protected DbManager dbManager;

    protected InstructionManager fms;

    protected UUID driverId;

    public void setDriverId(UUID driverId) {
        this.driverId = driverId;
    }

    @Override
    protected List<Instruction> execute(DriverRestManager rest) throws RestError {
        // The network call runs first and outside the transaction, so the transaction covers only
        // local reads and writes.
        final UUID[] activeJobsIds = getActiveJobsIds(rest);

        try {
            // All creates run in one transaction, so a failure partway through leaves no partial
            // set of instructions; the SQLException is rethrown unchecked.
            return dbManager.callInTransaction(() -> {
                List<Instruction> instructions = new ArrayList<>(activeJobsIds.length);
                Dao<Instruction, UUID> dao = dbManager.getDao(Instruction.class);
                // For example, if the server returns [A, B] and the driver's local jobs are B and
                // C, A gets JOB_ALLOCATED, C gets JOB_UNALLOCATED, and B gets nothing.
                for (UUID id : getNewJobsIds(activeJobsIds)) {
                    Instruction fsmInstruction = createJobAllocatedInstruction(id);
                    dao.create(fsmInstruction);
                    instructions.add(fsmInstruction);
                }
                for (Job job : getInvalidJobs(activeJobsIds)) {
                    Instruction fsmInstruction = createJobUnallocatedInstruction(job);
                    dao.create(fsmInstruction);
                    instructions.add(fsmInstruction);
                }
                return instructions;
            });
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Fetches the ids of the active jobs from the server.
     *
     * @param rest rest manager
     * @return ids of the active jobs, empty if the server returned none
     */
    protected UUID[] getActiveJobsIds(DriverRestManager rest) throws RestError {
        UUID[] uuids = rest.getService(JobRestService.class).checkActive();
        // A null reply becomes an empty array, so no job counts as new and every local job of the
        // driver counts as invalid.
        return uuids != null ? uuids : new UUID[0];
    }

    /**
     * Keeps, in server order, each id for which CheckJobExistsAction finds no local row; nothing
     * removes duplicates, so a repeated id appears twice.
     */
    protected List<UUID> getNewJobsIds(UUID[] activeJobsIds) {
        List<UUID> newJobsIds = Lists.newArrayList();

        for (UUID activeJobsId : activeJobsIds) {
            boolean jobExists = executeAction(new CheckJobExistsAction(activeJobsId));
            if (!jobExists) {
                newJobsIds.add(activeJobsId);
            }
        }
        return newJobsIds;
    }

    /**
     * Builds the instruction with a fresh id but does not save it; the caller creates it in the
     * transaction.
     */
    protected Instruction createJobAllocatedInstruction(UUID id) throws SQLException {
        // Create FSM instruction
        Instruction instruction = new Instruction();
        instruction.genarateId();
        instruction.type = InstructionType.JOB_ALLOCATED;
        instruction.driverId = driverId;
        instruction.jobId = id;
        return instruction;
    }

    /**
     * Selects only the ID column of jobs that belong to driverId and whose id is not in the array.
     * The cast passes the array's elements as the varargs values rather than as a single value.
     */
    protected List<Job> getInvalidJobs(UUID[] excludeJobId) throws SQLException {
        return dbManager.getDao(Job.class).queryBuilder().selectColumns("ID")
                .where()
                .eq("DRIVER_ID", driverId)
                .and()
                .notIn("ID", (Object[])excludeJobId)
                .query();
    }

    protected Instruction createJobUnallocatedInstruction(Job invalidJob) {
        Instruction instruction = new Instruction();
        instruction.genarateId();
        instruction.type = InstructionType.JOB_UNALLOCATED;
        // Unlike the allocated instruction, this one is flagged as conflicting.
        instruction.conflicting = true;
        instruction.driverId = driverId;
        instruction.jobId = invalidJob.id;
        return instruction;
    }

}
