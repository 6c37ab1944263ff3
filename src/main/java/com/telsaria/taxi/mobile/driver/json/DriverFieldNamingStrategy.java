/*
 * Gives Gson short JSON names for the position fields of DriverNetworkStatus and its subclasses,
 * and leaves every other field's Java name unchanged.
 */
package com.telsaria.taxi.mobile.driver.json;

import com.google.gson.FieldNamingStrategy;
import com.telsaria.taxi.mobile.driver.orm.entity.DriverNetworkStatus;

import java.lang.reflect.Field;

public class DriverFieldNamingStrategy implements FieldNamingStrategy {

    @Override
    public String translateName(Field f) {
        String name = f.getName();
        // Goes by the declaring class, not the name alone. For example, latitude on
        // DriverNetworkStatus maps to lt, but a latitude field on another class keeps its name.
        if (DriverNetworkStatus.class.isAssignableFrom(f.getDeclaringClass())) {
            switch (name) {
                case "accuracy":
                    return "ac";
                case "date":
                    return "d";
                case "latitude":
                    return "lt";
                case "longitude":
                    return "ln";
                case "speed":
                    return "sp";
                case "bearing":
                    return "b";
                case "source":
                    return "sr";
            }
        }
        return name;
    }
}
