/*
 * Stores a named special instruction and its value in the SPECIAL_INSTRUCTIONS table, linked to a
 * job through JOB_ID.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = SpecialInstruction.TABLE_NAME)
public class SpecialInstruction extends UuidEntity {

    public static final String TABLE_NAME = "SPECIAL_INSTRUCTIONS";

    public static final String NAME_COLUMN   = "INSTRUCTION_NAME";
    public static final String VALUE_COLUMN  = "INSTRUCTION_VALUE";
    public static final String JOB_ID_COLUMN = "JOB_ID";

    @DatabaseField(columnName = NAME_COLUMN)
    public String name;

    @DatabaseField(columnName = VALUE_COLUMN)
    public String value;

    @DatabaseField(columnName = JOB_ID_COLUMN, foreign = true)
    public Job job;

    /**
     * The empty constructor lets ORMLite create rows when loading them from the table.
     */
    public SpecialInstruction() {
    }

    /**
     * Leaves job null; the caller must set it before saving if the row is to be linked to a job.
     */
    public SpecialInstruction(String name, String value) {
        this.name = name;
        this.value = value;
    }

}
