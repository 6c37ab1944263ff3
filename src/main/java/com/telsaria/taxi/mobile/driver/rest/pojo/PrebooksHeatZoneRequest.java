/*
 * Asks for one zone by phzId and chooses whether job and driver details are included.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.util.UUID;

public class PrebooksHeatZoneRequest {
    public boolean includeJobDetails;
    public boolean includeDriverDetails;
    public UUID phzId;
}
