// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.inject;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.metasitory.Metasitory;

/**
 * Injects the static fields declared in one master class.
 */
public class StaticInjectController {

    private final Metacode<?> metacode;

    public StaticInjectController(Metasitory metasitory, Class<?> masterClass) {
        this.metacode = metasitory.get(masterClass);
    }

    public void inject(MetaScope<?> scope) {
        if (metacode instanceof InjectMetacode)
            ((InjectMetacode<?>) metacode).injectStatic(scope);
    }
}
