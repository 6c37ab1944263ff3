// Stand-in for the Mastercard payment gateway SDK's request/response map.
package com.mastercard.gateway.android.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Nested map of gateway fields. {@link #set} takes a dotted path and creates the maps on the way,
 * so "a.b.c" is stored as {a: {b: {c: value}}}.
 */
public class GatewayMap extends LinkedHashMap<String, Object> {

    @SuppressWarnings("unchecked")
    public GatewayMap set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> map = this;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = map.get(keys[i]);
            if (!(child instanceof Map)) {
                child = new GatewayMap();
                map.put(keys[i], child);
            }
            map = (Map<String, Object>) child;
        }
        map.put(keys[keys.length - 1], value);
        return this;
    }
}
