/*
 * Serializable pair of double coordinates, lt and ln.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.io.Serializable;

public class Vertex implements Serializable {

    public double lt;
    public double ln;

    /**
     * Leaves both values at 0.0.
     */
    public Vertex() {
    }

    public Vertex(double lt, double ln) {
        this.lt = lt;
        this.ln = ln;
    }
}
