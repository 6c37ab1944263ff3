// Stand-in for Firebase Cloud Messaging's RemoteMessage (the push service no registry serves; it is
// not rebuilt): one push message, held as the bundle it came in.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A push message. Its bundle holds the sender under {@code from}, the message id under
 * {@code google.message_id} and the data pairs as string entries; keys starting with
 * {@code google.} or {@code gcm.}, and {@code from}, {@code message_type} and
 * {@code collapse_key}, are the service's own and not data.
 */
public final class RemoteMessage {

    static final String KEY_FROM = "from";
    static final String KEY_MESSAGE_ID = "google.message_id";

    final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    /**
     * @return the message's data pairs, in an unmodifiable map
     */
    public synchronized Map<String, String> getData() {
        if (data == null) {
            Map<String, String> pairs = new LinkedHashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !isReserved(key)) {
                    pairs.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(pairs);
        }
        return data;
    }

    public String getFrom() {
        return bundle.getString(KEY_FROM);
    }

    public String getMessageId() {
        String id = bundle.getString(KEY_MESSAGE_ID);
        return id != null ? id : bundle.getString("message_id");
    }

    private static boolean isReserved(String key) {
        return key.startsWith("google.") || key.startsWith("gcm.") || key.equals(KEY_FROM)
                || key.equals("message_type") || key.equals("collapse_key");
    }

    @Override
    public String toString() {
        return "RemoteMessage{from=" + getFrom() + ", messageId=" + getMessageId() + ", data=" + getData() + "}";
    }
}
