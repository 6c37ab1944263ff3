/*
 * Reads an instruction type from a JSON integer by asking an injected InstructionTypeFactory for
 * the matching value. One shared instance is created lazily and gets its factory by injection
 * before it is published.
 */
package com.telsaria.taxi.mobile.driver.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.taxi.mobile.driver.fsm.InstructionTypeEnum;
import com.telsaria.taxi.mobile.driver.fsm.InstructionTypeFactory;

import java.lang.reflect.Type;

public class InstructionTypeAdapter implements JsonDeserializer<InstructionTypeEnum> {

    protected InstructionTypeFactory factory;

    private static volatile InstructionTypeAdapter instance;

    public static InstructionTypeAdapter getInstance() {
        if(instance == null) {
            synchronized(InstructionTypeAdapter.class) {
                if(instance == null) {
                    InstructionTypeAdapter created = new InstructionTypeAdapter();
                    // Injection runs before the volatile write, so no other thread can see the
                    // instance without its factory set.
                    MetaHelper.inject(created);
                    instance = created;
                }
            }
        }
        return instance;
    }

    @Override
    public InstructionTypeEnum deserialize(
            JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        // getAsInt fails on a JSON object or array; a string such as "3" is parsed to 3.
        return factory.getById(
                json.getAsInt()
        );
    }
}
