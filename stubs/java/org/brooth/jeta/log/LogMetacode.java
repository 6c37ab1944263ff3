// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.log;

/**
 * Sets the logger fields declared in the master class.
 */
public interface LogMetacode<M> {

    void applyLogger(M master, NamedLoggerProvider<?> provider);
}
