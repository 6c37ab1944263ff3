/*
 * Fetches, for one job, the accounts the server reports as needing a voucher. execute looks up the
 * job REST service from the supplied manager and passes the stored job id straight through, so any
 * RestError reaches the caller unchanged.
 */
package com.telsaria.taxi.mobile.driver.actions.job.account;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Account;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.JobRestService;

import java.util.List;
import java.util.UUID;

public class LoadVoucherRequiredAccountsAction extends DriverRestAction<List<Account>> {

    private UUID jobId;

    public LoadVoucherRequiredAccountsAction(UUID jobId) {
        this.jobId = jobId;
    }

    @Override
    protected List<Account> execute(DriverRestManager restManager) throws RestError {
        JobRestService jobRestService = restManager.getService(JobRestService.class);
        return jobRestService.getVoucherRequiredAccounts(jobId);
    }
}
