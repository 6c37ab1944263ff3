// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.collector;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * Lists the types collected for a master class.
 */
public interface TypeCollectorMetacode {

    /**
     * @return the types carrying the annotation, or null when the master collects none for it
     */
    List<Class<?>> getTypeCollection(Class<? extends Annotation> annotation);
}
