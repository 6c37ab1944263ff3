/*
 * Maps one row of the JOBS table: the job date and its owning driver. It also has a comparator
 * that orders jobs by date.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Comparator;
import java.util.Date;

@DatabaseTable(tableName = "JOBS")
public class DriverJob extends UuidEntity {

    @DatabaseField(columnName = "JOB_DATE", dataType = DataType.DATE_LONG)
    public Date jobDate;

    /**
     * Required foreign link, stored as the driver's id in DRIVER_ID, which is the column the
     * Driver jobs collection matches on.
     */
    @DatabaseField(columnName = "DRIVER_ID", canBeNull = false, foreign = true)
    public Driver driver;

    /**
     * Sorts jobs by jobDate in ascending order, earliest first.
     */
    public static class JobDateComparator implements Comparator<DriverJob> {

        @Override
        public int compare(DriverJob lhs, DriverJob rhs) {
            // Both jobs must have a non-null jobDate; a null on the left throws
            // NullPointerException, and Date.compareTo with a null argument throws as well.
            return lhs.jobDate.compareTo(rhs.jobDate);
        }
    }
}
