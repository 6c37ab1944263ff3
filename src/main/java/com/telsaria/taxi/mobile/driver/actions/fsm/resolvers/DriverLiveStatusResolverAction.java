/*
 * Settles a pending live-status instruction (online, on break, charging or going home) against a
 * job allocation or a rank-join event. Only a rank join paired with a break, charging or
 * going-home instruction returns UNRESOLVED; every other pairing returns USELESS.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.resolvers;

import com.telsaria.taxi.mobile.driver.fsm.InstructionResolver;
import com.telsaria.taxi.mobile.driver.fsm.ResolverAction;
import com.telsaria.taxi.mobile.driver.fsm.ResolverResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;

@InstructionResolver(
        event = {
                InstructionType.JOB_ALLOCATED, InstructionType.DRIVER_JOINED_RANK
        },
        instruction = {
                InstructionType.DRIVER_ONLINE, InstructionType.DRIVER_ON_BREAK, InstructionType.DRIVER_CHARGING,
                InstructionType.DRIVER_GOING_HOME
        }
)
public class DriverLiveStatusResolverAction extends ResolverAction {
    @Override
    protected ResolverResult execute(Instruction event, Instruction instruction) {
        // DRIVER_ONLINE is not in this list, so a rank join answers it USELESS, the same as a job
        // allocation does.
        if (event.type == InstructionType.DRIVER_JOINED_RANK && (
                instruction.type == InstructionType.DRIVER_ON_BREAK ||
                instruction.type == InstructionType.DRIVER_CHARGING ||
                instruction.type == InstructionType.DRIVER_GOING_HOME))
            return ResolverResult.UNRESOLVED;

        return ResolverResult.USELESS;
    }
}
