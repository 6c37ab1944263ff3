/*
 * Jeta metadata whose only method, getMasterClass, returns the DriverModule interface class and
 * nothing else.
 */
package com.telsaria.taxi.mobile.driver.meta;

import org.brooth.jeta.Metacode;

public class DriverModule_Metacode implements Metacode<com.telsaria.taxi.mobile.driver.meta.DriverModule> {

    @Override
    public Class<com.telsaria.taxi.mobile.driver.meta.DriverModule> getMasterClass() {
        return com.telsaria.taxi.mobile.driver.meta.DriverModule.class;
    }

}
