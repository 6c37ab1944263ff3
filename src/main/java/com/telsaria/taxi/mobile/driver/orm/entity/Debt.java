/*
 * Maps one row of the DEBTS table: a job's date and number, an amount, and a link to a Price row.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = Debt.TABLE_NAME)
public class Debt extends UuidEntity {
    public static final String JOB_DATE_COLUMN = "JOB_DATE";
    public static final String JOB_NUMBER_COLUMN = "JOB_NUMBER";
    public static final String AMOUNT_COLUMN = "AMOUNT";
    public static final String PRICE_ID_COLUMN = "PRICE_ID";
    
    public static final String TABLE_NAME = "DEBTS";

    /**
     * Stored as epoch milliseconds through DATE_LONG.
     */
    @DatabaseField(columnName = JOB_DATE_COLUMN, dataType = DataType.DATE_LONG)
    public Date jobDate;
    @DatabaseField(columnName = JOB_NUMBER_COLUMN)
    public String jobNumber;
    /**
     * Boxed, so an amount can be missing (null) and differs from zero.
     */
    @DatabaseField(columnName = AMOUNT_COLUMN)
    public Double amount;
    /**
     * A foreign column that holds the Price id; the linked Price carries only its id until it is
     * refreshed.
     */
    @DatabaseField(columnName = PRICE_ID_COLUMN, foreign = true)
    public Price price;
}
