// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.metasitory;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;

import java.util.Map;

/**
 * Table of one package's metacode, generated as {@code <package>.MetasitoryContainer} and loaded by
 * {@link MapMetasitory#loadContainer(String)}.
 */
public interface MapMetasitoryContainer {

    /**
     * @return master class to its entry; keys are compared by identity
     */
    Map<Class<?>, Context> get();

    /**
     * One entry: the master class, a factory of its metacode and the annotation types recorded for it.
     */
    class Context {
        public final Class<?> masterClass;
        public final Provider<? extends Metacode<?>> metacodeProvider;
        public final Class<?>[] annotations;

        public Context(Class<?> masterClass, Provider<? extends Metacode<?>> metacodeProvider, Class<?>[] annotations) {
            this.masterClass = masterClass;
            this.metacodeProvider = metacodeProvider;
            this.annotations = annotations;
        }
    }
}
