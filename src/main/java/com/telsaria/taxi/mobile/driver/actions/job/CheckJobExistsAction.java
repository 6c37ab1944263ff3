/*
 * Tells whether a job with the given id exists locally, and can treat jobs whose status is in a
 * given set as absent. It counts the rows that match the id and, if a set is given, a status
 * outside that set.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collection;
import java.util.UUID;

public class CheckJobExistsAction extends Action<Boolean> {
    protected DbManager dbManager;

    private UUID jobId;
    private Collection<JobStatus> ignoreStatuses;

    /**
     * Without ignoreStatuses, a job in any status counts as existing.
     */
    public CheckJobExistsAction(UUID jobId) {
        this.jobId = jobId;
    }

    public CheckJobExistsAction(UUID jobId, Collection<JobStatus> ignoreStatuses) {
        this.jobId = jobId;
        this.ignoreStatuses = ignoreStatuses;
    }

    @Override
    protected Boolean execute() {
        Preconditions.checkNotNull(jobId);

        try {
            QueryBuilder<Job, UUID> builder = dbManager.getDao(Job.class).queryBuilder();
            Where<Job, UUID> where = builder.where();
            where.idEq(jobId);
            // For example, with ignoreStatuses [OFFERED], a stored OFFERED job counts 0 and gives
            // false, while a TAKEN job counts 1 and gives true.
            if (ignoreStatuses != null) {
                where.and().notIn("STATUS", ignoreStatuses);
            }

            // idEq limits the count to rows with that id, so exactly one match means the job
            // exists.
            return builder.countOf() == 1;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
