/*
 * Reports whether the given driver has a local job in OFFERED or TAKEN status, by counting the Job
 * rows that match both conditions.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;

import java.sql.SQLException;
import java.util.UUID;

public class CheckDriverHasOfferAction extends Action<Boolean> {
    protected DbManager dbManager;

    protected UUID driverId;

    public CheckDriverHasOfferAction(UUID driverId) {
        this.driverId = driverId;
    }

    @Override
    protected Boolean execute() {
        Preconditions.checkNotNull(driverId);

        try {
            // The driver must match and STATUS must be one of the two listed values. For example,
            // one OFFERED job plus any number in other statuses counts 1 and gives true.
            long jobs = dbManager.getDao(Job.class).queryBuilder()
                    .where()
                    .eq("DRIVER_ID", driverId)
                    .and()
                    .in("STATUS", Lists.newArrayList(JobStatus.OFFERED, JobStatus.TAKEN))
                    .countOf();
            return jobs > 0;
        } catch (SQLException e) {
            // SQL failures are rethrown unchecked, so callers never see a checked exception.
            throw new RuntimeException(e);
        }
    }
}
