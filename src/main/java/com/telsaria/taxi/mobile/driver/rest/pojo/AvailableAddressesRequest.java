/*
 * Carries a job id, text pattern, stop type and optional coordinates for an address lookup.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import com.telsaria.taxi.mobile.driver.orm.entity.enums.StopType;

import java.util.UUID;

public class AvailableAddressesRequest {
    public UUID jobId;
    public String pattern;
    public StopType stopType;
    public Double latitude, longitude;
}
