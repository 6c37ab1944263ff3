package com.telsaria.taxi.mobile.driver.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Reads a Date from a number of epoch milliseconds, the form DateTypeSerializer writes. A string
 * holding such a number is read the same way; for example 1000 and "1000" both give one second
 * after the epoch.
 */
public class DateTypeDeserializer implements JsonDeserializer<Date> {
    private static volatile DateTypeDeserializer instance;

    /**
     * Double-checked lazy singleton, like DateTypeSerializer's.
     */
    public static DateTypeDeserializer getInstance() {
        if (instance == null) {
            synchronized (DateTypeDeserializer.class) {
                if (instance == null) {
                    instance = new DateTypeDeserializer();
                }
            }
        }
        return instance;
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (!json.isJsonPrimitive()) {
            throw new JsonParseException("date expected as epoch milliseconds, got " + json);
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        try {
            return new Date(primitive.isNumber() ? primitive.getAsLong() : Long.parseLong(primitive.getAsString().trim()));
        } catch (NumberFormatException e) {
            throw new JsonParseException("date expected as epoch milliseconds, got " + json, e);
        }
    }
}
