/*
 * Serializable per-driver detail of a PrebooksHeatZone: an id, lt, ln and d.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.io.Serializable;
import java.util.UUID;

public class PrebooksHeatZoneDriverInfo implements Serializable {
    public UUID id;
    public double lt;
    public double ln;
    public String d; //distance
}
