/*
 * Returns whether an update is forced, plus build number, checksum and size for both the update
 * and a preload package.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

public class CheckUpdateResponse {
    public Boolean forceUpdate;
    public Long targetBuildNumber;
    public Long preloadBuildNumber;
    public String updateChecksum;
    public String preloadChecksum;
    public long updateSize;
    public long preloadSize;
}
