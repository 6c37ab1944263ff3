/*
 * Registers SessionScope.Provider as an implementation of SessionScopeProvider at priority 0.
 */
package com.telsaria.taxi.mobile.driver.meta;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.util.ImplementationMetacode;

public class SessionScope_Provider_Metacode implements Metacode<SessionScope.Provider>, ImplementationMetacode<SessionScope.SessionScopeProvider> {

    @Override
    public Class<SessionScope.Provider> getMasterClass() {
        return SessionScope.Provider.class;
    }

    @Override
    public SessionScope.SessionScopeProvider getImplementation() {
        // Each call returns a new Provider.
        return new SessionScope.Provider();
    }

    @Override
    public Class<SessionScope.SessionScopeProvider> getImplementationOf() {
        return SessionScope.SessionScopeProvider.class;
    }

    @Override
    public int getImplementationPriority() {
        // Ranking against other implementations depends on the code that reads this priority.
        return 0;
    }
}
