// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.inject;

/**
 * Metacode of a scope class.
 */
public interface MetaScopeMetacode<S> {

    MetaScope<S> getMetaScope(S scope);
}
