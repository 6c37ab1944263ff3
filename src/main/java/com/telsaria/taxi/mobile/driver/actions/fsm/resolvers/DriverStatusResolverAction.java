/*
 * Answers USELESS for a pending DRIVER_STATUS instruction whenever a JOB_ALLOCATED event arrives.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.resolvers;

import com.telsaria.taxi.mobile.driver.fsm.InstructionResolver;
import com.telsaria.taxi.mobile.driver.fsm.ResolverAction;
import com.telsaria.taxi.mobile.driver.fsm.ResolverResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;

@InstructionResolver(
        event = InstructionType.JOB_ALLOCATED,
        instruction = InstructionType.DRIVER_STATUS
)
public class DriverStatusResolverAction extends ResolverAction {
    @Override
    protected ResolverResult execute(Instruction event, Instruction instruction) {
        // Neither argument is read, so the answer never depends on job ids.
        return ResolverResult.USELESS;
    }
}
