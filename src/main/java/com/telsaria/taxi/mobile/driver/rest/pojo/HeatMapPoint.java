/*
 * Three serializable double values: ln, lt and w.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.io.Serializable;

public class HeatMapPoint implements Serializable {
    public double ln;
    public double lt;
    public double w;
}
