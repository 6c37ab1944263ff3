/*
 * Serializable per-job detail of a PrebooksHeatZone: lt, ln and d.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.io.Serializable;

public class PrebooksHeatZoneJobInfo implements Serializable{
    public double lt;
    public double ln;
    public String d; //distance
}
