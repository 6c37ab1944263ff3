/*
 * Loads at most limit stability issues for one driver from the local database, oldest first,
 * through an ORMLite query builder. dbManager must be injected before execute runs.
 */
package com.telsaria.taxi.mobile.driver.actions.stability;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.StabilityIssue;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

public class GetStabilityIssuesAction extends Action<List<StabilityIssue>> {

    protected DbManager dbManager;

    private UUID driverId;
    protected long limit;

    public GetStabilityIssuesAction(UUID driverId, long limit) {
        this.driverId = driverId;
        this.limit = limit;
    }

    @Override
    protected List<StabilityIssue> execute() {
        try {
            QueryBuilder<StabilityIssue, UUID> queryBuilder = dbManager.getDao(StabilityIssue.class).queryBuilder();

            queryBuilder.where().eq("DRIVER_ID", driverId);
            // true means ascending TIMESTAMP, so with limit 5 the five earliest issues come back,
            // not the latest.
            queryBuilder.orderBy("TIMESTAMP", true);

            return queryBuilder.limit(limit).query();
        } catch (SQLException e) {
            // SQL failures are rethrown unchecked, so callers never see SQLException.
            throw new RuntimeException(e);
        }
    }
}
