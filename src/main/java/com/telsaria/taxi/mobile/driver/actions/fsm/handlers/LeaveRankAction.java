/*
 * Handles a DRIVER_LEAVE_RANK instruction when the driver holds a rank zone. It queues a
 * DRIVER_LEAVE_RANK instruction carrying that zone's id and the ONLINE status, then runs
 * DriverLeftRankAction on the incoming instruction.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.ranks.GetDriverRankAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.RankZone;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;

@InstructionHandler(event = InstructionType.DRIVER_LEAVE_RANK)
public class LeaveRankAction extends InstructionAction {
    protected DbManager dbManager;
    protected PerformInstructionAction performInstructionAction;

    @Override
    public InstructionResult execute(Instruction instruction) {
        RankZone rank = executeAction(new GetDriverRankAction(instruction.driverId));
        // Without a rank zone there is nothing to leave, so USELESS is returned and nothing is
        // queued.
        if (rank == null) {
            return InstructionResult.USELESS;
        }

        performInstructionAction.addInstruction(
                instruction.driverId,
                null,
                InstructionType.DRIVER_LEAVE_RANK,
                rank.zoneId.toString(),
                DriverStatus.ONLINE);


        DriverLeftRankAction statusAction = new DriverLeftRankAction();
        // The follow-up action receives the same incoming instruction before it is executed.
        statusAction.setEvent(instruction);
        executeAction(statusAction);

        return InstructionResult.HANDLED;
    }
}
