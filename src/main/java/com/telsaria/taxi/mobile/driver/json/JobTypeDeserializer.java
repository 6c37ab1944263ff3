/*
 * Reads a Job with a Gson built from the base builder and then sorts its execution history by
 * date. One lazily created instance is shared, and its JsonManager is injected before it is
 * published.
 */
package com.telsaria.taxi.mobile.driver.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.telsaria.china.json.JsonManager;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Comparator;

public class JobTypeDeserializer implements JsonDeserializer<Job> {

    private static volatile JobTypeDeserializer instance;

    public static JobTypeDeserializer getInstance() {
        if(instance == null) {
            synchronized(JobTypeDeserializer.class) {
                if(instance == null) {
                    JobTypeDeserializer created = new JobTypeDeserializer();
                    MetaHelper.inject(created);
                    instance = created;
                }
            }
        }
        return instance;
    }

    /**
     * deserialize casts this to DriverJsonManager, so any other JsonManager here throws
     * ClassCastException.
     */
    protected JsonManager jsonManager;

    @Override
    public Job deserialize(
            JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        // the base builder has no Job adapter, so this does not recurse into this deserializer
        com.google.gson.GsonBuilder gsonBuilder = ((DriverJsonManager)jsonManager).getBaseGsonBuilder();
        // A new Gson is built for every Job read. typeOfT is passed on, so a requested Job
        // subclass is still produced.
        Job job = gsonBuilder.create().fromJson(json, typeOfT);
        return prepareJob(job);
    }

    protected Job prepareJob(Job job) {
        if (ArrayUtils.isNotEmpty(job.executionHistory)) {
            // Sorts the list in place, oldest first: entries at 10:05, 10:00 and 10:02 end up as
            // 10:00, 10:02, 10:05. The list is read through getExecutionHistory after the field
            // itself was checked.
            Collections.sort(job.getExecutionHistory(), new Comparator<ExecutionHistory>() {
                @Override
                public int compare(ExecutionHistory h1, ExecutionHistory h2) {
                    // Ascending by date; a null date on either entry throws NullPointerException.
                    return h1.date.compareTo(h2.date);
                }
            });
        }
        return job;
    }
}
