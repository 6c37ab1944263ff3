/*
 * Reads one driver's stored DriverNetworkStatus rows, oldest TIMESTAMP first, capped at the limit
 * given to the constructor. SQL errors are rethrown unchecked.
 */
package com.telsaria.taxi.mobile.driver.actions.dns;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.DriverNetworkStatus;
import com.j256.ormlite.stmt.QueryBuilder;

import org.brooth.jeta.inject.Inject;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

/**
 * Returns collection of {@link DriverNetworkStatus} sorted by timestamp
 * @see SendDriverNetworkStatusAction
 */
public class GetDriverNetworkStatusesAction extends Action<List<DriverNetworkStatus>> {

    @Inject
    protected DbManager dbManager;

    private UUID driverId;

    /**
     * The maximum number of rows returned. SendDriverNetworkStatusAction passes its batch size
     * here.
     */
    protected long limit;

    public GetDriverNetworkStatusesAction(UUID driverId, long limit) {
        this.driverId = driverId;
        this.limit = limit;
    }

    @Override
    protected List<DriverNetworkStatus> execute() {
        try {
            QueryBuilder<DriverNetworkStatus, UUID> query = dbManager.getDao(DriverNetworkStatus.class).queryBuilder();
            query.where().eq("DRIVER_ID", driverId);
            // Ascending order combined with the limit below selects the oldest rows. For example,
            // with limit 100 and 250 rows stored, the 100 earliest are returned.
            query.orderBy("TIMESTAMP", true);
            return query.limit(limit).query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
