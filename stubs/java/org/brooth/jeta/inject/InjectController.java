// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.inject;

import org.brooth.jeta.MasterController;
import org.brooth.jeta.metasitory.Metasitory;

/**
 * Injects a master from a scope, through the metacode of its class and of each superclass.
 */
public class InjectController<M> extends MasterController<M, InjectMetacode<M>> {

    public InjectController(Metasitory metasitory, M master) {
        super(metasitory, master, InjectMetacode.class);
    }

    /**
     * Pass the MetaScope exactly as its scope metacode built it: the metacode casts it to that class.
     */
    public void inject(MetaScope<?> scope) {
        for (InjectMetacode<M> metacode : metacodes)
            metacode.inject(scope, master);
    }
}
