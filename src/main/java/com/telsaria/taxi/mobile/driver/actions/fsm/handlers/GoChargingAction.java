/*
 * Handles a DRIVER_CHARGING instruction by queuing a DRIVER_CHARGING instruction with no job,
 * removing the driver's rank zone if one exists, and setting the driver's status to CHARGING. It
 * reports HANDLED in every case.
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
import com.telsaria.taxi.mobile.driver.orm.entity.RankZone;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;

@InstructionHandler(event = InstructionType.DRIVER_CHARGING)
public class GoChargingAction extends InstructionAction {

    protected PerformInstructionAction performInstructionAction;

    @Override
    protected InstructionResult execute(Instruction event) {
        // The job id is null because the queued instruction concerns the driver alone.
        performInstructionAction.addInstruction(event.driverId, null, InstructionType.DRIVER_CHARGING);

        RankZone rank = executeAction(new GetDriverRankAction(event.driverId));
        // The delete runs only when a rank zone is found, so a driver holding no rank goes
        // straight to the status update.
        if (rank != null) {
            executeAction(new DeleteDriverRankZoneAction(event.driverId));
        }

        // The status change comes last, after queuing and any rank removal. None of the earlier
        // results are checked.
        executeAction(new UpdateDriverStatusAction(event.driverId, DriverStatus.CHARGING));
        return InstructionResult.HANDLED;
    }
}
