/*
 * Maps a vehicle's engine type, model and registration number to a VEHICLES row. It also offers a
 * null-safe comparison that ignores the id and the engine type and checks only model and
 * registration number.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.VehicleEnginePoweringType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = Vehicle.TABLE_NAME)
public class Vehicle extends UuidEntity {

    public static final String TABLE_NAME = "VEHICLES";

    public static final String ENGINE_TYPE_COLUMN = "ENGINE_TYPE";

    public static final String MODEL_COLUMN = "MODEL";
    public static final String REG_NUMBER_COLUMN = "REG_NUMBER";

    @DatabaseField(columnName = ENGINE_TYPE_COLUMN)
    public VehicleEnginePoweringType engineType;

    @DatabaseField(columnName = MODEL_COLUMN)
    public String model;

    @DatabaseField(columnName = REG_NUMBER_COLUMN)
    public String regNumber;

    /**
     * Compares vehicles by model and reg number.
     */

    public boolean equalByModuleAndRegNumber(Vehicle o) {
        // The identity check gives true for the same object without looking at any field.
        if (this == o) return true;
        if (o == null) return false;

        // Null-safe comparison: two null reg numbers count as equal, while null against "AB12"
        // counts as different. A mismatch returns false before the model is checked.
        if (regNumber != null ? !regNumber.equals(o.regNumber) : o.regNumber != null) return false;

        // Double negation of the same null-safe test: returns true when both models are null or
        // equal, for example "Prius" and "Prius", and false otherwise.
        return !(model != null ? !model.equals(o.model) : o.model != null);
    }
}
