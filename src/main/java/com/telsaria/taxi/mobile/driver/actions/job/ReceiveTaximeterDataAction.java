/*
 * Fetches a job's taximeter result from the server or rebuilds it locally, then stores the actuals
 * and price from that result in the local database. First it reads the job's MODIFIED flag and
 * price reference. A modified job is synced first; if the sync works, the result comes from the
 * server, and if not, it is recalculated locally. An unmodified job is fetched from the server
 * directly. `setJobId` must be called before execution, and `dbManager` and `metaFactory` are
 * filled by injection.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.TaximeterRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.TaximeterData;

import java.sql.SQLException;
import java.util.UUID;

public class ReceiveTaximeterDataAction extends DriverRestAction<TaximeterData> {

    protected DbManager dbManager;

    protected UUID jobId;

    protected MetaFactory metaFactory;

    @Override
    protected TaximeterData execute(DriverRestManager rest) throws RestError {
        Preconditions.checkNotNull(jobId);
        // Only the MODIFIED and PRICE_ID columns are loaded, and the later `job.price.id` lookup
        // relies on PRICE_ID being among them.
        Job job = executeAction(
                new GetEntityColumnsAction<>(Job.class, jobId, new String[]{"MODIFIED", "PRICE_ID"}));
        TaximeterData data;
        if (BooleanUtils.isTrue(job.modified)) {
            // The sync action is requested with commit set to true.
            SyncJobAction syncJobAction = metaFactory.getSyncJobAction(this.jobId, true);
            if (executeAction(syncJobAction).isSuccessful()) {
                data = rest.getService(TaximeterRestService.class).get(this.jobId);
            } else {
                // sync failed: recalculate the taximeter data locally
                RestActionResult restActionResult =
                        executeAction(new RecalculateTaximeterDataAction(this.jobId, false));
                if (!restActionResult.isSuccessful()) {
                    throw restActionResult.getError();
                }
                // The local fallback builds a `TaximeterData` whose only field set here is `job`,
                // taken from the recalculation result, so `data.job.price` must be filled by that
                // action.
                data = new TaximeterData();
                data.job = (Job) restActionResult.value;
            }
        } else {
            data = rest.getService(TaximeterRestService.class).get(this.jobId);
        }
        try {
            executeAction(new UpdateJobActualsAction(this.jobId, data.job.actualJourneyTime,
                    data.job.actualDistance));
            Price price = dbManager.cascadeQuery(Price.class, job.price.id);
            // The stored price is marked recalculated. The incoming price is marked not estimated
            // before `apply` receives it.
            price.recalculated = true;
            data.job.price.estimated = false;
            price.apply(data.job.price);
            dbManager.getDao(Price.class).update(price);
        } catch (SQLException e) {
            // Database failures become unchecked exceptions, not `RestError`.
            throw new RuntimeException(e);
        }
        return data;
    }

    public void setJobId(UUID jobId) {
        this.jobId = jobId;
    }

    /**
     * Gives the action a `SyncJobAction` for the current job id and commit flag at call time.
     */
    interface MetaFactory {
        SyncJobAction getSyncJobAction(UUID jobId, boolean commit);
    }
}
