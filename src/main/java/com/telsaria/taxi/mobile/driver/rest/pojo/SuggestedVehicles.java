/*
 * Serializable holder for a list of Vehicle entities plus the id of one pre-selected vehicle.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import com.telsaria.taxi.mobile.driver.orm.entity.Vehicle;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class SuggestedVehicles implements Serializable {

    /**
     * Both fields start as null, so readers must handle an empty response with no list and no id.
     */
    public UUID preSelectedId = null;

    public List<Vehicle> vehicles = null;
}
