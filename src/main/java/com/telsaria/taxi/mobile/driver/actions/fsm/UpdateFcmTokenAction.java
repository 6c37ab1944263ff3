/*
 * Starts an asynchronous request for the Firebase instance id and returns null at once; the token
 * is handled in the completion listener after execute has returned. On failure the listener only
 * logs.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm;

import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.services.InstructionsService;

import java.util.UUID;

/**
 * Получает токен в FirebaseCloudMessaging,
 * сохраняет в shared prefs,
 * и добавляет в обработку инструкцию об обновлении информации об устройстве с новым токеном
 */
public class UpdateFcmTokenAction extends DriverRestAction<Void> {

    protected TimeProvider timeProvider;
    protected SessionManager sessionManager;
    protected SharedPreferences prefs;

    protected ProcessInstructionAction processInstructionAction;
    protected Logger logger;
    protected EventBus bus;

    @Override
    protected Void execute(DriverRestManager rest) throws RestError {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(
                task -> {
                    // The listener runs later on another call path, so every field it touches must
                    // already be injected.
                    logger.v("UpdateFcmTokenAction completed");
                    if (task.isSuccessful() && task.getResult() != null) {
                        String token = task.getResult().getToken();
                        if (logger != null) {
                            logger.i("Registered in Firebase successfully");
                        }
                        // Stores the token under FCM_TOKEN; apply updates memory at once and
                        // writes to disk in the background.
                        prefs.edit().putString("FCM_TOKEN", token).apply();
                        UUID driverId = sessionManager.getCurrentDriverId();
                        // Without a current driver the token is still stored, but no instruction
                        // is queued and no event is published.
                        if (driverId != null) {
                            Instruction instruction = Instruction.newUpdateDeviceInfoInstruction(driverId, timeProvider.getDate());
                            // persist true inserts the row first. Because UPDATE_DEVICE_INFO is
                            // replaceable, add also drops and deletes any older queued device-info
                            // instruction for this driver.
                            processInstructionAction.add(instruction, true);
                            // Publishes NeedProcessInstructionEvent on the bus after the
                            // instruction has been queued.
                            bus.publish(new InstructionsService.NeedProcessInstructionEvent());
                        }
                    } else {
                        if (logger != null) {
                            logger.e("Firebase getInstanceId failed", task.getException());
                        }
                    }
                }
        );
        // The token may not have arrived yet, so this return value says nothing about the outcome.
        return null;
    }

}
