// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.log;

/**
 * Supplies the logger of a given name.
 */
public interface NamedLoggerProvider<L> {

    L get(String name);
}
