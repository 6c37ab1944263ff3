/*
 * Returns the services offered for a new job together with an Android Location.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import android.location.Location;

import com.telsaria.taxi.mobile.driver.orm.entity.Service;

public class LoadAvailableServicesForLineJobResponse {
    public Service[] services;
    public Location location;
}
