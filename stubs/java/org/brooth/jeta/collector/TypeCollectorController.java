// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.collector;

import org.brooth.jeta.MasterClassController;
import org.brooth.jeta.metasitory.Metasitory;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

/**
 * Gives the types collected for a master class and its superclasses.
 */
public class TypeCollectorController extends MasterClassController<TypeCollectorMetacode> {

    public TypeCollectorController(Metasitory metasitory, Class<?> masterClass) {
        super(metasitory, masterClass, TypeCollectorMetacode.class);
    }

    /**
     * @return the collected types; empty when none is collected for the annotation
     */
    public List<Class<?>> getTypes(Class<? extends Annotation> annotation) {
        List<Class<?>> types = new ArrayList<>();
        for (TypeCollectorMetacode metacode : metacodes) {
            List<Class<?>> collection = metacode.getTypeCollection(annotation);
            if (collection != null)
                types.addAll(collection);
        }
        return types;
    }
}
