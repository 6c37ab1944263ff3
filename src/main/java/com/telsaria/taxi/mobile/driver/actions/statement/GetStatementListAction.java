/*
 * Requests the statements falling between two dates, sending both bounds as formatted strings.
 */
package com.telsaria.taxi.mobile.driver.actions.statement;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.StatementRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.statement.StatementPojo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GetStatementListAction extends DriverRestAction<List<StatementPojo>> {
    private String fromDate;
    private String tillDate;

    public GetStatementListAction(Date fromDate, Date tillDate) {
        // Minute precision, so seconds and milliseconds are dropped. No time zone is set on the
        // format, so the device default zone applies, and Locale.US keeps the digits in ASCII.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);
        this.fromDate = df.format(fromDate);
        this.tillDate = df.format(tillDate);
    }

    @Override
    protected List<StatementPojo> execute(DriverRestManager rest) throws RestError {
        return rest.getService(StatementRestService.class).getStatementList(fromDate, tillDate);
    }
}
