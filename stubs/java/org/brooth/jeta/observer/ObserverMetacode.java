// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.observer;

/**
 * Registers the observer methods declared in the master class on an observable.
 */
public interface ObserverMetacode<M> {

    /**
     * @param observableClass the class the observer names, compared exactly by the metacode
     */
    ObserverHandler applyObservers(M master, Object observable, Class<?> observableClass);
}
