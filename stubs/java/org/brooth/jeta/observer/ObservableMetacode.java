// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.observer;

/**
 * Sets the Observers fields declared in the master class.
 */
public interface ObservableMetacode<M> {

    void applyObservable(M master);
}
