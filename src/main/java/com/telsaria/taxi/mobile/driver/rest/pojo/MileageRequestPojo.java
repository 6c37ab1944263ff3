/*
 * Reports an integer mileage reading with its date.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.util.Date;

public class MileageRequestPojo {
    public int mileage;
    public Date date;
}
