/*
 * Decides a driver's status: an active job wins over the stored value, otherwise the STATUS column
 * of the driver's row is returned. The job check can be turned off per instance.
 */
package com.telsaria.taxi.mobile.driver.actions.driver;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.UUID;

public class GetDriverStatusAction extends Action<DriverStatus> {

    protected DbManager dbManager;

    /**
     * True by default; false skips the Job table and returns only the stored status.
     */
    protected boolean includeDoingJobStatus = true;

    protected final UUID driverId; // not null

    public GetDriverStatusAction(UUID driverId) {
        this.driverId = driverId;
    }

    public GetDriverStatusAction(UUID driverId, boolean includeDoingJobStatus) {
        this.driverId = driverId;
        this.includeDoingJobStatus = includeDoingJobStatus;
    }

    @Override
    protected DriverStatus execute() {
        Preconditions.checkNotNull(driverId);

        try {
            if (includeDoingJobStatus) {
                QueryBuilder<Job, ?> jobQb = dbManager.getDao(Job.class).queryBuilder();
                // Counts the driver's jobs in any status other than OFFERED or TAKEN; for example,
                // a driver with a single OFFERED job counts zero and falls through to the stored
                // status.
                jobQb.where().eq("DRIVER_ID", driverId).and().not().eq("STATUS", JobStatus.OFFERED).and().not().eq("STATUS", JobStatus.TAKEN);
                if (jobQb.countOf() > 0) {
                    return DriverStatus.DOING_JOB;
                }
            }
            Driver driver = dbManager.getDao(Driver.class).queryBuilder()
                    .selectColumns("STATUS").where().
                            eq("ID", driverId).queryForFirst();
            // A missing driver row yields null, not an exception.
            return driver == null ? null : driver.status;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
