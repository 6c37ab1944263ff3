/*
 * Takes the driver out of a rank service queue. It loads the local RankServiceQueue row by its
 * local id and sends the row's server queueId with the current date to leaveServiceQueue. When the
 * server confirms, it clears the stored position and writes the row back. The local lookup comes
 * first, so a missing row stops the action before any request is sent.
 */
package com.telsaria.taxi.mobile.driver.actions.ranks;

import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.RankZoneRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.RankServiceQueueRequest;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.UUID;

public class LeaveRankServiceQueueAction extends DriverRestAction<Boolean> {
    /**
     * This is the local row id, not the server queue id; the server id is read from the row's
     * queueId.
     */
    protected UUID id;
    protected DbManager dbManager;
    protected TimeProvider timeProvider;

    public LeaveRankServiceQueueAction(UUID id) {
        this.id = id;
    }

    @Override
    protected Boolean execute(DriverRestManager rest) throws RestError {
        Dao<RankServiceQueue, UUID> dao;
        RankServiceQueue rankServiceQueue;
        try {
            dao = dbManager.getDao(RankServiceQueue.class);
            rankServiceQueue = dao.queryForId(id);
            if (rankServiceQueue == null) {
                // A missing row surfaces as RestServerError. It is not a SQLException, so it
                // passes the catch below and leaves execute.
                throw new RestServerError(new IllegalStateException("Queue not found in db"));
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        Boolean success = rest.getService(RankZoneRestService.class).leaveServiceQueue(
                new RankServiceQueueRequest(rankServiceQueue.queueId, timeProvider.getDate()));

        // A reply that BooleanUtils.isTrue does not accept leaves the stored position as it was,
        // and that reply is still returned.
        if (BooleanUtils.isTrue(success)) {
            // reset position
            try {
                rankServiceQueue.position = null;
                // If the server has already confirmed and this update fails, a RuntimeException
                // replaces the Boolean result, even though the server side has changed.
                dao.update(rankServiceQueue);
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }

        return success;
    }
}
