/*
 * Groups a UUID id, a RemoteCommand value and a free-text details string in public fields.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import com.telsaria.taxi.mobile.driver.rest.pojo.enums.RemoteCommand;

import java.util.UUID;

public class RemoteControlRequest {

    public UUID id;

    public RemoteCommand cmd;

    public String details;
}
