// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.observer;

import org.brooth.jeta.MasterController;
import org.brooth.jeta.metasitory.Metasitory;

/**
 * Sets the Observers fields of a master and of its superclasses.
 */
public class ObservableController<M> extends MasterController<M, ObservableMetacode<M>> {

    public ObservableController(Metasitory metasitory, M master) {
        super(metasitory, master, ObservableMetacode.class);
    }

    public void createObservable() {
        for (ObservableMetacode<M> metacode : metacodes)
            metacode.applyObservable(master);
    }
}
