// Stand-in for the runtime of the androjeta framework (org.brooth.androjeta), written from its callers in this project.
package org.brooth.androjeta.retain;

import android.os.Bundle;

import org.brooth.jeta.MasterController;
import org.brooth.jeta.metasitory.Metasitory;

/**
 * Saves and restores the retained fields of a master and of its superclasses.
 */
public class RetainController<M> extends MasterController<M, RetainMetacode<M>> {

    public RetainController(Metasitory metasitory, M master) {
        super(metasitory, master, RetainMetacode.class);
    }

    public void save(Bundle outState) {
        for (RetainMetacode<M> metacode : metacodes)
            metacode.applySaveRetains(master, outState);
    }

    public void restore(Bundle savedState) {
        for (RetainMetacode<M> metacode : metacodes)
            metacode.applyRestoreRetains(master, savedState);
    }
}
