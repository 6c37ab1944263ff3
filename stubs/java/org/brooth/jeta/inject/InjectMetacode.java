// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.inject;

/**
 * Fills the fields declared in the master class from a scope.
 */
public interface InjectMetacode<M> {

    void inject(MetaScope<?> scope, M master);

    void injectStatic(MetaScope<?> scope);
}
