/*
 * Maps one recorded device-stability event of a driver to a STABILITY_ISSUE row through ORMLite
 * annotations. The column-name constants let queries use the same names the annotations declare.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StabilityIssueType;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.UUID;

@DatabaseTable(tableName = StabilityIssue.TABLE_NAME)
public class StabilityIssue extends UuidEntity {

    public static final String TABLE_NAME = "STABILITY_ISSUE";
    public static final String DRIVER_ID_COLUMN = "DRIVER_ID";
    public static final String ISSUE_TYPE_COLUMN = "ISSUE_TYPE";
    public static final String DETAILS_COLUMN = "DETAILS";
    public static final String DATE_COLUMN = "TIMESTAMP";

    @DatabaseField(columnName = DRIVER_ID_COLUMN)
    public UUID driverId;

    @DatabaseField(columnName = ISSUE_TYPE_COLUMN)
    public StabilityIssueType issueType;

    @DatabaseField(columnName = DETAILS_COLUMN, canBeNull = true)
    public String details;

    /**
     * DATE_LONG makes ORMLite store the date as epoch milliseconds, so the TIMESTAMP column holds
     * a plain number that sorts and compares numerically.
     */
    @DatabaseField(columnName = DATE_COLUMN, dataType = DataType.DATE_LONG)
    public Date date;
}
