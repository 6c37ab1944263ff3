// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.util;

/**
 * Metacode of an implementation class; I is the interface it implements.
 */
public interface ImplementationMetacode<I> {

    I getImplementation();

    Class<I> getImplementationOf();

    int getImplementationPriority();
}
