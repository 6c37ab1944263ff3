/*
 * Creates or updates one stop of a job inside a single callInTransaction call and returns the
 * stops whose rows changed. An existing stop (non-null id) has its address and stop rows updated.
 * A new stop gets ids, a type when none is set, and an order after the job's current last stop; a
 * trailing drop-off is moved behind a new intermediate stop. Both paths then mark the job modified
 * through UpdateJobModifiedAndPriceRecalculatedAction.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobModifiedAndPriceRecalculatedAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StopType;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class SaveStopAction extends Action<Stop[]> {

    /**
     * Injected, and needed before execute runs.
     */
    protected DbManager dbManager;

    private UUID jobId;
    /**
     * Public and changed in place: execute sets its ids, job, type, order and address text, so the
     * caller's object reflects what was saved.
     */
    public Stop stop;

    public SaveStopAction(UUID jobId, Stop stop) {
        this.jobId = jobId;
        this.stop = stop;
    }

    @Override
    public Stop[] execute() {
        Preconditions.checkNotNull(jobId, "jobId");
        Preconditions.checkNotNull(stop, "stop");

        try {
            // A SQLException from the transaction call is rethrown unchecked below.
            return dbManager.callInTransaction(new Callable<Stop[]>() {
                @Override
                public Stop[] call() throws Exception {
                    // The default result is just the saved stop. It grows to two entries only when
                    // a trailing drop-off is shifted.
                    Stop[] modified = new Stop[]{stop};

                    // Loads only the two flags that decide the type of a new stop.
                    Job job = executeAction(new GetEntityColumnsAction<Job>(Job.class, jobId, "DESTINATION_UNKNOWN", "LINE_JOB"));

                    Dao<Stop, UUID> stopDao = dbManager.getDao(Stop.class);
                    QueryBuilder<Stop, UUID> qb = stopDao.queryBuilder();
                    // Sorted by ORDER ascending, so the last list element is the stop with the
                    // highest order.
                    qb.orderBy("ORDER", true);
                    List<Stop> stops = qb.where().
                            eq("JOB_ID", jobId).
                            query();

                    if (stop.id != null) {
                        // An existing stop with a blank address gets a name built from
                        // autoNameOrderFormat and its order. For example, a format of "Stop %d"
                        // with order 3 gives "Stop 3".
                        if (StringUtils.isBlank(stop.address.getAddress()) && stop.address.autoNameOrderFormat != null) {
                            stop.address.setFullAddress(String.format(stop.address.autoNameOrderFormat, stop.order));
                        }
                        dbManager.getDao(Address.class).update(stop.address);
                        dbManager.getDao(Stop.class).update(stop);
                    } else {
                        stop.address.genarateId();
                        stop.genarateId();
                        stop.job = job;

                        // This assumes the job already has at least one stop. With an empty list,
                        // get(-1) throws IndexOutOfBoundsException.
                        Stop lastStop = stops.get(stops.size() - 1);

                        //if type is no set then try to determine automatically:
                        if (stop.type == null) {
                            // A new stop without a type becomes a drop-off when the last stop is
                            // not one and the job either has an unknown destination or is not a
                            // line job. Otherwise it becomes an intermediate stop.
                            if ((lastStop.type != StopType.DROP_OFF) &&
                                    (BooleanUtils.isTrue(job.destinationUnknown) ||
                                     BooleanUtils.isNotTrue(job.lineJob))) {
                                stop.type = StopType.DROP_OFF;
                            } else {
                                stop.type = StopType.STOP;
                            }
                        }

                        if (stop.type == StopType.STOP) {
                            // A new stop is inserted before a trailing drop-off. With a drop-off
                            // at order 2, the new stop takes 2, and the drop-off moves to 3 and is
                            // saved, so it stays last.
                            if (lastStop.type == StopType.DROP_OFF) {
                                stop.order = lastStop.order;
                                lastStop.order = stop.order + 1;

                                stopDao.update(lastStop);

                                modified = new Stop[]{stop, lastStop};
                            } else {
                                // Otherwise the stop is appended; after order 2 it gets 3.
                                stop.order = lastStop.order + 1;
                            }
                        } else if (stop.type == StopType.DROP_OFF) {
                            // A drop-off is always appended after the current last stop, even when
                            // that stop is already a drop-off.
                            stop.order = lastStop.order + 1;
                        } else {
                            throw new IllegalArgumentException("not support stop type " + stop.type.name() + ". write the code here");
                        }

                        // The name is formatted only after the order is settled, so the text
                        // carries the final order.
                        if (stop.address.autoNameOrderFormat != null) {
                            stop.address.setFullAddress(String.format(stop.address.autoNameOrderFormat, stop.order));
                        }
                        // The address row is created before the stop row that refers to it.
                        dbManager.getDao(Address.class).create(stop.address);
                        stopDao.create(stop);
                    }

                    // This runs on both the update path and the insert path.
                    executeAction(new UpdateJobModifiedAndPriceRecalculatedAction(jobId, true, false));

                    return modified;
                }
            });
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
