/*
 * Stores a rank zone in the RANK_ZONES table with its id, name and coordinates, and eagerly loads
 * its service queues; getPosition reduces those queues to a single position.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;
import java.util.UUID;

@DatabaseTable(tableName = RankZone.TABLE_NAME)
public class RankZone extends UuidEntity {

    public static final String TABLE_NAME = "RANK_ZONES";

    public static final String ZONE_ID_COLUMN  = "ZONE_ID";
    public static final String NAME_COLUMN      = "NAME";
    public static final String LATITUDE_COLUMN  = "LATITUDE";
    public static final String LONGITUDE_COLUMN = "LONGITUDE";

    @DatabaseField(columnName = ZONE_ID_COLUMN)
    public UUID zoneId;

    @DatabaseField(columnName = NAME_COLUMN)
    public String name;

    @DatabaseField(columnName = LATITUDE_COLUMN)
    public Double latitude;

    @DatabaseField(columnName = LONGITUDE_COLUMN)
    public Double longitude;

    @ForeignCollectionField(eager = true, columnName = RankServiceQueue.RANK_ZONE_ID_COLUMN, foreignFieldName = "rankZone")
    public Collection<RankServiceQueue> serviceQueues;

    /**
     * Returns the smallest non-null queue position, or 0 when there are no queues or none has a
     * position. Because 0 also means "none found yet", any later position replaces a stored 0.
     * Example: positions 3, null and 1 give 3, then skip, then 1, so 1 is returned.
     */
    public int getPosition() {
        if (serviceQueues == null) {
            return 0;
        }
        int position = 0;
        for (RankServiceQueue serviceQueue : serviceQueues) {
            if (serviceQueue.position != null && (position == 0 || serviceQueue.position < position)) {
                position = serviceQueue.position;
            }
        }
        return position;
    }

}
