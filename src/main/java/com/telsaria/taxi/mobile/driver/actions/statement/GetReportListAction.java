/*
 * Fetches, from the statement REST service, the list of reports available for one statement.
 */
package com.telsaria.taxi.mobile.driver.actions.statement;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.StatementRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.statement.AvailableStatementReportPojo;

import java.util.List;
import java.util.UUID;

public class GetReportListAction extends DriverRestAction<List<AvailableStatementReportPojo>> {
    private String statementId;

    public GetReportListAction(UUID statementId) {
        // Converted to its string form once here, so a null statementId fails at construction with
        // a NullPointerException rather than during the request.
        this.statementId = statementId.toString();
    }

    @Override
    protected List<AvailableStatementReportPojo> execute(DriverRestManager rest) throws RestError {
        return rest.getService(StatementRestService.class).getReportList(statementId);
    }
}
