/*
 * Empty marker interface with no members, named as master class by DriverModule_Metacode.
 */
package com.telsaria.taxi.mobile.driver.meta;

public interface DriverModule {
}
