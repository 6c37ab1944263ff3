/*
 * Collects ids of instructions still flagged UNSYNC and confirms them to the server in one REST
 * call. loadUnsyncInstructions fills the list for a driver, and add appends single ids. execute
 * sends the whole list and, when the reply counts as true, clears the flag on those rows and
 * empties the list. execute requires exist() to be true.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.InstructionRestService;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class SyncInstructionAction extends DriverRestAction<Boolean> {

    protected DbManager dbManager;

    /**
     * Holds ids only. execute keeps the list's lock across the REST call and the database update,
     * so an add made during that time waits until both are finished.
     */
    private final List<UUID> unsyncInstructions = Collections.synchronizedList(new ArrayList<UUID>());

    protected SyncInstructionAction() {}

    /**
     * Replaces the list with ids of this driver's rows that are not outgoing and are still flagged
     * UNSYNC. Only the ID column is selected, so the loaded entities carry nothing but the id.
     */
    public void loadUnsyncInstructions(UUID driverId) {
        if (unsyncInstructions.size() > 0)
            unsyncInstructions.clear();

        List<Instruction> unSynced;
        try {
            unSynced = dbManager.getDao(Instruction.class).queryBuilder()
                    .selectColumns("ID")
                    .where().eq("USER_ID", driverId)
                    .and().ne("OUTCOMMING", true)
                    .and().eq("UNSYNC", true).query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        synchronized (unsyncInstructions) {
            for (Instruction instruction : unSynced) {
                unsyncInstructions.add(instruction.id);
            }
        }
    }

    @Override
    protected Boolean execute(DriverRestManager rest) throws RestError {
        // An empty list fails here with an IllegalStateException reading "nothing to sync".
        Preconditions.checkState(exist(), "nothing to sync");

        synchronized (unsyncInstructions) {
            InstructionRestService service = rest.getService(InstructionRestService.class);
            // Any other reply keeps the list and returns false, so the same ids are sent again on
            // the next run.
            boolean sync = BooleanUtils.isTrue(service.sync(unsyncInstructions));
            if (sync) {
                try {
                    UpdateBuilder<Instruction, UUID> builder = dbManager.getDao(Instruction.class).updateBuilder();
                    // A single UPDATE clears UNSYNC for every listed id. A SQL failure throws
                    // before the list is cleared, so the ids stay queued.
                    builder.updateColumnValue("UNSYNC", false).where().in("ID", unsyncInstructions);
                    builder.update();
                } catch (SQLException e) {
                    throw new RuntimeException(e);
                }
                unsyncInstructions.clear();
                return true;
            }
        }
        return false;
    }

    public void add(UUID instructionId) {
        unsyncInstructions.add(instructionId);
    }

    public boolean exist() {
        return unsyncInstructions.size() > 0;
    }

}
