/*
 * Shared ORMLite column mapping for chat messages. It covers send time, text, direction, read-sync
 * and sync flags, and the owning driver. It declares no table of its own, so each concrete
 * subclass names the table that holds these columns.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

public abstract class BaseChatMessage extends UuidEntity {

    public static final String SEND_TIME_COLUMN = "SEND_TIME";
    public static final String MESSAGE_COLUMN = "MESSAGE";
    public static final String INCOMING_COLUMN = "INCOMING";
    public static final String SYNCED_AS_READ_COLUMN = "SYNCED_AS_READ";
    public static final String DRIVER_ID_COLUMN = "DRIVER_ID";
    public static final String SYNCED_COLUMN = "SYNCED";

    /**
     * DATE_LONG stores the time as a long of epoch milliseconds instead of a date string.
     */
    @DatabaseField(columnName = SEND_TIME_COLUMN, dataType = DataType.DATE_LONG)
    public Date sendTime;
    @DatabaseField(columnName = MESSAGE_COLUMN)
    public String message;
    /**
     * A primitive boolean, so a message defaults to false here until it is marked as incoming.
     */
    @DatabaseField(columnName = INCOMING_COLUMN)
    public boolean incoming;
    /**
     * A boxed Boolean that may be null, so an unset value is kept apart from an explicit false.
     */
    @DatabaseField(columnName = SYNCED_AS_READ_COLUMN, canBeNull = true)
    public Boolean syncedAsRead;
    /**
     * A foreign field that stores only the driver's id in DRIVER_ID; the Driver object holds just
     * that id unless it is refreshed.
     */
    @DatabaseField(columnName = DRIVER_ID_COLUMN, foreign = true)
    public Driver driver;
    @DatabaseField(columnName = SYNCED_COLUMN)
    public boolean synced;
}
