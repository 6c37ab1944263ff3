/*
 * Loads one RankZone by zoneId through DbManager.cascadeQuery and rethrows any SQLException as a
 * RuntimeException. Its metacode reports a null zoneId as a validation error, and dbManager
 * arrives through injection.
 */
package com.telsaria.taxi.mobile.driver.actions.ranks;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.RankZone;

import java.sql.SQLException;
import java.util.UUID;

public class GetRankZoneAction extends Action<RankZone> {
    protected UUID zoneId;
    protected DbManager dbManager;

    public GetRankZoneAction(UUID zoneId) {
        this.zoneId = zoneId;
    }

    @Override
    protected RankZone execute() {
        try {
            return dbManager.cascadeQuery(RankZone.class, zoneId);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
