/*
 * Answers USELESS for a pending DRIVER_LEAVE_RANK instruction whenever a JOB_ALLOCATED or
 * DRIVER_LEFT_RANK event arrives, whichever job it names.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.resolvers;

import com.telsaria.taxi.mobile.driver.fsm.InstructionResolver;
import com.telsaria.taxi.mobile.driver.fsm.ResolverAction;
import com.telsaria.taxi.mobile.driver.fsm.ResolverResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;

@InstructionResolver(
        event = { InstructionType.JOB_ALLOCATED, InstructionType.DRIVER_LEFT_RANK },
        instruction = InstructionType.DRIVER_LEAVE_RANK
)
public class DriverLeaveRankResolverAction extends ResolverAction {
    @Override
    protected ResolverResult execute(Instruction event, Instruction instruction) {
        // Neither argument is read, so every matching pair gets this same answer.
        return ResolverResult.USELESS;
    }
}
