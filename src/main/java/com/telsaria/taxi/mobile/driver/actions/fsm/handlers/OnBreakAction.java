/*
 * Handles a driver going on break by recording a DRIVER_ON_BREAK instruction, removing any rank
 * zone the driver holds, and setting the driver's status to ON_BREAK. The rank lookup, rank
 * deletion and status update each run as sub-actions through executeAction. The injected
 * instruction recorder has to be filled by OnBreakAction_Metacode before execute runs.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.taxi.mobile.driver.actions.driver.DeleteDriverRankZoneAction;
import com.telsaria.taxi.mobile.driver.actions.driver.UpdateDriverStatusAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.ranks.GetDriverRankAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;

import org.brooth.jeta.inject.Inject;

@InstructionHandler(event = InstructionType.DRIVER_ON_BREAK)
public class OnBreakAction extends InstructionAction {

    @Inject
    protected PerformInstructionAction performInstructionAction;

    @Override
    public InstructionResult execute(Instruction instruction) {

        // Recorded with no job id, since the break belongs to the driver rather than to a job.
        performInstructionAction.addInstruction(
                instruction.driverId,
                null,
                InstructionType.DRIVER_ON_BREAK
        );

        GetDriverRankAction getDriverRankAction = new GetDriverRankAction(instruction.driverId);

        // A null rank result means the driver is in no rank, so the deletion is skipped; otherwise
        // the zone is removed before the status is changed.
        if (executeAction(getDriverRankAction) != null) {
            DeleteDriverRankZoneAction deleteDriverRank = new DeleteDriverRankZoneAction(instruction.driverId);
            executeAction(deleteDriverRank);
        }

        UpdateDriverStatusAction updateDriverStatus = new UpdateDriverStatusAction(instruction.driverId, DriverStatus.ON_BREAK);
        executeAction(updateDriverStatus);

        return InstructionResult.HANDLED;
    }

}
