/*
 * Marks one extra of a job as deleted, then runs the job update action. execute checks both ids
 * and hands the object itself, as a Callable, to callInTransaction, so call does the work inside
 * that transaction and any SQLException comes back unchecked.
 */
package com.telsaria.taxi.mobile.driver.actions.job.extra;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobModifiedAndPriceRecalculatedAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Extra;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.UUID;
import java.util.concurrent.Callable;

public class RemoveExtraAction extends Action<Void> implements Callable<Object> {

    protected DbManager dbManager;

    /**
     * Defaults to true; the two-argument constructor keeps that default.
     */
    private boolean recalculate = true;

    private UUID jobId;
    private UUID extraId;

    public RemoveExtraAction(UUID jobId, UUID extraId) {
        this.jobId = jobId;
        this.extraId = extraId;
    }

    public RemoveExtraAction(UUID jobId, UUID extraId, boolean recalculate) {
        this.jobId = jobId;
        this.extraId = extraId;
        this.recalculate = recalculate;
    }

    @Override
    public Void execute() {
        Preconditions.checkNotNull(jobId, "jobId");
        Preconditions.checkNotNull(extraId, "extraId");
        try {
            dbManager.callInTransaction(this);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return null;
    }

    @Override
    public Void call() throws Exception {
        // soft delete: the extra is only flagged as deleted
        UpdateBuilder<Extra, UUID> utb = dbManager.getDao(Extra.class).updateBuilder();
        utb.updateColumnValue("DELETED", true);
        utb.where().idEq(extraId);
        // Matching is by id alone, so an extra already marked deleted still counts as updated; an
        // unknown id updates no row and skips the job update.
        if (utb.update() > 0) {
            // The third argument is the inverse of recalculate, so the default true passes false.
            executeAction(new UpdateJobModifiedAndPriceRecalculatedAction(jobId, true, !recalculate));
        }
        return null;
    }
}
