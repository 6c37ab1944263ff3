/*
 * Maps one row of the CANCELLATION_SETTING table, which holds an availability flag, two boolean
 * conditions and an optional minute count.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = CancellationSetting.TABLE_NAME)
public class CancellationSetting extends UuidEntity {
    public static final String AVAILABILITY_COLUMN = "AVAILABILITY";
    public static final String CANCEL_AFTER_MIN = "CANCEL_AFTER_MIN";
    public static final String CANCEL_AFTER_AT_PICKUP_COLUMN = "CANCEL_AFTER_AT_PICKUP";
    public static final String CANCEL_AFTER_JOB_DATE_COLUMN = "CANCEL_AFTER_JOB_DATE";
    
    public static final String TABLE_NAME = "CANCELLATION_SETTING";

    /**
     * Primitive flags default to false when the object is built in code.
     */
    @DatabaseField(columnName = AVAILABILITY_COLUMN)
    public boolean availability;
    @DatabaseField(columnName = CANCEL_AFTER_AT_PICKUP_COLUMN)
    public boolean cancelAfterAtPickup;
    @DatabaseField(columnName = CANCEL_AFTER_JOB_DATE_COLUMN)
    public boolean cancelAfterJobDate;
    /**
     * Boxed and nullable, so a row may carry no minute count at all; readers must handle null
     * before unboxing.
     */
    @DatabaseField(columnName = CANCEL_AFTER_MIN)
    public Integer cancelAfterMin;
}
