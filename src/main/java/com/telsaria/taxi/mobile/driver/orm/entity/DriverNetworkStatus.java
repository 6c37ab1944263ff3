/*
 * Maps one row of the DRIVER_NETWORK_STATUSES table, which records one position report for a
 * driver. Each report holds coordinates, source, timestamp, accuracy, bearing and speed.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.PositionSource;
import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.UUID;

@DatabaseTable(tableName = DriverNetworkStatus.TABLE_NAME)
public class DriverNetworkStatus extends UuidEntity {

    public static final String DRIVER_ID_COLUMN = "DRIVER_ID";
    public static final String LATITUDE_COLUMN = "LATITUDE";
    public static final String LONGITUDE_COLUMN = "LONGITUDE";
    public static final String SOURCE_COLUMN = "SOURCE";
    public static final String DATE_COLUMN = "TIMESTAMP";
    public static final String ACCURACY_COLUMN = "ACCURACY";
    public static final String BEARING_COLUMN = "BEARING";
    public static final String SPEED_COLUMN = "SPEED";

    public static final String TABLE_NAME = "DRIVER_NETWORK_STATUSES";
    
    /**
     * A plain UUID column, not a foreign field, so no Driver object is loaded with the status.
     */
    @DatabaseField(columnName = DRIVER_ID_COLUMN)
    public UUID driverId;

    /**
     * Latitude, longitude, bearing and speed are primitive doubles, so each defaults to 0 when
     * unset and cannot be stored as null.
     */
    @DatabaseField(columnName = LATITUDE_COLUMN)
    public double latitude;

    @DatabaseField(columnName = LONGITUDE_COLUMN)
    public double longitude;

    @DatabaseField(columnName = SOURCE_COLUMN)
    public PositionSource source;

    /**
     * The field is named date but is stored in the TIMESTAMP column as epoch milliseconds.
     */
    @DatabaseField(columnName = DATE_COLUMN, dataType = DataType.DATE_LONG)
    public Date date;

    /**
     * Unlike the other numbers this one is boxed, so a report may leave accuracy out as null.
     */
    @DatabaseField(columnName = ACCURACY_COLUMN)
    public Double accuracy;

    @DatabaseField(columnName = BEARING_COLUMN)
    public double bearing;

    @DatabaseField(columnName = SPEED_COLUMN)
    public double speed;

}
