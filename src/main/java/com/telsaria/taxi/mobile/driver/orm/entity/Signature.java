/*
 * Stores a signature request in the SIGNATURES table, with an optional passenger, flags and
 * eagerly loaded signature methods. isOnlyOneSignMethodRequired combines the signature's own
 * required flag with those of its methods.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.google.common.collect.Lists;
import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;
import java.util.List;

@DatabaseTable(tableName = Signature.TABLE_NAME)
public class Signature extends UuidEntity {

    public static final String TABLE_NAME = "SIGNATURES";

    public static final String PASSENGER_ID_COLUMN   = "PASSENGER_ID";
    public static final String FINALIZE_JOB_COLUMN   = "FINALIZE_JOB";
    public static final String REQUIRED_COLUMN       = "REQUIRED";
    public static final String UPLOADED_COLUMN       = "UPLOADED";

    @DatabaseField(canBeNull = true, columnName = PASSENGER_ID_COLUMN, foreign = true)
    public Passenger passenger;

    @DatabaseField(columnName = FINALIZE_JOB_COLUMN)
    public boolean finalizeJob;

    @DatabaseField(columnName = REQUIRED_COLUMN)
    public boolean required;

    /**
     * A Boolean object, unlike the two primitive flags above, so it can also be null.
     */
    @DatabaseField(columnName = UPLOADED_COLUMN)
    public Boolean uploaded;

    @ForeignCollectionField(eager = true, columnName = SignatureMethod.SIGNATURE_ID_COLUMN)
    public Collection<SignatureMethod> signatureMethods;

    /**
     * Returns a new list each time, empty when the collection is null, so callers may change it
     * without touching the stored methods.
     */
    public List<SignatureMethod> getSignatureMethods(){
        return signatureMethods == null ? Lists.newArrayList() : Lists.newArrayList(signatureMethods);
    }

    /**
     * True only when the signature is required but none of its methods is required on its own.
     * Example: required=true with two methods both not required gives true, and making one method
     * required gives false.
     */
    public boolean isOnlyOneSignMethodRequired() {
        return required && getSignatureMethods().stream()
                .noneMatch(signatureMethod -> signatureMethod.required);
    }

}
