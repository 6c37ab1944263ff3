/*
 * Handles a DRIVER_ONLINE instruction by reading the driver's stored status and then setting the
 * driver ONLINE. If the stored status was OFFLINE, it performs a relogin and reverts to OFFLINE
 * when the relogin fails. A driver who was not OFFLINE gets a DRIVER_ONLINE instruction queued
 * instead of a relogin.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.actions.driver.UpdateDriverStatusAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.login.ReloginAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.enums.LoginStatus;

import java.util.UUID;

@InstructionHandler(event = InstructionType.DRIVER_ONLINE)
public class GoOnlineAction extends InstructionAction {
    protected PerformInstructionAction performInstructionAction;

    @Override
    public InstructionResult execute(Instruction instruction) {
        UUID driverId = instruction.driverId;
        String[] columns = new String[]{
                "STATUS"
        };
        // Only STATUS is loaded. A null result means there is no driver row, so USELESS is
        // returned before any status is written.
        Driver driver = executeAction(new GetEntityColumnsAction<>(Driver.class, driverId, columns));
        if (driver == null) {
            return InstructionResult.USELESS;
        }
        DriverStatus onlineStatus = DriverStatus.ONLINE;
        // The status is set to ONLINE before the relogin and set back to OFFLINE if the request
        // or the login fails.
        executeAction(new UpdateDriverStatusAction(driverId, onlineStatus));

        // driver.status holds the value read before the update above, so this branch sees the
        // previous status. For example, a stored OFFLINE leads to a relogin, while a stored
        // CHARGING leads to the queued instruction.
        if (driver.status == DriverStatus.OFFLINE) {
            RestActionResult<LoginResponse> result = executeAction(new ReloginAction());
            // A failed request and a missing response body are both treated as a network problem.
            if (!result.isSuccessful() || result.value == null) {
                DriverStatus offlineStatus = DriverStatus.OFFLINE;
                executeAction(new UpdateDriverStatusAction(driverId, offlineStatus));
                // The resource id of the network-problem message is stored in details as decimal
                // text before UNHANDLED is returned, so the caller holding the instruction can
                // read it.
                instruction.details = Integer.toString(R.string.networkProblems);
                return InstructionResult.UNHANDLED;
            }
            // A response that arrived but carries any status id other than SUCCESS also reverts to
            // OFFLINE. It returns FAILED, which keeps a refused login apart from a network
            // problem.
            if (result.value.status != LoginStatus.SUCCESS.getId()) {
                executeAction(new UpdateDriverStatusAction(driverId, DriverStatus.OFFLINE));
                return InstructionResult.FAILED;
            }
        } else {
            performInstructionAction.addInstruction(instruction.driverId, null, InstructionType.DRIVER_ONLINE);
        }
        return InstructionResult.HANDLED;
    }
}
