package com.telsaria.china.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Fields to leave out when serializing, per class: a field listed for a class is left out of every
 * object of that class or a subclass, whichever class declares the field (e.g. "id" of a
 * UuidEntity). Other objects of the same graph keep it.
 */
public class SerializeExclusionPlan {

    private final Map<Class<?>, Set<String>> excludedFields = new LinkedHashMap<>();

    public void exclude(Class<?> type, String... fieldNames) {
        Set<String> fields = excludedFields.get(type);
        if (fields == null) {
            fields = new HashSet<>();
            excludedFields.put(type, fields);
        }
        fields.addAll(Arrays.asList(fieldNames));
    }

    /**
     * @return the names of the excluded fields of objects of the type
     */
    public Set<String> getExcludedFields(Class<?> type) {
        Set<String> fields = new HashSet<>();
        for (Map.Entry<Class<?>, Set<String>> entry : excludedFields.entrySet()) {
            if (entry.getKey().isAssignableFrom(type)) {
                fields.addAll(entry.getValue());
            }
        }
        return fields;
    }

    /**
     * @return a Gson factory that writes the objects of the listed classes without their excluded
     * fields and reads them unchanged
     */
    public TypeAdapterFactory toTypeAdapterFactory() {
        return new TypeAdapterFactory() {
            @Override
            public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> typeToken) {
                Class<? super T> type = typeToken.getRawType();
                Set<String> fields = getExcludedFields(type);
                if (fields.isEmpty()) {
                    return null;
                }
                final Set<String> jsonNames = new HashSet<>();
                for (String fieldName : fields) {
                    jsonNames.add(jsonName(gson, type, fieldName));
                }
                final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, typeToken);
                final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
                return new TypeAdapter<T>() {
                    @Override
                    public void write(JsonWriter out, T value) throws IOException {
                        JsonElement tree = delegate.toJsonTree(value);
                        if (tree.isJsonObject()) {
                            for (String name : jsonNames) {
                                tree.getAsJsonObject().remove(name);
                            }
                        }
                        elementAdapter.write(out, tree);
                    }

                    @Override
                    public T read(JsonReader in) throws IOException {
                        return delegate.read(in);
                    }
                };
            }
        };
    }

    /**
     * The JSON name of a field: its SerializedName, else the name Gson's naming strategy gives it;
     * a name no field of the class has is taken as it is.
     */
    private static String jsonName(Gson gson, Class<?> type, String fieldName) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                SerializedName serializedName = field.getAnnotation(SerializedName.class);
                return serializedName != null ? serializedName.value() : gson.fieldNamingStrategy().translateName(field);
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
        return fieldName;
    }
}
