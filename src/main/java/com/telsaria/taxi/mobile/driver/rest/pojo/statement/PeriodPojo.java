/*
 * Numbered period bounded by start and finish dates; StatementPojo reads all three fields to build
 * its display name, string form and sort order.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.statement;

import com.telsaria.china.orm.UuidEntity;

import java.io.Serializable;
import java.util.Date;

public class PeriodPojo extends UuidEntity implements Serializable {

    public Integer number;

    public Date startDate;

    public Date finishDate;

}
