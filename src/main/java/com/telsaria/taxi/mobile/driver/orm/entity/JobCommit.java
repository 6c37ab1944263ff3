/*
 * Maps one row of the JOB_COMMITS table, linking a Job to a Driver; both references are required,
 * and each is stored as the referenced row's id.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = JobCommit.TABLE_NAME)
public class JobCommit extends UuidEntity {

    public static final String TABLE_NAME = "JOB_COMMITS";
    public static final String DRIVER_ID_COLUMN = "DRIVER_ID";
    public static final String JOB_ID_COLUMN = "JOB_ID";

    @DatabaseField(columnName = JOB_ID_COLUMN, foreign = true, canBeNull = false)
    public Job job;

    @DatabaseField(columnName = DRIVER_ID_COLUMN, foreign = true, canBeNull = false)
    public Driver driver;
}
