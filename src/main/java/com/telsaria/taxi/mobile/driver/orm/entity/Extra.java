/*
 * Maps one row of the EXTRAS table: an extra attached to a required Price, with an optional
 * template id, description, amount, units and three flags.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

@DatabaseTable(tableName = Extra.TABLE_NAME)
public class Extra extends UuidEntity {

    public static final String TABLE_NAME = "EXTRAS";

    public static final String EXTRA_TEMPLATE_ID = "EXTRA_TEMPLATE_ID";
    public static final String PRICE_ID_COLUMN = "PRICE_ID";
    public static final String DESCRIPTION_COLUMN = "DESCRIPTION";
    public static final String AMOUNT_COLUMN = "AMOUNT";
    public static final String UNITS_COLUMN = "UNITS";
    public static final String HIDDEN_COLUMN = "HIDDEN";
    public static final String PREDEFINED_COLUMN = "PREDEFINED";
    public static final String DELETED_COLUMN = "DELETED";


    /**
     * Held as a bare UUID, not a foreign reference, so loading an Extra fetches nothing for it,
     * and it may be null.
     */
    @DatabaseField(columnName = Extra.EXTRA_TEMPLATE_ID, canBeNull = true)
    public UUID jobExtraTemplate;

    /**
     * Declared NOT NULL and written as the Price's id in PRICE_ID, so an Extra must carry a Price
     * before it is saved.
     */
    @DatabaseField(columnName = Extra.PRICE_ID_COLUMN, foreign = true, canBeNull = false)
    public Price price;

    @DatabaseField(columnName = Extra.DESCRIPTION_COLUMN, canBeNull = true)
    public String description;

    /**
     * The boxed Double and Boolean fields may hold null, so code reading them must check before
     * unboxing.
     */
    @DatabaseField(columnName = Extra.AMOUNT_COLUMN, canBeNull = true)
    public Double amount;

    @DatabaseField(columnName = Extra.UNITS_COLUMN, canBeNull = true)
    public Double units;

    @DatabaseField(columnName = Extra.HIDDEN_COLUMN, canBeNull = true)
    public Boolean hidden;

    /**
     * These primitive flags cannot be null and read false until they are set.
     */
    @DatabaseField(columnName = Extra.PREDEFINED_COLUMN)
    public boolean predefined;

    @DatabaseField(columnName = Extra.DELETED_COLUMN)
    public boolean deleted;
}
