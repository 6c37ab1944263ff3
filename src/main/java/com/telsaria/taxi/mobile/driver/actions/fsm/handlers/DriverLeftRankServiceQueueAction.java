/*
 * Handles a driver-left-rank-service-queue instruction by clearing the stored POSITION of one rank
 * service queue row. It first gets the driver's current rank zone, then reads the queue id from
 * the instruction details, and updates only rows that match both that zone and that queue. The
 * result is USELESS when the driver has no rank zone or no row matched, and HANDLED otherwise.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.ranks.GetDriverRankAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue;
import com.telsaria.taxi.mobile.driver.orm.entity.RankZone;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.UUID;

@InstructionHandler(event = InstructionType.DRIVER_LEFT_RANK_SERVICE_QUEUE)
public class DriverLeftRankServiceQueueAction extends InstructionAction {
    /**
     * Filled by the generated metacode from ChinaAppScope before execute runs.
     */
    protected DbManager dbManager;

    /**
     * Named after this class by the generated metacode's applyLogger.
     */
    Logger logger;

    @Override
    protected InstructionResult execute(Instruction instruction) {
        RankZone rankZone = executeAction(new GetDriverRankAction(instruction.driverId));
        if (rankZone == null) {
            // Without a rank zone there is no queue row to clear, so nothing is updated.
            return InstructionResult.USELESS;
        }
        // Details are semicolon-separated, and only the first part is parsed as the queue UUID; a
        // first part that is not a UUID throws IllegalArgumentException.
        UUID queueId = UUID.fromString(instruction.details.split(";")[0]);

        try {
            UpdateBuilder updateBuilder = dbManager.getDao(RankServiceQueue.class).updateBuilder();
            // The row is kept and only its position is set to null.
            updateBuilder.updateColumnValue("POSITION", null);
            updateBuilder.where().eq("RANK_ZONE_ID", rankZone.id).and()
                    .eq("QUEUE_ID", queueId);
            // update returns the number of changed rows, so zero means no row had this zone and
            // queue id.
            int updatedCount = updateBuilder.update();
            if (updatedCount == 0) {
                logger.w("driver has left rank service queue that does not exists");
                return InstructionResult.USELESS;
            }
        } catch (SQLException e) {
            // SQLException is checked, so it is wrapped to leave execute's signature unchanged.
            throw new RuntimeException(e);
        }
        return InstructionResult.HANDLED;
    }
}
