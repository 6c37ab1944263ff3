package com.telsaria.china.gcm;

/**
 * A kind of push message, implemented by an enum: its id is the message's "type" value and the
 * topic of the event it becomes; its payload class is what the message's "payload" JSON is read
 * as (null for messages without a payload).
 */
public interface GcmMessageType {

    String getId();

    Class<?> getPayloadClass();

    GcmMessageType getType();
}
