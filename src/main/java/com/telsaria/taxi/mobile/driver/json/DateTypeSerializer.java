/*
 * Writes each Date as a JSON number holding its epoch milliseconds, through one lazily created
 * shared instance.
 */
package com.telsaria.taxi.mobile.driver.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public class DateTypeSerializer implements JsonSerializer<Date> {
    private static volatile DateTypeSerializer instance;

    /**
     * Uses double-checked locking. The volatile field lets the unlocked first check see a fully
     * built instance, and the second check inside the lock stops two threads from both creating
     * one.
     */
    public static DateTypeSerializer getInstance() {
        if(instance == null) {
            synchronized(DateTypeSerializer.class) {
                if(instance == null) {
                    instance = new DateTypeSerializer();
                }
            }
        }
        return instance;
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        // A Date one second past the epoch becomes 1000.
        return new JsonPrimitive(src.getTime());
    }

}
