package com.telsaria.china.rest;

/**
 * A request body that is already JSON; JsonManagerConverter sends its text as it is.
 */
public class JsonString {

    private final String json;

    public JsonString(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    @Override
    public String toString() {
        return json;
    }
}
