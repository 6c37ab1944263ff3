package com.telsaria.china.rest;

import com.telsaria.china.json.JsonManager;
import com.telsaria.china.json.SerializeExclusionPlan;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.MimeUtil;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Retrofit converter over the app-scope JsonManager. Request bodies are serialized with the
 * exclusion plan given, if any; a {@link JsonString} body is sent as it is.
 */
public class JsonManagerConverter implements Converter {

    protected JsonManager jsonManager;

    protected Logger logger;

    private final SerializeExclusionPlan serializeExclusionPlan;

    public JsonManagerConverter() {
        this(null);
    }

    public JsonManagerConverter(SerializeExclusionPlan serializeExclusionPlan) {
        this.serializeExclusionPlan = serializeExclusionPlan;
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        try {
            String json = readJson(body);
            Object result = jsonManager.deserialize(json, type);
            if (result != null) {
                logOutput(result, json);
            }
            return result;
        } catch (IOException | RuntimeException e) {
            throw new ConversionException(e);
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        String json;
        if (object instanceof JsonString) {
            json = ((JsonString) object).getJson();
        } else if (serializeExclusionPlan != null) {
            json = jsonManager.serialize(object, serializeExclusionPlan);
        } else {
            json = jsonManager.serialize(object);
        }
        logger.v("> %s", json);
        try {
            return getTypedOutput(json);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the body as text in the charset of its mime type, UTF-8 when none is named.
     */
    protected String readJson(TypedInput body) throws IOException {
        String charset = body.mimeType() != null ? MimeUtil.parseCharset(body.mimeType(), "UTF-8") : "UTF-8";
        InputStream in = body.in();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString(charset);
        } finally {
            in.close();
        }
    }

    protected TypedOutput getTypedOutput(String json) throws UnsupportedEncodingException {
        return new TypedByteArray("application/json; charset=UTF-8", json.getBytes("UTF-8"));
    }

    /**
     * Logs a converted answer.
     */
    protected void logOutput(Object result, String json) {
        logger.v("< %s %s", result.getClass().getSimpleName(), json);
    }
}
