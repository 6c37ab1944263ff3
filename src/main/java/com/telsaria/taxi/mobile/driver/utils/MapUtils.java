/*
 * Renders a string-keyed map as text for display or logging, one "key: value" entry per line, with
 * collection values expanded element by element.
 */
package com.telsaria.taxi.mobile.driver.utils;

import java.util.Collection;
import java.util.Map;

public class MapUtils {

    public static <T> String toString(Map<String, T> keyValueStorage) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, T> keyEntry : keyValueStorage.entrySet()) {
            builder.append(keyEntry.getKey()).append(": ");
            T element = keyEntry.getValue();
            // Each collection element gets its own line, plus a blank line after the collection.
            // For example {"a": [1, 2], "b": 3} gives "a: 1\n2\n\nb: 3\n". Entry order follows the
            // map's iteration order, and a null value prints as "null".
            if (element instanceof Collection) {
                for (Object e : (Collection) element) {
                    builder.append(e).append('\n');
                }
                builder.append('\n');
            } else {
                builder.append(element).append("\n");
            }
        }
        return builder.toString();
    }
}
