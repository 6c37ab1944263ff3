/*
 * Extends the push service so that a new token is stored locally and, when the session has a
 * current driver, reported to the server. It reports the token by queuing a device-info
 * instruction and publishing NeedProcessInstructionEvent so the queued instruction gets processed.
 * The instruction action, session manager, time provider and bus are all injected.
 */
package com.telsaria.taxi.mobile.driver.services;

import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.taxi.mobile.driver.actions.fsm.ProcessInstructionAction;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;

import java.util.UUID;

public class DriverFcmMessageService extends FcmMessageService {

    protected ProcessInstructionAction processInstructionAction;

    protected SessionManager sessionManager;

    protected TimeProvider time;

    protected EventBus bus;

    @Override
    protected void sendTokenToServer(String token) {
        // The token is stored before the driver check, so it is kept even when no driver is
        // current.
        prefs.edit().putString("FCM_TOKEN", token).apply();

        UUID driverId = sessionManager.getCurrentDriverId();
        if (driverId != null) {
            Instruction registerDevice = Instruction.newUpdateDeviceInfoInstruction(driverId, time.getDate());
            processInstructionAction.add(registerDevice, true);
            bus.publish(new InstructionsService.NeedProcessInstructionEvent());
        }
    }
}
