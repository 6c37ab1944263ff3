// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta;

/**
 * Companion class generated for a master class; each feature interface (InjectMetacode,
 * LogMetacode, ...) adds what it does for that master.
 */
public interface Metacode<M> {

    Class<M> getMasterClass();
}
