// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta;

import org.brooth.jeta.metasitory.Metasitory;

/**
 * Controller of one master instance: the metacodes of its runtime class's hierarchy are applied to it.
 */
public abstract class MasterController<M, C> extends MasterClassController<C> {

    protected final M master;

    protected MasterController(Metasitory metasitory, M master, Class<?> metacodeType) {
        super(metasitory, master.getClass(), metacodeType);
        this.master = master;
    }
}
