/*
 * Maps one row of the ADDRESSES table and exposes it through the HasAddress and HasCoordinates
 * interfaces. getAddress returns the stored full address text, and getLatLng turns the stored
 * latitude and longitude into a map point. The remaining fields hold the short form, notes, type,
 * an optional customer address link and per-stop availability flags.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.actions.address.HasAddress;
import com.telsaria.china.app.HasCoordinates;
import com.telsaria.china.orm.UuidEntity;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.AddressType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

@DatabaseTable(tableName = Address.TABLE_NAME)
public class Address extends UuidEntity implements HasAddress, HasCoordinates {

    public static final String SHORT_ADDRESS_COLUMN = "SHORT_ADDRESS";
    public static final String FULL_ADDRESS_COLUMN = "FULL_ADDRESS";
    public static final String LATITUDE_COLUMN = "LATITUDE";
    public static final String LONGITUDE_COLUMN = "LONGITUDE";
    public static final String NOTE_COLUMN = "NOTE";
    public static final String MEETING_NOTES_COLUMN = "MEETING_NOTES";
    public static final String TYPE_COLUMN = "TYPE";
    public static final String CUSTOMER_ADDRESS_ID = "CUSTOMER_ADDRESS_ID";
    public static final String ENCODED_COLUMN = "ENCODED";
    public static final String AVAILABLE_FOR_PICK_UP = "AVAILABLE_FOR_PICK_UP";
    public static final String AVAILABLE_FOR_STOP = "AVAILABLE_FOR_STOP";
    public static final String AVAILABLE_FOR_DROP_OFF = "AVAILABLE_FOR_DROP_OFF";
    public static final String PROPOSED_ADDRESS = "PROPOSED_ADDRESS";

    public static final String TABLE_NAME = "ADDRESSES";

    @DatabaseField(columnName = SHORT_ADDRESS_COLUMN)
    public String shortAddress;
    /**
     * The full address is private, so it is read through getAddress and written through
     * setFullAddress.
     */
    @DatabaseField(columnName = FULL_ADDRESS_COLUMN)
    private String fullAddress;
    /**
     * Boxed so a missing coordinate can be stored as null, but getLatLng needs latitude and
     * longitude both set because it unboxes them.
     */
    @DatabaseField(columnName = LATITUDE_COLUMN)
    public Double latitude;
    @DatabaseField(columnName = LONGITUDE_COLUMN)
    public Double longitude;
    @DatabaseField(columnName = NOTE_COLUMN)
    public String note;
    @DatabaseField(columnName = MEETING_NOTES_COLUMN)
    public String meetingNotes;
    @DatabaseField(columnName = TYPE_COLUMN)
    public AddressType type;
    /**
     * Plain UUID column rather than an ORMLite foreign field, so no customer address object is
     * loaded with the row.
     */
    @DatabaseField(columnName = CUSTOMER_ADDRESS_ID)
    public UUID customerAddressId;
    @DatabaseField(columnName = ENCODED_COLUMN)
    public String encoded;
    @DatabaseField(columnName = PROPOSED_ADDRESS)
    public boolean proposed;
    /**
     * There is one availability flag for each stop kind, matching the pick-up, stop and drop-off
     * cases that Account.stopLimited checks.
     */
    @DatabaseField(columnName = AVAILABLE_FOR_PICK_UP)
    public boolean availableForPickUp;
    @DatabaseField(columnName = AVAILABLE_FOR_STOP)
    public boolean availableForStop;
    @DatabaseField(columnName = AVAILABLE_FOR_DROP_OFF)
    public boolean availableForDropOff;
    public String autoNameOrderFormat;

    @Override
    public String getAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    @Override
    public LatLng getLatLng() {
        // Creates a new LatLng on every call; a null latitude or longitude throws
        // NullPointerException during unboxing.
        return new LatLng(latitude, longitude);
    }
}
