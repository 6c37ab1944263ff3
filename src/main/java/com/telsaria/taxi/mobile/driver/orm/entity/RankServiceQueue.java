/*
 * Stores one service queue of a rank zone in the RANK_SERVICE_QUEUE table, holding its queue id,
 * name and position; RankZone reads the positions to find the zone's best place.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

@DatabaseTable(tableName = RankServiceQueue.TABLE_NAME)
public class RankServiceQueue extends UuidEntity {

    public static final String TABLE_NAME = "RANK_SERVICE_QUEUE";

    public static final String QUEUE_ID_COLUMN     = "QUEUE_ID";
    public static final String NAME_COLUMN         = "NAME";
    public static final String POSITION_COLUMN     = "POSITION";
    public static final String RANK_ZONE_ID_COLUMN = "RANK_ZONE_ID";

    @DatabaseField(columnName = QUEUE_ID_COLUMN)
    public UUID queueId;

    @DatabaseField(columnName = NAME_COLUMN)
    public String name;

    @DatabaseField(columnName = POSITION_COLUMN)
    public Integer position;

    /**
     * Declared NOT NULL; RankZone.serviceQueues loads these rows back through this field, named
     * "rankZone".
     */
    @DatabaseField(canBeNull = false, columnName = RANK_ZONE_ID_COLUMN, foreign = true)
    public RankZone rankZone;

}
