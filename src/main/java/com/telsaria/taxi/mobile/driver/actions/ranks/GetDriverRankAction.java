/*
 * Finds the rank zone linked to one driver and returns it, or null when there is none. It joins a
 * RankZone query to a Driver query filtered on the driver id and reads only the ID and ZONE_ID
 * columns, so the other fields of the returned zone keep their defaults.
 */
package com.telsaria.taxi.mobile.driver.actions.ranks;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.RankZone;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.UUID;

import javax.annotation.Nullable;

public class GetDriverRankAction extends Action<RankZone> {
    protected UUID driverId;
    protected DbManager dbManager;

    public GetDriverRankAction(UUID driverId) {
        this.driverId = driverId;
    }

    @Override
    protected @Nullable RankZone execute() {
        // A null driver id fails here with NullPointerException before any query is built.
        Preconditions.checkNotNull(driverId);

        try {
            QueryBuilder<Driver, UUID> driverQueryBuilder = dbManager.getDao(Driver.class).queryBuilder();
            driverQueryBuilder.where().idEq(driverId);

            QueryBuilder<RankZone, UUID> rankZoneQueryBuilder = dbManager.getDao(RankZone.class).queryBuilder();
            // queryForFirst yields null when the join matches no row. DeleteRankIfExistsAction
            // treats that as "no rank" and deletes by the id read here.
            return rankZoneQueryBuilder.join(driverQueryBuilder)
                    .selectColumns("ID")
                    .selectColumns("ZONE_ID")
                    .queryForFirst();
        } catch (SQLException e) {
            // SQL failures become unchecked, so callers see a RuntimeException rather than a null
            // result.
            throw new RuntimeException(e);
        }
    }
}
