/*
 * Answers USELESS for a pending missed-job or not-seen-job instruction whenever a job is
 * unallocated, cancelled or finished.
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
        instruction = {
                InstructionType.DRIVER_MISSED_ALLOCATED_JOB, InstructionType.DRIVER_NOT_SEEN_ALLOCATED_JOB
        }
)
public class DriverMissedJobResolverAction extends ResolverAction {
    @Override
    protected ResolverResult execute(Instruction event, Instruction instruction) {
        // Unlike the job-received resolver, this one compares no job ids, so an event for any job
        // gives this answer.
        return ResolverResult.USELESS;
    }
}
