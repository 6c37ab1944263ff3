package com.telsaria.taxi.mobile.driver.gcm;

import com.telsaria.china.gcm.GcmMessageType;
import com.telsaria.taxi.mobile.driver.rest.pojo.TaximeterData;

import java.util.UUID;

import javax.annotation.Nullable;

/**
 * Push message types. Each constant pairs its string id from C with the class of its payload; a
 * null class means the message carries no payload.
 */
public enum DriverGcmMessageType implements GcmMessageType {
    //New instruction arrives.
    NEW_INSTRUCTION(C.NEW_INSTRUCTION_ID, null),
    //New remote control commands.
    NEW_REMOTE_CONTROL_COMMAND(C.NEW_REMOTE_CONTROL_COMMAND_ID, null),
    //New chat message
    NEW_CHAT_MESSAGE(C.NEW_CHAT_MESSAGE_ID, null),
    //New passenger chat message
    NEW_PASSENGER_CHAT_MESSAGE(C.NEW_PASSENGER_CHAT_MESSAGE_ID, null),
    //Driver must check update
    CHECK_UPDATE(C.CHECK_UPDATE, null),
    //Driver must update device info
    NEED_UPDATE_DEVICE_INFO(C.NEED_UPDATE_DEVICE_INFO, null),
    //TaximeterData arrives
    TAXIMETER_DATA(C.TAXIMETER_DATA_ID, TaximeterData.class),
    //Change the predefined server URI
    CHANGE_SERVER_URI(C.CHANGE_SERVER_URI, String.class),
    //Test the GCM connection
    CHECK_PUSH(C.CHECK_PUSH, String.class),
    //Notification that list of available bids is changed
    DRIVER_BIDS_UPDATED(C.DRIVER_BIDS_UPDATED, null),
    //Notification that bid form other bidder was selected by passenger (obsolete)
    @Deprecated
    DRIVER_BID_TAKEN(C.DRIVER_BID_TAKEN, UUID.class),
    //Notification that bid form other bidder was selected by passenger
    DRIVER_BID_TAKEN_EX(C.DRIVER_BID_TAKEN_EX, BidTakenPayload.class),

    //Passenger position update
    PASSENGER_POSITION(C.PASSENGER_POSITION, PassengerPosition.class);

    DriverGcmMessageType(String id, @Nullable Class<?> payloadClass) {
        this.id = id;
        this.payloadClass = payloadClass;
    }

    private final String id;

    @Nullable
    private Class<?> payloadClass;

    @Override
    public String getId() {
        return id;
    }

    @Nullable
    @Override
    public Class<?> getPayloadClass() {
        return payloadClass;
    }

    /**
     * The enum constant is its own message type.
     */
    @Override
    public DriverGcmMessageType getType() {
        return this;
    }

    /**
     * Ids are plain strings, so "1" and "10" are distinct ids. Declaration order does not follow
     * the ids (7 sits between 4 and 5), and each id must stay unique.
     */
    public static class C {
        public static final String NEW_INSTRUCTION_ID = "1";
        public static final String NEW_REMOTE_CONTROL_COMMAND_ID = "3";
        public static final String NEW_CHAT_MESSAGE_ID = "4";
        public static final String NEW_PASSENGER_CHAT_MESSAGE_ID = "7";
        public static final String CHECK_UPDATE = "5";
        public static final String NEED_UPDATE_DEVICE_INFO = "6";
        public static final String TAXIMETER_DATA_ID = "10";
        public static final String CHANGE_SERVER_URI = "20";
        public static final String CHECK_PUSH = "30";
        public static final String DRIVER_BIDS_UPDATED = "40";
        @Deprecated
        public static final String DRIVER_BID_TAKEN = "50";
        /**
         * 51 carries the same event as deprecated 50, but with a BidTakenPayload (bid id plus
         * text) instead of a bare UUID.
         */
        public static final String DRIVER_BID_TAKEN_EX = "51";
        public static final String PASSENGER_POSITION = "60";
    }
}
