package com.telsaria.taxi.mobile.driver.actions.job;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

/**
 * Deletes the driver's stored offers, each as a full job. OFFERED offers always go. A TAKEN offer,
 * one the driver accepted and whose allocation is awaited, goes too unless keepTaken is set: an
 * allocation of an active job replaces it (the same job comes back as allocated), while an
 * allocation that stores nothing leaves the accepted offer waiting.
 */
public class DeleteDriverOffersAction extends Action<Void> {
    protected DbManager dbManager;

    protected UUID driverId;
    protected boolean keepTaken;

    public DeleteDriverOffersAction(UUID driverId, boolean keepTaken) {
        this.driverId = driverId;
        this.keepTaken = keepTaken;
    }

    @Override
    protected Void execute() {
        Preconditions.checkNotNull(driverId);

        List<JobStatus> statuses = keepTaken
                ? Lists.newArrayList(JobStatus.OFFERED)
                : Lists.newArrayList(JobStatus.OFFERED, JobStatus.TAKEN);
        List<Job> offers;
        try {
            offers = dbManager.getDao(Job.class).queryBuilder()
                    .selectColumns(Job.ID_COLUMN)
                    .where().eq(Job.DRIVER_ID_COLUMN, driverId)
                    .and().in(Job.STATUS_COLUMN, statuses)
                    .query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        for (Job offer : offers) {
            executeAction(new DeleteFullJobAction(offer.id));
        }
        return null;
    }
}
