/*
 * Handles UPDATE_DEVICE_INFO instructions by building a DeviceIdentifier from a default builder
 * and sending it through UpdateRestService. The instruction itself is never read. The result is
 * HANDLED when the call returns and UNHANDLED when it raises a RestError.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.rest.UpdateRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.DeviceIdentifier;

@InstructionHandler(event = InstructionType.UPDATE_DEVICE_INFO)
public class UpdateDeviceInfoAction extends InstructionAction {

    /**
     * Filled by UpdateDeviceInfoAction_Metacode, and only when the injecting scope is a
     * ChinaAppScope.
     */
    protected RestManager rest;

    @Override
    protected InstructionResult execute(Instruction event) {
        DeviceIdentifier identifier;
        // Building the identifier and sending it share one try block, so a RestError from either
        // step yields UNHANDLED instead of propagating.
        try {
            identifier = new DeviceIdentifier.Builder().build();
            rest.getService(UpdateRestService.class).updateDeviceInfo(identifier);
        } catch (RestError e) {
            return InstructionResult.UNHANDLED;
        }

        return InstructionResult.HANDLED;
    }
}
