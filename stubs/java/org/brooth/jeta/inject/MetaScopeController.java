// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.inject;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.metasitory.Metasitory;

/**
 * Builds the MetaScope of a scope object from the scope metacode of its class (or, failing that,
 * of its nearest superclass that has one).
 */
public class MetaScopeController<S> {

    private final Metasitory metasitory;
    private final S scope;

    public MetaScopeController(Metasitory metasitory, S scope) {
        this.metasitory = metasitory;
        this.scope = scope;
    }

    /**
     * Each call builds a new MetaScope with its own producer caches, so callers keep the result.
     */
    @SuppressWarnings("unchecked")
    public MetaScope<S> get() {
        for (Metacode<?> metacode : metasitory.search(scope.getClass())) {
            if (metacode instanceof MetaScopeMetacode)
                return ((MetaScopeMetacode<S>) metacode).getMetaScope(scope);
        }
        throw new IllegalStateException("no scope metacode for " + scope.getClass().getName());
    }
}
