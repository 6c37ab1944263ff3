/*
 * Handles a DRIVER_GOING_HOME instruction by queuing the same instruction type with no job id and
 * then setting the driver's status to GOING_HOME. It reports HANDLED in every case.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.taxi.mobile.driver.actions.driver.UpdateDriverStatusAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;

@InstructionHandler(event = InstructionType.DRIVER_GOING_HOME)
public class GoingHomeAction extends InstructionAction {
    protected PerformInstructionAction performInstructionAction;

    @Override
    public InstructionResult execute(Instruction instruction) {
        // The instruction is queued first and the status is updated second. Neither step's result
        // is checked.
        performInstructionAction.addInstruction(instruction.driverId, null, InstructionType.DRIVER_GOING_HOME);
        executeAction(new UpdateDriverStatusAction(instruction.driverId, DriverStatus.GOING_HOME));

        return InstructionResult.HANDLED;

    }
}
