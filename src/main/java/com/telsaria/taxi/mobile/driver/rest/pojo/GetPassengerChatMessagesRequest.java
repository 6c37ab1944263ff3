/*
 * Asks for a passenger's chat messages on a job within a date range.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.util.Date;
import java.util.UUID;

public class GetPassengerChatMessagesRequest {
    public UUID jobId;
    public UUID passengerId;
    public Date startDate;
    public Date endDate;
}
