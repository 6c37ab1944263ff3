/*
 * Removes a driver's rank zone, the queue rows tied to it, and the driver's link to it, all inside
 * one callInTransaction call on the injected DbManager. When no zone id is given, the zone is read
 * first from the driver's own RANK_ZONE_ID column.
 */
package com.telsaria.taxi.mobile.driver.actions.driver;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue;
import com.telsaria.taxi.mobile.driver.orm.entity.RankZone;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.UUID;
import java.util.concurrent.Callable;

public class DeleteDriverRankZoneAction extends Action<Void> {

    protected DbManager dbManager;

    /**
     * Package-private so the injector in this package can assign it; execute logs the number of
     * deleted queue rows through it.
     */
    Logger logger;

    protected UUID driverId;

    /**
     * Null means the driver's current zone; execute overwrites it with the looked-up id, so later
     * runs of the same instance skip the lookup.
     */
    protected UUID zoneId;

    public DeleteDriverRankZoneAction(UUID driverId) {
        this.driverId = driverId;
    }

    public DeleteDriverRankZoneAction(UUID driverId, UUID zoneId) {
        this(driverId);
        this.zoneId = zoneId;
    }

    @Override
    protected Void execute() {
        try {
            dbManager.callInTransaction(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    Dao<Driver, UUID> driverDao = dbManager.getDao(Driver.class);
                    if (zoneId == null) {
                        zoneId = driverDao.queryBuilder()
                                .selectColumns("RANK_ZONE_ID").where().idEq(driverId).<Driver>queryForFirst().rankZone.id;
                    }
                    // Queue rows are matched by RANK_ZONE_ID, so they are removed before the zone
                    // and none is left pointing at a deleted zone.
                    DeleteBuilder<RankServiceQueue, ?> rankServiceQueueDb =
                            dbManager.getDao(RankServiceQueue.class).deleteBuilder();
                    rankServiceQueueDb.where().eq("RANK_ZONE_ID", zoneId);
                    int deleted = rankServiceQueueDb.delete();
                    logger.d("deleted %d rank service queues", deleted);
                    dbManager.getDao(RankZone.class).deleteById(zoneId);

                    // Last step: the driver's RANK_ZONE_ID is set to null so the row no longer
                    // refers to the removed zone.
                    UpdateBuilder<Driver, UUID> ub = driverDao.updateBuilder();
                    ub.updateColumnValue("RANK_ZONE_ID", null).where().idEq(driverId);
                    ub.update();
                    return null;
                }
            });
        } catch (SQLException e) {
            // SQLException from the transaction is rethrown unchecked.
            throw new RuntimeException(e);
        }
        return null;
    }
}
