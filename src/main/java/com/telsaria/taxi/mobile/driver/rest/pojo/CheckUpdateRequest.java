/*
 * Sends the device id, app build number and API level for an update check. The empty constructor
 * leaves these as null, 0 and 0.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

public class CheckUpdateRequest {
    public String deviceId;
    public long build;
    public int apiLevel;

    public CheckUpdateRequest() {
    }

    public CheckUpdateRequest(String deviceId, long build, int apiLevel) {
        this.deviceId = deviceId;
        this.build = build;
        this.apiLevel = apiLevel;
    }
}
