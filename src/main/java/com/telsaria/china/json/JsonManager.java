package com.telsaria.china.json;

import java.lang.reflect.Type;

/**
 * Turns objects into JSON text and back (app scope).
 */
public interface JsonManager {

    String serialize(Object object);

    /**
     * Serializes without the fields the plan excludes.
     */
    String serialize(Object object, SerializeExclusionPlan plan);

    <T> T deserialize(String json, Type type);
}
