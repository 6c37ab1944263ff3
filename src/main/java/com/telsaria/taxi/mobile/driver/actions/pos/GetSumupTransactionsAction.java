/*
 * Fetches the transactions recorded for a job from the server, passing the requested count along,
 * and never returns null.
 */
package com.telsaria.taxi.mobile.driver.actions.pos;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.SumupRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.SumupTransaction;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class GetSumupTransactionsAction extends DriverRestAction<List<SumupTransaction>> {

    protected UUID jobId;
    protected int transactionsCount;

    public GetSumupTransactionsAction(UUID jobId, int transactionsCount) {
        this.jobId = jobId;
        this.transactionsCount = transactionsCount;
    }

    @Override
    protected List<SumupTransaction> execute(DriverRestManager rest) throws RestError {
        // Fails fast with NullPointerException on a null job id; the count is passed unchecked, so
        // zero or negative values reach the server as given.
        Preconditions.checkNotNull(jobId);

        List<SumupTransaction> transactions = rest.getService(SumupRestService.class).getTransactions(jobId, transactionsCount);
        // A null result becomes Collections.emptyList(), which is immutable, so callers must copy
        // it before adding.
        return transactions == null ? Collections.emptyList() : transactions;
    }
}
