// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.util;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.metasitory.Metasitory;

/**
 * Picks, among the registered implementations of an interface, the one of highest priority.
 */
public class ImplementationController<I> {

    private final Metasitory metasitory;
    private final Class<I> implementationOf;

    public ImplementationController(Metasitory metasitory, Class<I> implementationOf) {
        this.metasitory = metasitory;
        this.implementationOf = implementationOf;
    }

    /**
     * @return a new instance of the highest-priority implementation, or null when there is none
     */
    @SuppressWarnings("unchecked")
    public I getImplementation() {
        ImplementationMetacode<I> best = null;
        for (Metacode<?> metacode : metasitory.searchByAnnotation(Implementation.class)) {
            if (!(metacode instanceof ImplementationMetacode))
                continue;
            ImplementationMetacode<?> candidate = (ImplementationMetacode<?>) metacode;
            if (candidate.getImplementationOf() == implementationOf
                    && (best == null || candidate.getImplementationPriority() > best.getImplementationPriority()))
                best = (ImplementationMetacode<I>) candidate;
        }
        return best == null ? null : best.getImplementation();
    }
}
