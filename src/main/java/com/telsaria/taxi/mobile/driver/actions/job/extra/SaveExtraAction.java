/*
 * Saves an extra for a job, updating it when it already has an id and creating it otherwise, then
 * runs the job update action. All of this happens in one callInTransaction call, and the Extra
 * object passed in is returned, with id and price set when it was new.
 */
package com.telsaria.taxi.mobile.driver.actions.job.extra;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobModifiedAndPriceRecalculatedAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Extra;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;

import java.sql.SQLException;
import java.util.UUID;
import java.util.concurrent.Callable;

public class SaveExtraAction extends Action<Extra> {

    protected DbManager dbManager;

    private boolean recalculate = true;

    private UUID jobId;
    private Extra extra;

    public SaveExtraAction(final UUID jobId, Extra extra) {
        this.jobId = jobId;
        this.extra = extra;
    }

    public SaveExtraAction(final UUID jobId, Extra extra, final boolean recalculate) {
        // Delegates to the two-argument constructor first, so jobId and extra are set the same way
        // before the flag is overridden.
        this(jobId, extra);
        this.recalculate = recalculate;
    }

    @Override
    public Extra execute() {
        Preconditions.checkNotNull(jobId, "jobId");
        Preconditions.checkNotNull(extra, "extra");
        try {
            return dbManager.callInTransaction(new Callable<Extra>() {
                @Override
                public Extra call() throws Exception {
                    // The job is read with only its PRICE_ID column requested, before the branch,
                    // so this read happens on both the update and the create path.
                    Job job = executeAction(new GetEntityColumnsAction<>(Job.class, jobId, "PRICE_ID"));

                    if (extra.id != null) {
                        dbManager.getDao(Extra.class).update(extra);
                    } else {
                        // a new extra takes over the job's price
                        extra.genarateId();
                        extra.price = job.price;
                        dbManager.getDao(Extra.class).create(extra);

                    }
                    // Runs after either save path; the flag is inverted as in RemoveExtraAction,
                    // so recalculate true passes false.
                    executeAction(new UpdateJobModifiedAndPriceRecalculatedAction(jobId, true, !recalculate));

                    return extra;
                }
            });
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
