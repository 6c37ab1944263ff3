/*
 * Loads the job history items for a date period as the data source for a list fragment. Callers
 * set the start date, the end date and an optional driver id through the setters. execute then
 * asks the REST service for that period. When a driver id is set, it hands the result to
 * ArrayUtils.excludeDuplicates together with the locally stored DriverJob rows for that driver.
 * loadAfter and limit are not passed to the service, so each call requests the whole period.
 */
package com.telsaria.taxi.mobile.driver.actions.job.history;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.ui.fragments.list.LoadCollectionAction;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.Equalator;
import com.telsaria.taxi.mobile.driver.orm.entity.DriverJob;
import com.telsaria.taxi.mobile.driver.rest.JobHistoryRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.DatePeriodRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.JobHistoryItem;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

public class LoadJobHistoryListAction extends LoadCollectionAction<JobHistoryItem> {

    protected RestManager rest;
    protected DbManager dbManager;

    /**
     * Driver id used to query local DriverJob rows by DRIVER_ID. When it is null, the result list
     * is returned without that step.
     */
    @Nullable
    protected UUID excludeDriverJobs;
    protected Date startDate;
    protected Date endDate;

    @Nullable
    @Override
    protected Collection<JobHistoryItem> execute(@Nullable JobHistoryItem loadAfter, int limit) {
        // Unless both bounds are set, no request is made and the result is an empty list, not
        // null.
        if (startDate == null || endDate == null)
            return Collections.emptyList();

        DatePeriodRequest request = new DatePeriodRequest();
        request.startDate = startDate;
        request.endDate = endDate;

        try {
            List<JobHistoryItem> list = rest.getService(JobHistoryRestService.class).list(request);
            if (excludeDriverJobs != null) {
                try {
                    // The Equalator pairs a history item with a DriverJob row when the item's
                    // jobId equals the row's id.
                    ArrayUtils.excludeDuplicates(list, dbManager.getDao(DriverJob.class).queryForEq("DRIVER_ID", excludeDriverJobs),
                            new Equalator<JobHistoryItem, DriverJob>() {
                                @Override
                                public boolean equal(JobHistoryItem first, DriverJob second) {
                                    return first.jobId.equals(second.id);
                                }
                            });
                } catch (SQLException e) {
                    // A database failure is rethrown unchecked, while a REST failure returns null.
                    // Callers therefore see an exception for one kind of failure and a null result
                    // for the other.
                    throw new RuntimeException(e);
                }
            }
            return list;
        } catch (RestError restError) {
            // A REST error gives null, unlike missing dates, which give an empty list.
            return null;
        }
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setExcludeDriverJobs(@Nullable UUID excludeDriverJobs) {
        this.excludeDriverJobs = excludeDriverJobs;
    }
}
