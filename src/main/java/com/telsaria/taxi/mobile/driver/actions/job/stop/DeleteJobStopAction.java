/*
 * Marks one stop of a job as deleted and renumbers the job's other stops, all inside a single
 * database transaction run by dbManager. The job's stops are read in ascending ORDER, the target
 * stop is flagged, deleted stops are given order -1 and live stops get consecutive orders from 0,
 * and only rows whose values changed are written back. When any row was written, a nested
 * UpdateJobModifiedAndPriceRecalculatedAction runs for the job. The result says whether the
 * deleted stop had a stop-and-wait time, or is null when stopId matched none of the job's stops.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobModifiedAndPriceRecalculatedAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

public class DeleteJobStopAction extends Action<Boolean> {
    protected DbManager dbManager;
    protected InstructionManager fsm;

    private UUID jobId;
    private UUID stopId;

    public DeleteJobStopAction(UUID jobId, UUID stopId) {
        this.jobId = jobId;
        this.stopId = stopId;
    }

    @Override
    public Boolean execute() {
        Preconditions.checkNotNull(jobId, "jobId");
        Preconditions.checkNotNull(stopId, "stopId");

        try {
            final Stop deletedStop = dbManager.callInTransaction(new Callable<Stop>() {
                @Override
                public Stop call() throws Exception {
                    Dao<Stop, UUID> stopDao = dbManager.getDao(Stop.class);
                    QueryBuilder<Stop, UUID> builder = stopDao.queryBuilder();
                    // ORMLite adds the id column to a column selection on its own, so stop.id is
                    // filled for the match below and for the idEq updates.
                    builder.selectColumns("ORDER", "DELETED", "STOP_AND_WAIT_TIME");
                    builder.where().eq("JOB_ID", jobId);
                    builder.orderBy("ORDER", true);
                    List<Stop> stops = builder.query();

                    // deleted stops get order -1, the remaining ones are renumbered from 0
                    Set<Stop> toUpdate = new HashSet<>(stops.size());
                    Stop deletedStop = null;
                    int order = 0;
                    // Example with stops A, B, C at orders 0, 1, 2, deleting B: A keeps 0 and is
                    // not written, B goes from 1 to -1, and C goes from 2 to 1, so toUpdate holds
                    // B and C.
                    for (Stop stop : stops) {
                        // The null check means only the first stop with a matching id is flagged
                        // and returned.
                        if (deletedStop == null && stop.id.equals(stopId)) {
                            stop.deleted = true;
                            deletedStop = stop;
                        }

                        // Stops that were already deleted and already at -1 are left out, and
                        // deleted stops never use up an order index.
                        if (stop.deleted && stop.order != -1) {
                            stop.order = -1;
                            toUpdate.add(stop);
                        } else if (!stop.deleted) {
                            if (stop.order != order) {
                                stop.order = order;
                                toUpdate.add(stop);
                            }
                            order++;
                        }
                    }

                    if (!toUpdate.isEmpty()) {
                        // One builder is reused, and DELETED, ORDER and the id condition are set
                        // again for each changed stop before its update.
                        UpdateBuilder<Stop, UUID> updateBuilder = stopDao.updateBuilder();
                        for (Stop stop : toUpdate) {
                            updateBuilder.updateColumnValue("DELETED", stop.deleted);
                            updateBuilder.updateColumnValue("ORDER", stop.order);
                            updateBuilder.where().idEq(stop.id);
                            updateBuilder.update();
                        }
                        // This runs inside the same transaction callable, and only when at least
                        // one stop row was changed.
                        executeAction(new UpdateJobModifiedAndPriceRecalculatedAction(jobId, true, false));
                    }

                    return deletedStop;
                }
            });
            // Reads stopAndWaitTime from the row loaded above, since STOP_AND_WAIT_TIME was among
            // the selected columns.
            return (deletedStop != null) ? deletedStop.stopAndWaitTime != null : null;
        } catch (SQLException e) {
            // SQL failures from the transaction are rethrown unchecked, so callers do not handle
            // SQLException.
            throw new RuntimeException(e);
        }
    }
}
