/*
 * Metacode for ExtModule, whose only method reports ExtModule as the master class.
 */
package com.telsaria.taxi.mobile.driver.pewin.meta;

import org.brooth.jeta.Metacode;

public class ExtModule_Metacode implements Metacode<ExtModule> {

    @Override
    public Class<ExtModule> getMasterClass() {
        return ExtModule.class;
    }
}
