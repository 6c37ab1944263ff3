package com.telsaria.taxi.mobile.driver.pewin;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.telsaria.taxi.mobile.driver.pewin";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "Pewin Driver master_52.1.75";
  public static final int VERSION_CODE = 52001075;
}
