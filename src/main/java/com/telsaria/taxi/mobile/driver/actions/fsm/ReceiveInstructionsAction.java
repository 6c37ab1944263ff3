/*
 * Fetches new instructions from the server and stores each one locally before returning the array
 * to the caller. All inserts run in one database transaction, and a SQL failure surfaces as a
 * RuntimeException. Each stored instruction gets the constructor's driver id and has unsync set to
 * true.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm;

import android.content.SharedPreferences;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.InstructionRestService;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.UUID;
import java.util.concurrent.Callable;

public class ReceiveInstructionsAction extends DriverRestAction<Instruction[]> {

    protected DbManager dbManager;
    protected SharedPreferences prefs;

    private UUID driverId;

    public ReceiveInstructionsAction(UUID driverId) {
        this.driverId = driverId;
    }

    @Override
    protected Instruction[] execute(DriverRestManager rest) throws RestError {
        final Instruction[] instructions = rest.getService(InstructionRestService.class).receive();
        // An empty response skips the database work and is returned unchanged.
        if (ArrayUtils.isNotEmpty(instructions)) {
            try {
                final Dao<Instruction, UUID> dao = dbManager.getDao(Instruction.class);
                dbManager.callInTransaction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        for (Instruction instruction : instructions) {
                            // Overwrites whatever driver id the response held with the one given
                            // to the constructor, which is the USER_ID that the other actions
                            // query by.
                            instruction.driverId = driverId;
                            instruction.unsync = true;
                            dao.create(instruction);
                        }
                        return null;
                    }
                });
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
        return instructions;
    }
}
