// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.inject;

/**
 * Producer of one entity type within a scope. Generated sub-interfaces add the getInstance
 * methods, so none is declared here.
 */
public interface MetaProducer<E> {

    Class<? extends E> getEntityClass();

    boolean isImplemented();
}
