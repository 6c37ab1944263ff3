/*
 * Maps one row of the EXTRA_TEMPLATES table: a named extra with a default amount and two flags.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = ExtraTemplate.TABLE_NAME)
public class ExtraTemplate extends UuidEntity {

    public static final String TABLE_NAME = "EXTRA_TEMPLATES";

    public static final String NAME_COLUMN = "NAME";
    public static final String DEFAULT_AMOUNT_COLUMN = "DEFAULT_AMOUNT";
    public static final String AVAILABLE_COLUMN = "AVAILABLE";
    public static final String FIXED_COLUMN = "FIXED";

    @DatabaseField(columnName = NAME_COLUMN)
    public String name;

    /**
     * All four fields are boxed and nullable, so an empty column loads as null rather than zero or
     * false.
     */
    @DatabaseField(columnName = DEFAULT_AMOUNT_COLUMN)
    public Double defaultAmount;

    @DatabaseField(columnName = AVAILABLE_COLUMN)
    public Boolean available;

    @DatabaseField(columnName = FIXED_COLUMN)
    public Boolean fixed;
}
