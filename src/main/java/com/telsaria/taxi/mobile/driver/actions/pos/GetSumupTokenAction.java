/*
 * Reads the locally stored token row for one driver from the database, with no network call.
 */
package com.telsaria.taxi.mobile.driver.actions.pos;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.SumupToken;
import com.j256.ormlite.stmt.QueryBuilder;

import org.brooth.jeta.inject.Inject;

import java.sql.SQLException;
import java.util.UUID;

public class GetSumupTokenAction extends Action<SumupToken> {

    /**
     * Filled by injection from the app scope, and must be set before execute runs.
     */
    @Inject
    protected DbManager dbManager;

    protected UUID driverId;

    public GetSumupTokenAction(UUID driverId) {
        this.driverId = driverId;
    }

    @Override
    protected SumupToken execute() {
        try {
            QueryBuilder<SumupToken, UUID> queryBuilder = dbManager.getDao(SumupToken.class).queryBuilder();
            queryBuilder.where().eq("DRIVER_ID", driverId);
            // Returns the first row whose DRIVER_ID matches, or null when the driver has none
            // stored; SQL failures are rethrown unchecked.
            return queryBuilder.queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
