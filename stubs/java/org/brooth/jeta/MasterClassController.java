// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta;

import org.brooth.jeta.metasitory.Metasitory;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the controllers: collects the metacode of a master class and of each of its
 * superclasses that is of the feature type C. A class without an entry, or whose metacode lacks
 * the feature, is skipped.
 */
public abstract class MasterClassController<C> {

    /**
     * The master class's own metacode first, then its superclasses' upwards.
     */
    protected final List<C> metacodes = new ArrayList<>();

    @SuppressWarnings("unchecked")
    protected MasterClassController(Metasitory metasitory, Class<?> masterClass, Class<?> metacodeType) {
        for (Metacode<?> metacode : metasitory.search(masterClass)) {
            if (metacodeType.isInstance(metacode))
                metacodes.add((C) metacode);
        }
    }
}
