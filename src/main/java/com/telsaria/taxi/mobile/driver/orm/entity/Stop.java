/*
 * Maps one stop of a job to a STOPS row with ORMLite: its kind, the owning job, the address, the
 * passengers, a position in the job's sequence and timing and passenger-location fields. Stops
 * sort by their order value through compareTo. Coordinates come from the linked address through
 * HasCoordinates. The nested DropoffPredicate lets Guava filtering pick out drop-off stops.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Predicate;
import com.telsaria.china.app.HasCoordinates;
import com.telsaria.china.orm.Cascade;
import com.telsaria.china.orm.UuidEntity;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StopType;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;
import java.util.Date;

@DatabaseTable(tableName = Stop.TABLE_NAME)
public class Stop extends UuidEntity implements Comparable<Stop>, HasCoordinates {

    public static final String TABLE_NAME = "STOPS";
    public static final String JOB_ID_COLUMN = "JOB_ID";
    public static final String ADDRESS_ID_COLUMN = "ADDRESS_ID";
    public static final String ORDER_COLUMN = "ORDER";
    public static final String DISTANCE_COLUMN = "DISTANCE";
    public static final String ETA_COLUMN = "ETA";
    public static final String STOP_AND_WAIT_TIME_COLUMN = "STOP_AND_WAIT_TIME";
    public static final String STOP_AND_WAIT_FIXED_COLUMN = "STOP_AND_WAIT_FIXED";
    public static final String ARRIVED_TIME_COLUMN = "ARRIVED_TIME_COLUMN";
    public static final String TYPE_COLUMN = "TYPE";
    public static final String PREDEFINED_COLUMN = "PREDEFINED";
    public static final String DELETED_COLUMN = "DELETED";
    public static final String PASSENGER_LATITUDE_COLUMN = "PASSENGER_LATITUDE";
    public static final String PASSENGER_LONGITUDE_COLUMN = "PASSENGER_LONGITUDE";
    public static final String PASSENGER_POSITION_DATE_COLUMN = "PASSENGER_POSITION_DATE";
    public static final String NOTE_COLUMN = "NOTE";
    public static final String DETAILS_COLUMN = "DETAILS";
    public static final String WAITING_TIME_COLUMN = "WAITING_TIME";

    @DatabaseField(columnName = TYPE_COLUMN)
    public StopType type;

    /**
     * foreign = true stores only the job's id in JOB_ID, and canBeNull = false declares the column
     * NOT NULL, so inserting a stop without a job fails at the database.
     */
    @DatabaseField(columnName = JOB_ID_COLUMN, foreign = true, canBeNull = false)
    public Job job;

    @Cascade
    @DatabaseField(columnName = ADDRESS_ID_COLUMN, foreign = true, canBeNull = false)
    public Address address;

    /**
     * eager = true makes ORMLite fill this collection whenever a stop is read, instead of loading
     * it lazily when iterated.
     */
    @ForeignCollectionField(columnName = "DROP_OFF_ID", eager = true)
    public Collection<Passenger> passengers;

    /**
     * This is the sort key used by compareTo, in ascending order, so stops with order 2, 0 and 1
     * sort as 0, 1, 2.
     */
    @DatabaseField(columnName = ORDER_COLUMN)
    public Integer order;

    @DatabaseField(columnName = DISTANCE_COLUMN)
    public Double distance;

    @DatabaseField(columnName = ETA_COLUMN)
    public Integer eta;

    /**
     * DATE_LONG stores the time as epoch milliseconds. A null Date is stored as a null column.
     */
    @DatabaseField(columnName = STOP_AND_WAIT_TIME_COLUMN, dataType = DataType.DATE_LONG)
    public Date stopAndWaitTime;

    /**
     * Boxed and nullable, so it has three states: true, false, or null when never set.
     */
    @DatabaseField(columnName = STOP_AND_WAIT_FIXED_COLUMN, canBeNull = true)
    public Boolean stopAndWaitFixed;

    @DatabaseField(columnName = PREDEFINED_COLUMN)
    public boolean predefined;

    @DatabaseField(columnName = DELETED_COLUMN)
    public boolean deleted;

    @DatabaseField(columnName = PASSENGER_LATITUDE_COLUMN)
    public Double passengerLatitude;

    @DatabaseField(columnName = PASSENGER_LONGITUDE_COLUMN)
    public Double passengerLongitude;

    @DatabaseField(columnName = PASSENGER_POSITION_DATE_COLUMN)
    public Date passengerPositionDate;

    @DatabaseField(columnName = NOTE_COLUMN)
    public String note;

    @DatabaseField(columnName = DETAILS_COLUMN)
    public String details;

    @DatabaseField(columnName = ARRIVED_TIME_COLUMN, dataType = DataType.DATE_LONG)
    public Date arrivedTime;

    @DatabaseField(columnName = WAITING_TIME_COLUMN)
    public Integer waitingTime;

    /**
     * Delegates to Integer.compareTo on the boxed order values. Both stops must have order set,
     * because a null on either side throws NullPointerException. Equal orders give 0, so sorting
     * keeps such stops in their existing relative order.
     */
    @Override
    public int compareTo(Stop another) {
        return order.compareTo(another.order);
    }

    /**
     * The position comes entirely from the address, so the address must be set. Unlike toString,
     * this method has no null check.
     */
    @Override
    public LatLng getLatLng() {
        return address.getLatLng();
    }

    /**
     * Falls back to the superclass text when no address is linked, so logging a partly built stop
     * does not fail.
     */
    @Override
    public String toString() {
        if (address != null) {
            return "Stop@" + address.getAddress();
        }
        return super.toString();
    }

    /**
     * Stateless Guava predicate that keeps only DROP_OFF stops. It reads stop.type directly, so a
     * null element throws NullPointerException.
     */
    static public class DropoffPredicate implements Predicate<Stop> {

        @Override
        public boolean apply(Stop stop) {
            return stop.type == StopType.DROP_OFF;
        }
    }
}
