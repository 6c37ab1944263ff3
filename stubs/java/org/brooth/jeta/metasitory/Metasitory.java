// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.metasitory;

import org.brooth.jeta.Metacode;

import java.util.List;

/**
 * Repository of the generated metacode, queried by the controllers.
 */
public interface Metasitory {

    /**
     * @return a new metacode of exactly this class, or null when the class has no entry
     */
    Metacode<?> get(Class<?> masterClass);

    /**
     * @return new metacodes of the class and of each superclass that has an entry, the class's own first
     */
    List<Metacode<?>> search(Class<?> masterClass);

    /**
     * @return new metacodes of every class whose entry records the given annotation type
     */
    List<Metacode<?>> searchByAnnotation(Class<?> annotationClass);
}
