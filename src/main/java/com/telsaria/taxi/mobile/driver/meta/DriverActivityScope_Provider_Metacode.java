/*
 * Registers DriverActivityScope.Provider as an implementation of
 * ActivityScope.ActivityScopeProvider, so a lookup of that interface receives a new
 * DriverActivityScope.Provider from each getImplementation call.
 */
package com.telsaria.taxi.mobile.driver.meta;

import com.telsaria.china.meta.ActivityScope;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.util.ImplementationMetacode;

public class DriverActivityScope_Provider_Metacode implements Metacode<DriverActivityScope.Provider>, ImplementationMetacode<ActivityScope.ActivityScopeProvider> {

    @Override
    public Class<DriverActivityScope.Provider> getMasterClass() {
        return DriverActivityScope.Provider.class;
    }

    @Override
    public ActivityScope.ActivityScopeProvider getImplementation() {
        return new DriverActivityScope.Provider();
    }

    @Override
    public Class<ActivityScope.ActivityScopeProvider> getImplementationOf() {
        return ActivityScope.ActivityScopeProvider.class;
    }

    @Override
    public int getImplementationPriority() {
        // Ranks this implementation against other registered implementations of the same
        // interface.
        return 10;
    }
}
