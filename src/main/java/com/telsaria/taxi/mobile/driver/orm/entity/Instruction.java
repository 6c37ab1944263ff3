/*
 * Maps one row of the INSTRUCTIONS table: a typed instruction linked by plain UUIDs to a driver
 * and optionally a job, with creation and handling times and several sync flags. The type is
 * written through InstructionTypePersister, and both dates are stored as long values. The static
 * factory builds a device-info instruction with a fresh id.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.telsaria.taxi.mobile.driver.fsm.InstructionTypeEnum;
import com.telsaria.taxi.mobile.driver.orm.InstructionTypePersister;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.UUID;

@DatabaseTable(tableName = Instruction.TABLE_NAME)
public class Instruction extends UuidEntity {

    public static final String TABLE_NAME = "INSTRUCTIONS";

    public static final String TYPE_COLUMN = "TYPE";
    public static final String STATUS_COLUMN = "STATUS";
    public static final String DETAILS_COLUMN = "DETAILS";
    public static final String USER_ID_COLUMN = "USER_ID";
    public static final String DATE_COLUMN = "DATE_COLUMN";
    public static final String JOB_ID_COLUMN = "JOB_ID";
    public static final String CONFLICTING_COLUMN = "CONFLICTING";
    public static final String HANDLED_DATE_COLUMN = "HANDLED_DATE_COLUMN";
    public static final String HANDLED_DATE_SYNC_COLUMN = "HANDLED_DATE_SYNC";
    /**
     * The constant's value is spelled differently from its name, so queries must use the constant
     * to match the column actually created.
     */
    public static final String OUTCOMING_COLUMN = "OUTCOMMING";
    public static final String UNSYNC_COLUMN = "UNSYNC";

    @DatabaseField(columnName = TYPE_COLUMN, persisterClass = InstructionTypePersister.class)
    public InstructionTypeEnum type;

    @DatabaseField(columnName = DETAILS_COLUMN)
    public String details;

    @DatabaseField(columnName = STATUS_COLUMN)
    public DriverStatus status;

    /**
     * jobId and driverId are plain UUID columns, not foreign references, so reading an Instruction
     * never loads a Job or a Driver.
     */
    @DatabaseField(columnName = JOB_ID_COLUMN)
    public UUID jobId;

    @DatabaseField(columnName = USER_ID_COLUMN)
    public UUID driverId;

    @DatabaseField(columnName = Instruction.DATE_COLUMN, dataType = DataType.DATE_LONG)
    public Date createTs;

    @DatabaseField(columnName = CONFLICTING_COLUMN)
    public Boolean conflicting;

    @DatabaseField(columnName = HANDLED_DATE_COLUMN, dataType = DataType.DATE_LONG)
    public Date handledDate;

    @DatabaseField(columnName = HANDLED_DATE_SYNC_COLUMN)
    public Boolean handledDateSync;

    /**
     * Starts as FALSE on every new object, while the other Boolean fields start as null.
     */
    @DatabaseField(columnName = OUTCOMING_COLUMN)
    public Boolean outcoming = Boolean.FALSE;

    @DatabaseField(columnName = UNSYNC_COLUMN)
    public Boolean unsync;


    @Override
    public String toString() {
        // Joins the type and the id with "@"; a null type shows as the text null.
        return type + "@" + getId();
    }

    public static Instruction newUpdateDeviceInfoInstruction(UUID userId, Date createTs) {
        // genarateId is called on the new object and its result is cast back. unsync is set to
        // false, while jobId, status, details and handledDate stay null.
        Instruction instruction = (Instruction) new Instruction().genarateId();
        instruction.driverId = userId;
        instruction.createTs = createTs;
        instruction.unsync = false;
        instruction.type = InstructionType.UPDATE_DEVICE_INFO;
        return instruction;
    }
}
