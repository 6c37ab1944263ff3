/*
 * A serializable shape given as an ordered list of Vertex points.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.io.Serializable;
import java.util.List;

public class Polygon implements Serializable {
    public List<Vertex> vertices;
}
