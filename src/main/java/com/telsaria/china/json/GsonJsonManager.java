package com.telsaria.china.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.telsaria.china.IdEnum;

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
                .registerTypeHierarchyAdapter(IdEnum.class, new IdEnumTypeAdapter());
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
     * Writes an IdEnum constant as its id and reads it back by id.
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
            throw new JsonParseException("no " + typeOfT + " with id " + id);
        }
    }
}
