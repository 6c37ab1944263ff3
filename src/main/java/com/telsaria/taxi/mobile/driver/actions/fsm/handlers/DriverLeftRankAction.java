/*
 * Handles DRIVER_LEFT_RANK. When the driver has a local rank zone, it removes the driver's rank
 * zone, sets the driver status back to ONLINE and sends the driver status.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.driver.DeleteDriverRankZoneAction;
import com.telsaria.taxi.mobile.driver.actions.driver.SendDriverStatusAction;
import com.telsaria.taxi.mobile.driver.actions.driver.UpdateDriverStatusAction;
import com.telsaria.taxi.mobile.driver.actions.ranks.GetDriverRankAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.RankZone;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;

import org.brooth.jeta.inject.Inject;

@InstructionHandler(event = InstructionType.DRIVER_LEFT_RANK)
public class DriverLeftRankAction extends InstructionAction {

    @Inject
    protected DbManager dbManager;

    @Override
    public InstructionResult execute(final Instruction instruction) {
        // With no current rank the handler returns USELESS, and nothing is deleted, updated or
        // sent.
        RankZone zone = executeAction(new GetDriverRankAction(instruction.driverId));
        if (zone == null) {
            return InstructionResult.USELESS;
        }

        // Each step runs as its own action, in this order: delete, then the status update, then
        // the send.
        executeAction(new DeleteDriverRankZoneAction(instruction.driverId));
        executeAction(new UpdateDriverStatusAction(instruction.driverId, DriverStatus.ONLINE));
        executeAction(new SendDriverStatusAction(instruction.driverId, false));
        return InstructionResult.HANDLED;
    }
}
