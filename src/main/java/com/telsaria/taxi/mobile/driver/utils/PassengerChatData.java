/*
 * Serializable holder of the driver, job and passenger UUIDs for a passenger chat; the no-argument
 * constructor leaves all three null.
 */
package com.telsaria.taxi.mobile.driver.utils;

import java.io.Serializable;
import java.util.UUID;

public class PassengerChatData implements Serializable {
    public UUID driverId, jobId, passengerId;

    public PassengerChatData() {
    }

    public PassengerChatData(UUID driverId, UUID jobId, UUID passengerId) {
        this.driverId = driverId;
        this.jobId = jobId;
        this.passengerId = passengerId;
    }
}
