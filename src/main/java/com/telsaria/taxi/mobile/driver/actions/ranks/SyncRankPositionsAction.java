/*
 * Fetches a rank zone's current queue positions from the server and writes the changed ones into
 * the locally stored queues. The zone is looked up on the server by zoneId and in the database by
 * id. setRank must be called before execute. The stored zone is returned with its updated
 * positions.
 */
package com.telsaria.taxi.mobile.driver.actions.ranks;

import com.google.common.base.Preconditions;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue;
import com.telsaria.taxi.mobile.driver.orm.entity.RankZone;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.RankZoneRestService;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.log.Log;

import java.sql.SQLException;
import java.util.List;

public class SyncRankPositionsAction extends DriverRestAction<RankZone> {
    @Inject
    protected DbManager dbManager;

    @Log
    Logger logger;

    /**
     * The action reads only the id and zoneId of this zone, and both must be non-null.
     */
    private RankZone rank;

    @Override
    protected RankZone execute(DriverRestManager rest) throws RestError {
        Preconditions.checkNotNull(rank);
        Preconditions.checkNotNull(rank.id);
        Preconditions.checkNotNull(rank.zoneId);

        // A null reply is raised as a network error, so callers handle it like a failed request.
        RankZone newRank = rest.getService(RankZoneRestService.class).getPositions(rank.zoneId);
        if (newRank == null) {
            throw new RestNetworkError("received rank zone is null");
        }

        try {
            // Loads the stored zone together with its queues. A missing zone or a missing queue
            // collection also ends in a network error.
            RankZone currentRank = dbManager.cascadeQuery(RankZone.class, rank.id);
            if (currentRank == null || currentRank.serviceQueues == null) {
                throw new RestNetworkError("current rank zone is null");
            }

            // copy changed positions from the received zone into the stored queues
            for (int i = 0; i < currentRank.serviceQueues.size(); i++) {
                RankServiceQueue currentQueue = ((List<RankServiceQueue>) currentRank.serviceQueues).get(i);
                // Stored queues that have no position are skipped, so they never receive a
                // position from the server.
                if (currentQueue.position != null) {
                    for (int j = 0; j < newRank.serviceQueues.size(); j++) {
                        RankServiceQueue newQueue = ((List<RankServiceQueue>) newRank.serviceQueues).get(j);
                        // A stored queue's queueId is compared against a received queue's id. The
                        // break below makes the first match the only one used.
                        if (currentQueue.queueId.equals(newQueue.id)) {
                            // For example, a stored position of 3 and a received position of 2
                            // sets 2 and updates that row. A received 3 or null leaves the row
                            // unchanged.
                            if (newQueue.position != null && !currentQueue.position.equals(newQueue.position)) {
                                logger.d("rank service queue changed, queue: %s, old position: %d, new position: %d",
                                        currentQueue.name, currentQueue.position, newQueue.position);
                                currentQueue.position = newQueue.position;
                                dbManager.getDao(RankServiceQueue.class).update(currentQueue);
                            }
                            break;
                        }
                    }
                }
            }
            return currentRank;
        } catch (SQLException e) {
            // Database failures are rethrown unchecked rather than as a RestError.
            throw new RuntimeException(e);
        }
    }

    public void setRank(RankZone rank) {
        this.rank = rank;
    }
}
