/*
 * Checks a pending job-received instruction against an unallocate, cancel or finish event,
 * comparing the two job ids first.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.resolvers;

import com.telsaria.taxi.mobile.driver.fsm.InstructionResolver;
import com.telsaria.taxi.mobile.driver.fsm.ResolverAction;
import com.telsaria.taxi.mobile.driver.fsm.ResolverResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;

@InstructionResolver(
        event = {
                InstructionType.JOB_UNALLOCATED, InstructionType.JOB_CANCELLED, InstructionType.JOB_FINISHED
        },
        instruction = InstructionType.JOB_RECEIVED
)
public class JobReceivedResolverAction extends ResolverAction {
    @Override
    protected ResolverResult execute(Instruction event, Instruction instruction) {
        // An event for a different job returns RESOLVED.
        if (!event.jobId.equals(instruction.jobId))
            return ResolverResult.RESOLVED;

        // An ending event for the same job returns USELESS, for example a JOB_CANCELLED for the
        // job that was just received.
        return ResolverResult.USELESS;
    }
}
