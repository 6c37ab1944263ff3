/*
 * Stores one signature method in the SIGNATURE_METHOD table: its type, whether it is required,
 * uploaded or skipped, and the signature it belongs to. Signature loads these rows by
 * SIGNATURE_ID.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.SignatureMethodType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = SignatureMethod.TABLE_NAME)
public class SignatureMethod extends UuidEntity {

    public static final String TABLE_NAME = "SIGNATURE_METHOD";

    public static final String SIGNATURE_ID_COLUMN = "SIGNATURE_ID";
    public static final String TYPE_COLUMN         = "TYPE";
    public static final String REQUIRED_COLUMN     = "REQUIRED";
    public static final String UPLOADED_COLUMN     = "UPLOADED";
    public static final String SKIPPED_COLUMN      = "SKIPPED";

    /**
     * This is the join column that Signature.signatureMethods reads eagerly.
     */
    @DatabaseField(columnName = SIGNATURE_ID_COLUMN, foreign = true)
    public Signature signature;

    @DatabaseField(columnName = TYPE_COLUMN)
    public SignatureMethodType type;

    /**
     * This flag and uploaded are primitives, so a new method starts with both false and neither
     * can be null.
     */
    @DatabaseField(columnName = REQUIRED_COLUMN)
    public boolean required;

    @DatabaseField(columnName = UPLOADED_COLUMN)
    public boolean uploaded;

    @DatabaseField(columnName = SKIPPED_COLUMN)
    public boolean skipped = false;

}
