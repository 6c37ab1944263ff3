/*
 * Maps one row of the EXECUTION_HISTORY table: a JobStatus a Job reached and the time it was
 * recorded. Job loads these rows eagerly through its executionHistory collection, ordered by the
 * DATE_COLUMN column.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = ExecutionHistory.TABLE_NAME)
public class ExecutionHistory extends UuidEntity {

    public static final String TABLE_NAME = "EXECUTION_HISTORY";

    public static final String JOB_ID_COLUMN = "JOB_ID";
    public static final String STATUS_COLUMN = "STATUS";
    public static final String DATE_COLUMN = "DATE_COLUMN";

    /**
     * Stored as the referenced Job's id in JOB_ID; Job's foreign collection matches child rows on
     * this same column name.
     */
    @DatabaseField(foreign = true, columnName = ExecutionHistory.JOB_ID_COLUMN)
    public Job job;

    @DatabaseField(columnName = ExecutionHistory.STATUS_COLUMN)
    public JobStatus status;

    @DatabaseField(columnName = ExecutionHistory.DATE_COLUMN, dataType = DataType.DATE_LONG)
    public Date date;

}
