/*
 * Stores a RankZone that arrived with server ids, together with its service queues, through one
 * cascadeCreate call after rewriting their ids. It changes the passed zone and its queues in place
 * and returns null, as its type is Void.
 */
package com.telsaria.taxi.mobile.driver.actions.ranks;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue;
import com.telsaria.taxi.mobile.driver.orm.entity.RankZone;

import java.util.UUID;

public class SaveRankZoneAction extends Action<Void> {
    protected RankZone zone;
    protected DbManager dbManager;

    public SaveRankZoneAction(RankZone zone) {
        this.zone = zone;
    }

    @Override
    protected Void execute() {
        // server ids move to queueId/zoneId, local records get fresh ids
        Preconditions.checkNotNull(zone);

        // A zone with a null queue list goes straight to its own id swap.
        if (zone.serviceQueues != null) {
            for (RankServiceQueue rankServiceQueue : zone.serviceQueues) {
                rankServiceQueue.queueId = rankServiceQueue.id;
                rankServiceQueue.id = UUID.randomUUID();
                // Each queue points at this same zone object, so it carries the fresh zone id set
                // below. Example: a zone with id Z and a queue with id Q end with zoneId Z and
                // queueId Q, and each gets a new random id.
                rankServiceQueue.rankZone = zone;
            }
        }

        // Because the swap changes the input, running the action twice on one object would move
        // the first random id into zoneId.
        zone.zoneId = zone.id;
        zone.id = UUID.randomUUID();

        dbManager.cascadeCreate(zone);
        return null;
    }
}
