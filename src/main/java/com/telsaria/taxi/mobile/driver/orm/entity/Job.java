/*
 * Maps one row of the JOBS table: a booked job whose account, price, driver, vehicle, service and
 * cancellation setting are foreign references, and whose stops, passengers, photos, special
 * instructions and status history are child collections loaded eagerly. The getters cast these
 * collections to lists or filter them, dropping rows flagged deleted or passengers without a
 * phone. The version column serves VersionedEntity. Two nested comparators sort jobs by date, or
 * by status and then date.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.orm.Cascade;
import com.telsaria.china.orm.UuidEntity;
import com.telsaria.china.orm.VersionedEntity;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.telsaria.taxi.mobile.driver.rest.pojo.AdditionalInfo;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = Job.TABLE_NAME)
public class Job extends UuidEntity implements VersionedEntity {

    public static final String TABLE_NAME = "JOBS";

    public static final String ACCOUNT_ID_COLUMN = "ACCOUNT_ID";
    public static final String DRIVER_ID_COLUMN = "DRIVER_ID";
    public static final String VEHICLE_ID_COLUMN = "VEHICLE_ID";
    public static final String CANCELLATION_SETTING_COLUMN = "CANCELLATION_SETTING_ID";
    public static final String SERVICE_ID_COLUMN = "SERVICE_ID";
    public static final String JOB_DATE_COLUMN = "JOB_DATE";
    public static final String ASAP_COLUMN = "ASAP";
    public static final String DESTINATION_UNKNOWN_COLUMN = "DESTINATION_UNKNOWN";
    public static final String NOTE_COLUMN = "NOTE";
    public static final String STATUS_COLUMN = "STATUS";
    public static final String PRICE_ID_COLUMN = "PRICE_ID";
    public static final String WAIT_AND_RETURN_COLUMN = "WAIT_AND_RETURN";
    public static final String AS_DIRECTED_HOURS_COLUMN = "AS_DIRECTED_HOURS";
    public static final String AS_DIRECTED_HOURS_MODIFIED_COLUMN = "AS_DIRECTED_HOURS_MODIFIED";
    public static final String HAVE_REFERENCES_COLUMN = "HAVE_REFERENCES";
    public static final String NUMBER_COLUMN = "NUMBER";
    public static final String DROP_OFF_LATITUDE_COLUMN = "DROP_OFF_LATITUDE";
    public static final String DROP_OFF_LONGITUDE_COLUMN = "DROP_OFF_LONGITUDE";
    public static final String TAXIMETER_COLUMN = "TAXIMETER";
    public static final String NUMBER_OF_PASSENGERS_COLUMN = "NUMBER_OF_PASSENGERS";
    public static final String NUMBER_OF_LARGE_BAGS_COLUMN = "NUMBER_OF_LARGE_BAGS";
    public static final String NUMBER_OF_REGULAR_BAGS_COLUMN = "NUMBER_OF_REGULAR_BAGS";

    public static final String LINE_JOB_COLUMN = "LINE_JOB";
    public static final String ACTUAL_JOURNEY_TIME_COLUMN = "ACTUAL_JOURNEY_TIME";
    public static final String ACTUAL_DISTANCE_COLUMN = "ACTUAL_DISTANCE";

    public static final String MODIFIED_COLUMN = "MODIFIED";
    public static final String SEEN_COLUMN = "SEEN";

    // Not persisted
    public AdditionalInfo additionalInfo;

    /**
     * Each foreign field stores only the referenced row's id in its column; account, price,
     * vehicle, cancellation setting and service may be null, but driver may not.
     */
    @DatabaseField(columnName = Job.ACCOUNT_ID_COLUMN, foreign = true, canBeNull = true)
    @Cascade
    public Account account;

    @DatabaseField(columnName = Job.PRICE_ID_COLUMN, foreign = true, canBeNull = true)
    @Cascade
    public Price price;

    /**
     * Declared NOT NULL, so a Job must carry a Driver before it is written.
     */
    @DatabaseField(columnName = Job.DRIVER_ID_COLUMN, foreign = true, canBeNull = false)
    public Driver driver;

    @DatabaseField(columnName = Job.VEHICLE_ID_COLUMN, foreign = true, canBeNull = true)
    @Cascade
    public Vehicle vehicle;

    @DatabaseField(columnName = Job.CANCELLATION_SETTING_COLUMN, foreign = true, canBeNull = true)
    @Cascade
    public CancellationSetting cancellationSetting;

    @DatabaseField(columnName = Job.SERVICE_ID_COLUMN, foreign = true, canBeNull = true)
    @Cascade
    public Service service;

    @DatabaseField(columnName = Job.ASAP_COLUMN)
    public Boolean asap;

    /**
     * Stored as epoch milliseconds; both comparators call compareTo on it, so a null jobDate there
     * throws NullPointerException.
     */
    @DatabaseField(columnName = Job.JOB_DATE_COLUMN, dataType = DataType.DATE_LONG)
    public Date jobDate;

    @DatabaseField(columnName = Job.DESTINATION_UNKNOWN_COLUMN)
    public Boolean destinationUnknown;

    @DatabaseField(columnName = Job.NOTE_COLUMN)
    public String note;

    @DatabaseField(columnName = Job.STATUS_COLUMN)
    public JobStatus status;

    @DatabaseField(columnName = WAIT_AND_RETURN_COLUMN)
    public Boolean waitAndReturn;

    /**
     * Kept as milliseconds like jobDate; the flag below it is a separate nullable column.
     */
    @DatabaseField(columnName = AS_DIRECTED_HOURS_COLUMN, dataType = DataType.DATE_LONG)
    public Date asDirectedHours;

    @DatabaseField(columnName = AS_DIRECTED_HOURS_MODIFIED_COLUMN)
    public Boolean asDirectedHoursModified;

    @DatabaseField(columnName = HAVE_REFERENCES_COLUMN)
    public Boolean haveReferences;

    /**
     * Eager collections are filled when the Job is read, each matched on the child's JOB_ID
     * column. Stops come sorted by their ORDER column and passengers by POSITION.
     */
    @ForeignCollectionField(columnName = "JOB_ID", orderColumnName = "ORDER", eager = true)
    public Collection<Stop> stops;

    @ForeignCollectionField(columnName = "JOB_ID", orderColumnName = "POSITION", eager = true)
    public Collection<Passenger> passengers;

    @ForeignCollectionField(columnName = "JOB_ID", eager = true)
    public Collection<Photo> attachedPhotos;

    @ForeignCollectionField(columnName = "JOB_ID", eager = true)
    public Collection<SpecialInstruction> specialInstructions;

    /**
     * Rows come sorted ascending by DATE_COLUMN, so the oldest status change is first.
     */
    @ForeignCollectionField(columnName = ExecutionHistory.JOB_ID_COLUMN, orderColumnName = ExecutionHistory.DATE_COLUMN, eager = true)
    public Collection<ExecutionHistory> executionHistory;


    @DatabaseField(columnName = DROP_OFF_LATITUDE_COLUMN)
    public Double dropOffLatitude;

    @DatabaseField(columnName = DROP_OFF_LONGITUDE_COLUMN)
    public Double dropOffLongitude;

    /**
     * Primitive, so it reads false when unset, unlike the nullable Boolean flags.
     */
    @DatabaseField(columnName = TAXIMETER_COLUMN)
    public boolean taximeter;

    @DatabaseField(columnName = NUMBER_COLUMN)
    public String number;

    @DatabaseField(columnName = NUMBER_OF_PASSENGERS_COLUMN)
    public Integer numberOfPassengers;

    @DatabaseField(columnName = NUMBER_OF_LARGE_BAGS_COLUMN)
    public Integer numberOfLargeBags;

    @DatabaseField(columnName = NUMBER_OF_REGULAR_BAGS_COLUMN)
    public Integer numberOfRegularBags;

    @DatabaseField(columnName = LINE_JOB_COLUMN)
    public Boolean lineJob;

    @DatabaseField(columnName = MODIFIED_COLUMN)
    public Boolean modified;

    @DatabaseField(columnName = ACTUAL_JOURNEY_TIME_COLUMN)
    public Integer actualJourneyTime;

    @DatabaseField(columnName = ACTUAL_DISTANCE_COLUMN)
    public Double actualDistance;

    @DatabaseField(columnName = SEEN_COLUMN)
    public Boolean seen;

    /**
     * Required and primitive; getVersion returns it for the VersionedEntity contract.
     */
    @DatabaseField(canBeNull = false, columnName = "VERSION")
    public int version;

    //========================================------!!!METHODS!!!------=====================================================

    public List<Stop> getStops() {
        // Unchecked cast: a null stops gives null, and a collection that is not a List throws
        // ClassCastException. getPassengers and getPhotos follow the same rule.
        return (List<Stop>) stops;
    }

    public List<Passenger> getPassengers() {
        return (List<Passenger>) passengers;
    }

    public List<Photo> getPhotos() {
        return (List<Photo>) attachedPhotos;
    }

    public List<ExecutionHistory> getExecutionHistory() {
        // Unlike the three getters above, a null collection gives an immutable empty list instead
        // of null.
        return executionHistory != null ? (List<ExecutionHistory>) executionHistory : Collections.<ExecutionHistory>emptyList();
    }

    public Collection<Stop> getExistingStops() {
        // Returns a live filtered view, not a copy: later changes to stops, or to a stop's deleted
        // flag, show through when it is iterated. With no null check, Guava's filter throws
        // NullPointerException when stops is null.
        return Collections2.filter(this.stops, new Predicate<Stop>() {
            @Override
            public boolean apply(Stop input) {
                return !input.deleted;
            }
        });
    }

    public Collection<Passenger> getExistingPassengers() {
        // A null collection gives an empty list; otherwise the result is a live view that skips
        // passengers whose deleted flag is set.
        if (this.passengers == null) {
            return Collections.emptyList();
        }
        return Collections2.filter(this.passengers, p -> !p.deleted);
    }

    public List<Passenger> getPassengersAvailableToPhone() {
        if (passengers == null) {
            return Collections.emptyList();
        }
        // Copies the matching passengers into a new ArrayList, so the result is a snapshot.
        // Deleted passengers are kept here; only a null phone excludes one.
        return Lists.newArrayList(Iterables.filter(passengers, new Predicate<Passenger>() {
            @Override
            public boolean apply(Passenger input) {
                return input.phone != null;
            }
        }));
    }

    @Override
    public int getVersion() {
        return version;
    }


    //========================================------!!!COMPARATORS!!!------====================================================


    public static class JobDateComparator implements Comparator<Job> {

        @Override
        public int compare(Job lhs, Job rhs) {
            // Orders by jobDate ascending, earliest first.
            return lhs.jobDate.compareTo(rhs.jobDate);
        }
    }

    public static class StatusAndJobDateComparator implements Comparator<Job> {

        @Override
        public int compare(Job lhs, Job rhs) {
            // Same status: earlier jobDate first. Otherwise ALLOCATED sorts ahead of any other
            // status, and other pairs sort by status id in descending order because the arguments
            // are swapped. Example: ALLOCATED against anything else gives -1; statuses whose ids
            // compare as 2 and 5 put the id-5 job first.
            if (lhs.status == rhs.status) {
                return lhs.jobDate.compareTo(rhs.jobDate);
            } else {
                if (lhs.status == JobStatus.ALLOCATED) {
                    return -1;
                }
                if (rhs.status == JobStatus.ALLOCATED) {
                    return 1;
                }
                return rhs.status.getId().compareTo(lhs.status.getId());
            }
        }
    }
}
