/*
 * A serializable zone with id, name, dc, jc, a center, its polygons, optional job and driver
 * details, a favourite flag and dist.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class PrebooksHeatZone implements Serializable {
    public UUID id;
    public String n; //name
    public Integer dc; //drivers count
    public Integer jc; //jobs count
    public Double cLat; //center Lat
    public Double cLng; //center Lng
    public List<Polygon> polygons;
    public List<PrebooksHeatZoneJobInfo> jobsInfo;
    public List<PrebooksHeatZoneDriverInfo> driversInfo;
    public boolean favourite = false;
    public int dist = 0; //heat zone distance

    @Override
    public boolean equals(Object obj) {
        // Equality uses only id, dc and jc, so zones that differ in name, shape, details,
        // favourite or dist still compare equal.
        if(obj instanceof PrebooksHeatZone) {
            PrebooksHeatZone other = (PrebooksHeatZone) obj;
            return this.id.equals(other.id)
                    && this.dc.equals(other.dc)
                    && this.jc.equals(other.jc);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals and counts each null as 0. With id hash h, dc 2
        // and jc 5, the result is (31*h+2)*31+5.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (dc != null ? dc.hashCode() : 0);
        result = 31 * result + (jc != null ? jc.hashCode() : 0);
        return result;
    }
}
