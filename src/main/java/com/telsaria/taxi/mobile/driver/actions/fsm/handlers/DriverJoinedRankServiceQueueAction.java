/*
 * Handles DRIVER_JOINED_RANK_SERVICE_QUEUE and DRIVER_JOINED_RANK_SERVICE_QUEUES for a driver who
 * currently has a rank zone. The details string lists queue ids separated by semicolons. Each
 * queue is fetched from the REST service, and then its position is written to the local row for
 * that zone and queue, or a new row is created when none matches. Every fetch finishes before any
 * database write, so a REST failure leaves the local queues unchanged.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.taxi.mobile.driver.actions.ranks.GetDriverRankAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue;
import com.telsaria.taxi.mobile.driver.orm.entity.RankZone;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.rest.RankZoneRestService;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.log.Log;

import java.sql.SQLException;
import java.util.UUID;

@InstructionHandler(event = {InstructionType.DRIVER_JOINED_RANK_SERVICE_QUEUE, InstructionType.DRIVER_JOINED_RANK_SERVICE_QUEUES})
public class DriverJoinedRankServiceQueueAction extends InstructionAction {

    @Log
    Logger logger;

    @Inject
    protected DbManager dbManager;

    @Inject
    protected RestManager restManager;

    @Override
    protected InstructionResult execute(Instruction event) {
        // With no local rank for the driver, nothing is fetched and the result is USELESS.
        RankZone zone = executeAction(new GetDriverRankAction(event.driverId));
        if (zone == null)
           return InstructionResult.USELESS;

        // For example, "id1;id2" gives two ids and two queues. An empty details string splits into
        // one empty element, and UUID.fromString then throws IllegalArgumentException.
        String[] rankServiceQueueIds = event.details.split(";");

        RankServiceQueue[] queues  = new RankServiceQueue[rankServiceQueueIds.length];
        for (int i = 0; i < queues.length; i++) {
            // A malformed id throws here, before it reaches the service.
            UUID queueId = UUID.fromString(rankServiceQueueIds[i]);
            try {
                RankServiceQueue queue = restManager.getService(RankZoneRestService.class).getServiceQueue(queueId);
                // The requested id is stamped onto the fetched queue so the later match on
                // QUEUE_ID uses the id from the instruction.
                queue.queueId = queueId;
                queues[i] = queue;
            } catch (RestError e) {
                logger.w("failed to load rank service queue, %s", e.toString());
                // The first failed fetch ends the handler with UNHANDLED, and the queues already
                // fetched are dropped.
                return InstructionResult.UNHANDLED;
            }
        }

        try {
            Dao<RankServiceQueue, UUID> dao = dbManager.getDao(RankServiceQueue.class);
            // The queues are written in the same order as the ids in details.
            for (int i=0 ; i<queues.length; i++) {
                RankServiceQueue queue = queues[i];
                // A new builder for each queue keeps each update's where clause limited to that
                // queue.
                UpdateBuilder<RankServiceQueue, UUID> q = dao.updateBuilder();
                q.updateColumnValue("POSITION", queue.position);
                // A row matches only when both the zone and the queue id agree, so the same queue
                // id under another zone is left alone.
                q.where().eq("RANK_ZONE_ID", zone.id).and().eq("QUEUE_ID", queue.queueId);
                // update returns the number of rows changed, and 0 means this zone has no local
                // row for the queue yet.
                if (q.update() == 0) {
                    logger.w("driver has been joined to a rank service queue that does not exists. creating...");
                    // The new row gets its own id from genarateId and is linked to the driver's
                    // zone before it is inserted.
                    queue.genarateId();
                    queue.rankZone = zone;
                    dbManager.getDao(RankServiceQueue.class).create(queue);
                }
            }
        } catch (SQLException e) {
            // A database failure is rethrown unchecked.
            throw new RuntimeException(e);
        }
        return InstructionResult.HANDLED;
    }
}
