/*
 * Pairs an instruction id with a date in one request; fields are public and can be set directly.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.util.Date;
import java.util.UUID;

public class SyncHandledInstructionRequest {

    public SyncHandledInstructionRequest() {
    }

    public SyncHandledInstructionRequest(UUID id, Date date) {
        this.id = id;
        this.date = date;
    }

    /**
     * Declared after the constructors, but still assigned by the two-argument one.
     */
    public UUID id;

    public Date date;

}
