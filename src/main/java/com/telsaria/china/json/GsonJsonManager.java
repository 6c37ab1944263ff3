package com.telsaria.china.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.telsaria.china.IdEnum;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScope;

import java.io.IOException;

import java.lang.reflect.Type;

/**
 * JsonManager on Gson. Enums implementing IdEnum travel as their ids.
 */
public class GsonJsonManager implements JsonManager {

    private volatile Gson gson;

    /**
     * @return a new builder on every call, so subclasses can add to it
     */
    public GsonBuilder getGsonBuilder() {
        return new GsonBuilder()
                .registerTypeHierarchyAdapter(IdEnum.class, new IdEnumTypeAdapter())
                .registerTypeAdapterFactory(new ProducedTypeAdapterFactory());
    }

    protected Gson getGson() {
        if (gson == null) {
            synchronized (this) {
                if (gson == null) {
                    gson = getGsonBuilder().create();
                }
            }
        }
        return gson;
    }

    @Override
    public String serialize(Object object) {
        return getGson().toJson(object);
    }

    @Override
    public String serialize(Object object, SerializeExclusionPlan plan) {
        return getGsonBuilder()
                .registerTypeAdapterFactory(plan.toTypeAdapterFactory())
                .create()
                .toJson(object);
    }

    @Override
    public <T> T deserialize(String json, Type type) {
        return getGson().fromJson(json, type);
    }

    /**
     * Writes an IdEnum constant as its id and reads it back by id; an unknown id reads as null.
     */
    static class IdEnumTypeAdapter implements JsonSerializer<IdEnum<?>>, JsonDeserializer<IdEnum<?>> {

        @Override
        public JsonElement serialize(IdEnum<?> src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(src.getId());
        }

        @Override
        public IdEnum<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            if (!(typeOfT instanceof Class) || !((Class<?>) typeOfT).isEnum()) {
                throw new JsonParseException("not an enum type: " + typeOfT);
            }
            String id = json.getAsString();
            for (Object constant : ((Class<?>) typeOfT).getEnumConstants()) {
                if (String.valueOf(((IdEnum<?>) constant).getId()).equals(id)) {
                    return (IdEnum<?>) constant;
                }
            }
            // as Gson reads an enum name it doesn't know: a value newer than this build is null
            return null;
        }
    }

    /**
     * Reads a class the app scope produces as a brand's subclass of it (pewin's PewinPrice for
     * Price) as that subclass, with its own fields; an object of the subclass is written with them.
     */
    static class ProducedTypeAdapterFactory implements TypeAdapterFactory {

        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            MetaScope<?> scope = MetaHelper.appMetaScope();
            if (scope == null || raw.isPrimitive() || raw.isArray() || raw.getName().startsWith("java")) {
                return null;
            }
            MetaProducer<?> producer = scope.getMetaProducer(raw);
            if (producer == null || !producer.isImplemented() || producer.getEntityClass() == null
                    || producer.getEntityClass() == raw || !raw.isAssignableFrom(producer.getEntityClass())) {
                return null;
            }
            final Class<?> produced = producer.getEntityClass();
            final TypeAdapter<T> base = gson.getDelegateAdapter(this, type);
            final TypeAdapter<T> sub = (TypeAdapter<T>) gson.getDelegateAdapter(this, TypeToken.get(produced));
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    (produced.isInstance(value) ? sub : base).write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    return sub.read(in);
                }
            };
        }
    }
}
