/*
 * It declares no members, and ExtModule_Metacode names it as its master class.
 */
package com.telsaria.taxi.mobile.driver.pewin.meta;

public interface ExtModule {
}
