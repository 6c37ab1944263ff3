/*
 * Maps one row of the DRIVERS table, with foreign links to a rank zone and a vehicle, a version
 * number for VersionedEntity, and an eagerly loaded collection of the driver's jobs. apply merges
 * only the callsign and name from another Driver into this one and reports whether either changed.
 * Jobs link back through the DRIVER_ID column that DriverJob declares on its driver field.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.google.common.base.Objects;
import com.telsaria.china.orm.Cascade;
import com.telsaria.china.orm.UuidEntity;
import com.telsaria.china.orm.VersionedEntity;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;
import java.util.List;

@DatabaseTable(tableName = Driver.TABLE_NAME)
public class Driver extends UuidEntity implements VersionedEntity {
    public static final String NAME_COLUMN = "NAME";
    public static final String STATUS_COLUMN = "STATUS";
    public static final String CALLSIGN_COLUMN = "CALLSIGN";
    public static final String VEHICLE_ID_COLUMN = "VEHICLE_ID";
    public static final String RANK_ZONE_ID_COLUMN = "RANK_ZONE_ID";
    public static final String VERSION_COLUMN = "VERSION";

    public static final String TABLE_NAME = "DRIVERS";

    @DatabaseField(columnName = NAME_COLUMN)
    public java.lang.String name;

    @DatabaseField(columnName = STATUS_COLUMN)
    public DriverStatus status;

    @DatabaseField(columnName = CALLSIGN_COLUMN)
    public String callsign;

    /**
     * The rank zone is stored as a foreign id in RANK_ZONE_ID and is marked with the project's
     * Cascade annotation.
     */
    @Cascade
    @DatabaseField(columnName = RANK_ZONE_ID_COLUMN, foreign = true)
    public RankZone rankZone;

    public List<DriverJob> getJobs() {
        // An unchecked cast of the eager collection to List; it throws ClassCastException if jobs
        // holds a collection that is not a List.
        return (List<DriverJob>) jobs;
    }

    @Cascade
    @DatabaseField(columnName = VEHICLE_ID_COLUMN, foreign = true)
    public Vehicle vehicle;

    @DatabaseField(columnName = VERSION_COLUMN)
    public int version;

    /**
     * Eager, so the driver's jobs are loaded when the driver is read, matched on DriverJob's
     * DRIVER_ID column.
     */
    @ForeignCollectionField(columnName = "DRIVER_ID", eager = true)
    public Collection<DriverJob> jobs;

    @Override
    public int getVersion() {
        return version;
    }

    /**
     * Copies only callsign and name; status, vehicle, rank zone, version and jobs are left as they
     * are. Guava's Objects.equal compares them safely when either side is null. For example, a
     * driver with the same callsign but a new name gets the name copied and returns true;
     * identical values return false.
     */
    public boolean apply(Driver driver) {
        boolean changed = false;
        if (!Objects.equal(callsign, driver.callsign)) {
            callsign = driver.callsign;
            changed = true;
        }
        if (!Objects.equal(name, driver.name)) {
            name = driver.name;
            changed = true;
        }
        return changed;
    }
}
