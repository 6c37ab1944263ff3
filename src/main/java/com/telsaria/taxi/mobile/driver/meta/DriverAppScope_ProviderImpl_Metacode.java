/*
 * Jeta implementation metadata that registers DriverAppScope.ProviderImpl as an implementation of
 * ChinaAppScope.Provider. getImplementationOf names that contract, getMasterClass names
 * ProviderImpl, and getImplementation builds a new ProviderImpl on every call instead of reusing
 * one.
 */
package com.telsaria.taxi.mobile.driver.meta;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.util.ImplementationMetacode;

public class DriverAppScope_ProviderImpl_Metacode implements Metacode<com.telsaria.taxi.mobile.driver.meta.DriverAppScope.ProviderImpl>, ImplementationMetacode<com.telsaria.china.meta.ChinaAppScope.Provider> {

    @Override
    public Class<com.telsaria.taxi.mobile.driver.meta.DriverAppScope.ProviderImpl> getMasterClass() {
        return com.telsaria.taxi.mobile.driver.meta.DriverAppScope.ProviderImpl.class;
    }

    @Override
    public com.telsaria.china.meta.ChinaAppScope.Provider getImplementation() {
        return new com.telsaria.taxi.mobile.driver.meta.DriverAppScope.ProviderImpl();
    }

    @Override
    public Class<com.telsaria.china.meta.ChinaAppScope.Provider> getImplementationOf() {
        return com.telsaria.china.meta.ChinaAppScope.Provider.class;
    }

    /**
     * Reports a constant priority of 10 along with the implementation.
     */
    @Override
    public int getImplementationPriority() {
        return 10;
    }

}
