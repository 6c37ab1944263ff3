/*
 * A start and end date that bound a query period.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.util.Date;

public class DatePeriodRequest {
    public Date startDate;
    public Date endDate;
}
