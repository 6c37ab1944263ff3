/*
 * Maps one row of the DECLINE_REASON table. Like CancelReason, it reports its text column as its
 * HasName name.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.HasName;
import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = DeclineReason.TABLE_NAME)
public class DeclineReason extends UuidEntity implements HasName {
    public static final String NAME_COLUMN = "NAME";
    public static final String TEXT_COLUMN = "TEXT";
    
    public static final String TABLE_NAME = "DECLINE_REASON";

    @DatabaseField(columnName = NAME_COLUMN)
    public String name;
    @DatabaseField(columnName = TEXT_COLUMN)
    public String text;

    @Override
    public String getName() {
        // The display name comes from text, not from the name field.
        return text;
    }
}
