/*
 * Carries the time of a logout. The empty constructor leaves it null.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.util.Date;

public class LogoutRequest {
    public Date date;

    public LogoutRequest() {
    }

    public LogoutRequest(Date date) {
        this.date = date;
    }
}
