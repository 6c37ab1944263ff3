/*
 * Extends the shared JSON converter with gzip in both directions and with shortened logging.
 * Incoming bodies whose MIME type starts with json/gzip are inflated and read as UTF-8. Outgoing
 * JSON is gzipped only when the JSON_COMPRESS preference is on and the encoded text is large
 * enough, and the MIME type marks which form was sent. Logging shortens the text for arrays of
 * remote-control responses or network statuses.
 */
package com.telsaria.taxi.mobile.driver.rest;

import android.content.SharedPreferences;

import com.google.common.io.CharStreams;
import com.telsaria.china.json.SerializeExclusionPlan;
import com.telsaria.china.rest.JsonManagerConverter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.orm.entity.DriverNetworkStatus;
import com.telsaria.taxi.mobile.driver.rest.pojo.RemoteControlResponse;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class DriverJsonManagerConverter extends JsonManagerConverter {

    /**
     * Injected by the metacode. getTypedOutput reads it on every call, so it must be set before
     * anything is serialized.
     */
    protected SharedPreferences prefs;

    public DriverJsonManagerConverter() {
        super();
    }

    public DriverJsonManagerConverter(SerializeExclusionPlan serializeExclusionPlan) {
        super(serializeExclusionPlan);
    }

    @Override
    protected String readJson(TypedInput body) throws IOException {
        String jsonText;
        // A null MIME type goes to the parent reader, like any other non-gzip type.
        if (body.mimeType() != null && body.mimeType().startsWith("json/gzip")) {
            GZIPInputStream gzip = new GZIPInputStream(body.in());
            Reader reader = new BufferedReader(new InputStreamReader(gzip, "UTF-8"));
            try {
                jsonText = CharStreams.toString(reader);
            } finally {
                // Closing the reader also closes the gzip stream and the body's input stream
                // beneath it.
                reader.close();
            }
        } else {
            jsonText = super.readJson(body);
        }

        return jsonText;
    }

    @Override
    protected TypedOutput getTypedOutput(String jsonString) throws UnsupportedEncodingException {
        byte[] bytes = jsonString.getBytes("UTF-8");
        String mime = "json/pojo";

        // The threshold counts UTF-8 bytes, not characters. A 299-byte payload goes plain as
        // json/pojo; 300 bytes or more are compressed when the preference is on.
        if (prefs.getBoolean("JSON_COMPRESS", false) && bytes.length >= 300) {
            try {
                ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
                GZIPOutputStream gzipOutStream = new GZIPOutputStream(byteOutStream);
                gzipOutStream.write(bytes);
                // close must come before toByteArray because it finishes the gzip data and writes
                // the trailer. Reading the bytes earlier would yield an incomplete stream.
                gzipOutStream.close();
                bytes = byteOutStream.toByteArray();
                byteOutStream.close();
                mime = "json/gzip; charset=UTF-8";
            } catch (IOException e) {
                // Wrapped as unchecked because this method may only declare
                // UnsupportedEncodingException.
                throw new RuntimeException(e);
            }
        }

        return new TypedByteArray(mime, bytes);
    }

    @Override
    protected void logOutput(Object result, String jsonString) {
        boolean hideString = false;

        // Only the type of the first element decides; an empty array is logged in full.
        if (result.getClass().isArray()) {
            Object[] rarray = ((Object[]) result);
            hideString = rarray.length > 0 &&
                    (rarray[0].getClass() == RemoteControlResponse.class ||
                    rarray[0].getClass() == DriverNetworkStatus.class);
        }

        // Matching arrays are logged with the text passed through StringUtils.limitText with 1000
        // and 0; everything else is logged as is.
        if (hideString)
            super.logOutput(result, StringUtils.limitText(jsonString, 1000, 0));
        else
            super.logOutput(result, jsonString);
    }
}
