/*
 * Decides how a job-progress instruction (seen, on way, at pickup, drop-off and the like) fares
 * when a job-ending event or a driver status update arrives. The checks run in order: missing job
 * id, matching job id, the event and instruction type pair, then the event's conflicting flag.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.resolvers;

import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResolver;
import com.telsaria.taxi.mobile.driver.fsm.ResolverAction;
import com.telsaria.taxi.mobile.driver.fsm.ResolverResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;

@InstructionResolver(
        event = {
                InstructionType.JOB_UNALLOCATED, InstructionType.JOB_CANCELLED, InstructionType.JOB_FINISHED,
                InstructionType.DRIVER_UPDATED_STATUS
        },
        instruction = {
                InstructionType.JOB_STATUS, InstructionType.JOB_SEEN, InstructionType.DRIVER_ON_WAY,
                InstructionType.DRIVER_AT_PICKUP, InstructionType.DRIVER_CIRCLING,
                InstructionType.DRIVER_PASSENGER_ON_BOARD, InstructionType.DRIVER_STOP_AND_WAIT,
                InstructionType.DRIVER_DROP_IN_5, InstructionType.DRIVER_DROP_IN_10, InstructionType.DRIVER_AT_DROP_OFF
        }
)
public class DriverJobStatusesResolverAction extends ResolverAction {
    @Override
    protected ResolverResult execute(Instruction event, Instruction instruction) {
        // A status update tied to no job can't concern a job instruction, and this check also
        // keeps the equals call below from running on a null jobId.
        if (event.type == InstructionType.DRIVER_UPDATED_STATUS && event.jobId == null)
            return ResolverResult.RESOLVED;

        if (!event.jobId.equals(instruction.jobId))
            return ResolverResult.RESOLVED;

        // A driver status update makes a plain JOB_STATUS instruction USELESS, while the
        // driver-step instructions go on to the conflict check.
        if (event.type == InstructionType.DRIVER_UPDATED_STATUS && instruction.type == InstructionType.JOB_STATUS)
            return ResolverResult.USELESS;

        // If the event is flagged as conflicting, the instruction is USELESS; otherwise it comes
        // back as resolved with conflicts.
        if (BooleanUtils.isTrue(event.conflicting))
            return ResolverResult.USELESS;

        return ResolverResult.RESOLVED_WITH_CONFLICTS;
    }
}
