// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta;

/**
 * Supplies an instance on each call; what it returns (new or shared) is up to the implementation.
 */
public interface Provider<T> {

    T get();
}
