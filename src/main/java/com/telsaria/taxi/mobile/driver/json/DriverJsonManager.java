/*
 * Builds the app's Gson configuration in two layers. getBaseGsonBuilder adds instruction-type,
 * date, naming and exclusion rules on top of the parent builder, and getGsonBuilder adds the Job
 * deserializer on top of that. JobTypeDeserializer relies on the base layer lacking that Job
 * adapter.
 */
package com.telsaria.taxi.mobile.driver.json;

import com.google.gson.GsonBuilder;
import com.telsaria.china.json.GsonJsonManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionTypeEnum;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;

import java.util.Date;

public class DriverJsonManager extends GsonJsonManager {

    @Override
    public GsonBuilder getGsonBuilder() {
        GsonBuilder gsonBuilder = getBaseGsonBuilder();
        // Registered as a hierarchy adapter, so subclasses of Job are also read through
        // JobTypeDeserializer.
        gsonBuilder.registerTypeHierarchyAdapter(Job.class, JobTypeDeserializer.getInstance());
        return gsonBuilder;
    }

    public GsonBuilder getBaseGsonBuilder() {
        GsonBuilder gsonBuilder = super.getGsonBuilder();
        gsonBuilder.registerTypeAdapter(InstructionTypeEnum.class, InstructionTypeAdapter.getInstance());
        gsonBuilder.registerTypeAdapter(Date.class, DateTypeSerializer.getInstance());
        gsonBuilder.registerTypeAdapter(Date.class, DateTypeDeserializer.getInstance());
        gsonBuilder.setFieldNamingStrategy(new DriverFieldNamingStrategy());
        gsonBuilder.addSerializationExclusionStrategy(new DriverSerializationExclusionStrategy());
        return gsonBuilder;
    }
}
