// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.inject;

/**
 * A scope object wrapped with the producers it can supply.
 */
public interface MetaScope<S> {

    S getScope();

    /**
     * @return true when injections declared for the given scope class may be served here
     */
    boolean isAssignable(Class<?> scopeClass);

    /**
     * @return the producer of the entity class, or null when this scope has none
     */
    <E> MetaProducer<? extends E> getMetaProducer(Class<E> entityClass);
}
