package com.telsaria.taxi.mobile.driver.gcm;

import java.io.Serializable;
import java.util.UUID;

/**
 * Payload of DRIVER_BID_TAKEN_EX: the id of the taken bid plus text to show.
 */
public class BidTakenPayload implements Serializable {
    /**
     * Taken bid id
     */
    public UUID id;
    /**
     * Message text
     */
    public String msg;
}
