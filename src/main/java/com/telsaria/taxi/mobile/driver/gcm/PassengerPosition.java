/*
 * Payload of the PASSENGER_POSITION push message: a job id, ln and lt values, and a time.
 */
package com.telsaria.taxi.mobile.driver.gcm;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

public class PassengerPosition implements Serializable {
    public UUID jobId;
    public Double ln;
    public Double lt;
    public Date date;
}
