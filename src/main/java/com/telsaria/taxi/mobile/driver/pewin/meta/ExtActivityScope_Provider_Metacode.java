/*
 * Registers ExtActivityScope.Provider as an implementation of ActivityScope.ActivityScopeProvider.
 * A lookup of that interface can therefore obtain a provider that builds ExtActivityScope
 * instances.
 */
package com.telsaria.taxi.mobile.driver.pewin.meta;

import com.telsaria.china.meta.ActivityScope;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.util.ImplementationMetacode;

public class ExtActivityScope_Provider_Metacode implements ImplementationMetacode<ActivityScope.ActivityScopeProvider>, Metacode<ExtActivityScope.Provider> {

    @Override
    public Class<ExtActivityScope.Provider> getMasterClass() {
        return ExtActivityScope.Provider.class;
    }

    @Override
    public ActivityScope.ActivityScopeProvider getImplementation() {
        // Returns a new provider on each call.
        return new ExtActivityScope.Provider();
    }

    @Override
    public Class<ActivityScope.ActivityScopeProvider> getImplementationOf() {
        return ActivityScope.ActivityScopeProvider.class;
    }

    @Override
    public int getImplementationPriority() {
        return 30;
    }
}
