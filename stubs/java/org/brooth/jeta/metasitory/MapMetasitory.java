// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.metasitory;

import org.brooth.jeta.Metacode;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Metasitory over the merged tables of the loaded containers. Lookups are by exact class
 * identity; {@link #search(Class)} walks up the superclasses itself.
 */
public class MapMetasitory implements Metasitory {

    /**
     * Replaced, never changed, when a container is merged, so lookups read it without a lock.
     */
    private volatile Map<Class<?>, MapMetasitoryContainer.Context> table = new IdentityHashMap<>();

    /**
     * Loads {@code <packageName>.MetasitoryContainer} by name and merges its table into this one.
     */
    public void loadContainer(String packageName) {
        String className = packageName + ".MetasitoryContainer";
        MapMetasitoryContainer container;
        try {
            container = (MapMetasitoryContainer) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("can't load metasitory container " + className, e);
        }
        synchronized (this) {
            Map<Class<?>, MapMetasitoryContainer.Context> merged = new IdentityHashMap<>(table);
            merged.putAll(container.get());
            table = merged;
        }
    }

    @Override
    public Metacode<?> get(Class<?> masterClass) {
        MapMetasitoryContainer.Context context = table.get(masterClass);
        return context == null ? null : context.metacodeProvider.get();
    }

    @Override
    public List<Metacode<?>> search(Class<?> masterClass) {
        List<Metacode<?>> result = new ArrayList<>();
        for (Class<?> c = masterClass; c != null && c != Object.class; c = c.getSuperclass()) {
            Metacode<?> metacode = get(c);
            if (metacode != null)
                result.add(metacode);
        }
        return result;
    }

    @Override
    public List<Metacode<?>> searchByAnnotation(Class<?> annotationClass) {
        List<Metacode<?>> result = new ArrayList<>();
        for (MapMetasitoryContainer.Context context : table.values()) {
            for (Class<?> annotation : context.annotations) {
                if (annotation == annotationClass) {
                    result.add(context.metacodeProvider.get());
                    break;
                }
            }
        }
        return result;
    }
}
