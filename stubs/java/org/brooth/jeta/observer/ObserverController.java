// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.observer;

import org.brooth.jeta.MasterController;
import org.brooth.jeta.metasitory.Metasitory;

/**
 * Registers the observers of a master and of its superclasses on an observable.
 */
public class ObserverController<M> extends MasterController<M, ObserverMetacode<M>> {

    public ObserverController(Metasitory metasitory, M master) {
        super(metasitory, master, ObserverMetacode.class);
    }

    /**
     * @param observableClass the class the observers are declared for (not necessarily the
     * observable's runtime class)
     * @return one handler holding every registration made
     */
    public ObserverHandler registerObservers(Object observable, Class<?> observableClass) {
        ObserverHandler handler = new ObserverHandler();
        for (ObserverMetacode<M> metacode : metacodes)
            handler.addAll(metacode.applyObservers(master, observable, observableClass));
        return handler;
    }
}
