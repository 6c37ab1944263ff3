/*
 * A serializable list of HeatMapPoint entries, held as regions.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.io.Serializable;
import java.util.List;

public class HeatMapData implements Serializable {
    public List<HeatMapPoint> regions;
}
