/*
 * Requests a new job for a given service at a location and time. The empty constructor leaves all
 * three fields null.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import com.telsaria.taxi.mobile.driver.orm.entity.Service;

import java.util.Date;

public class CreateLineJobRequest {
    public Service service;
    public LocationPoint location;
    public Date date;

    public CreateLineJobRequest() {
    }

    public CreateLineJobRequest(Service service, LocationPoint location, Date date) {
        this.service = service;
        this.location = location;
        this.date = date;
    }
}
