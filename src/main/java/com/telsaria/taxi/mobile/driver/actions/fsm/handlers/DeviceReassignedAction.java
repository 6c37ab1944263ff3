package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import android.content.SharedPreferences;

import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;

// инструкция обрабатывается, только если водитель вошёл не по паролю и идентификатор устройства совпадает с переданным
@InstructionHandler(event = InstructionType.DEVICE_REASSIGNED)
public class DeviceReassignedAction extends InstructionAction {
    
    protected SharedPreferences prefs;
    
    @Override
    protected InstructionResult execute(Instruction event) {
        String instructionArgument = event.details;
        String androidId = prefs.getString("ANDROID_ID", null);
        // A null details value or a missing stored ANDROID_ID never matches, so the result is
        // USELESS. A password login also gives USELESS whatever the id.
        boolean success = !loggedInByPassword() && instructionArgument != null && instructionArgument.equals(androidId);
        return success ? InstructionResult.HANDLED: InstructionResult.USELESS;
    }

    /**
     * Only the presence of the key is checked, not its value.
     */
    private boolean loggedInByPassword() {
        return prefs.contains("LOGGED_IN_USERNAME");
    }
}
