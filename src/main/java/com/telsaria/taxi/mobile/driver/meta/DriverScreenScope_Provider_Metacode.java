/*
 * Jeta implementation metadata that ties DriverScreenScope.Provider to the
 * ScreenScope.ScreenScopeProvider contract. getImplementationOf names that contract,
 * getMasterClass names Provider itself, and getImplementation returns a new Provider on every
 * call, never a shared one.
 */
package com.telsaria.taxi.mobile.driver.meta;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.util.ImplementationMetacode;

public class DriverScreenScope_Provider_Metacode implements Metacode<com.telsaria.taxi.mobile.driver.meta.DriverScreenScope.Provider>, ImplementationMetacode<com.telsaria.china.meta.ScreenScope.ScreenScopeProvider> {

    @Override
    public Class<com.telsaria.taxi.mobile.driver.meta.DriverScreenScope.Provider> getMasterClass() {
        return com.telsaria.taxi.mobile.driver.meta.DriverScreenScope.Provider.class;
    }

    @Override
    public com.telsaria.china.meta.ScreenScope.ScreenScopeProvider getImplementation() {
        return new com.telsaria.taxi.mobile.driver.meta.DriverScreenScope.Provider();
    }

    @Override
    public Class<com.telsaria.china.meta.ScreenScope.ScreenScopeProvider> getImplementationOf() {
        return com.telsaria.china.meta.ScreenScope.ScreenScopeProvider.class;
    }

    /**
     * Fixed priority of 10, the same value DriverAppScope_ProviderImpl_Metacode reports for its
     * implementation.
     */
    @Override
    public int getImplementationPriority() {
        return 10;
    }

}
