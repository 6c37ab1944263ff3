/*
 * Maps one row of the ACCOUNTS table through ORMLite annotations and answers two questions about
 * it: whether a given stop kind is address-limited, and which payment types can be offered at a
 * given job status. Column names are public constants so queries elsewhere can refer to them.
 * Payment types come from a child table linked back through its "account" field and are loaded
 * eagerly with the account. stopLimited reads the three per-stop flags, and
 * getAvailablePaymentTypes filters the loaded payment types.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StopType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

@DatabaseTable(tableName = Account.TABLE_NAME)
public class Account extends UuidEntity {

    public static final String ACCOUNT_ID_COLUMN = "ACCOUNT_ID";
    public static final String NAME_COLUMN = "ACCOUNT_NAME";
    public static final String IS_PUBLIC_COLUMN = "IS_PUBLIC";
    public static final String PICK_UP_ADDRESSES_LIMITED = "PICK_UP_ADDRESSES_LIMITED";
    public static final String STOP_ADDRESSES_LIMITED = "STOP_ADDRESSES_LIMITED";
    public static final String DROP_OFF_ADDRESSES_LIMITED = "DROP_OFF_ADDRESSES_LIMITED";
    public static final String PASSENGERS_MUST_BE_IN_LIST_COLUMN = "PASSENGERS_MUST_BE_IN_LIST";
    public static final String ALLOW_ADD_PASSENGERS_COLUMN = "ALLOW_ADD_PASSENGERS";
    public static final String VOUCHER_IS_REQUIRED_COLUMN = "VOUCHER_IS_REQUIRED";
    public static final String VOUCHER_UPLOADED_COLUMN = "VOUCHER_UPLOADED";
    public static final String NUMBER_COLUMN = "ACCOUNT_NUMBER";

    public static final String TABLE_NAME = "ACCOUNTS";

    @DatabaseField(columnName = ACCOUNT_ID_COLUMN)
    public UUID accountId;

    @DatabaseField(columnName = IS_PUBLIC_COLUMN)
    public boolean isPublic;

    @DatabaseField(columnName = PICK_UP_ADDRESSES_LIMITED)
    public boolean pickUpAddressesLimited;

    @DatabaseField(columnName = STOP_ADDRESSES_LIMITED)
    public boolean stopAddressesLimited;

    @DatabaseField(columnName = DROP_OFF_ADDRESSES_LIMITED)
    public boolean dropOffAddressesLimited;

    @DatabaseField(columnName = PASSENGERS_MUST_BE_IN_LIST_COLUMN)
    public boolean passengersMustBeInList;

    /**
     * Nullable, like number below, so an account can be stored without a display name or number.
     */
    @DatabaseField(columnName = NAME_COLUMN, canBeNull = true)
    public String name;

    @DatabaseField(columnName = NUMBER_COLUMN, canBeNull = true)
    public String number;

    /**
     * Eager loading fills this collection when the account is read, so getAvailablePaymentTypes
     * can iterate it without another query.
     */
    @ForeignCollectionField(columnName = ACCOUNT_ID_COLUMN, eager = true, foreignFieldName = "account")
    public Collection<PaymentType> paymentTypes;

    public Service[] availableServices;

    @DatabaseField(columnName = ALLOW_ADD_PASSENGERS_COLUMN)
    public boolean allowAddPassengers;

    /**
     * Both voucher flags start false for a newly built account until a stored or assigned value
     * replaces them.
     */
    @DatabaseField(columnName = VOUCHER_IS_REQUIRED_COLUMN)
    public boolean voucherIsRequired = false;

    @DatabaseField(columnName = VOUCHER_UPLOADED_COLUMN)
    public boolean voucherUploaded = false;

    /**
     * Picks the stored flag matching the stop kind; for example, DROP_OFF returns
     * dropOffAddressesLimited.
     */
    public boolean stopLimited(StopType type) {
        switch (type) {
            case PICK_UP:
                return pickUpAddressesLimited;
            case STOP:
                return stopAddressesLimited;
            case DROP_OFF:
                return dropOffAddressesLimited;
            // Any StopType outside the three listed cases counts as not limited.
            default:
                return false;
        }
    }

    /**
     * Keeps a payment type only if its available flag passes BooleanUtils.isTrue and either the
     * job has reached passenger-on-board or the type is not restricted to after pickup. For
     * example, a type with availableOnlyAfterPob set is left out while jobStatus has a lower id
     * than PASSENGER_ON_BOARD, and kept from that status onward.
     */
    public List<PaymentType> getAvailablePaymentTypes(JobStatus jobStatus) {
        // Builds a new list sized to the full collection, so callers get their own copy and the
        // entity's collection stays untouched.
        List<PaymentType> paymentTypes = new ArrayList<>(this.paymentTypes.size());
        for (PaymentType paymentType : this.paymentTypes)
            if (BooleanUtils.isTrue(paymentType.available)
                    && (jobStatus.getId() >= JobStatus.PASSENGER_ON_BOARD.getId()
                    || !paymentType.availableOnlyAfterPob))
                paymentTypes.add(paymentType);
        return paymentTypes;
    }
}
