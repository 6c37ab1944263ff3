package com.telsaria.china.actions.rest;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;

/**
 * Outcome of a server call: its value, or the network or server error that stopped it.
 */
public class RestActionResult<T> {

    public T value;
    public RestNetworkError networkError;
    public RestServerError serverError;

    public RestActionResult(T value) {
        this.value = value;
    }

    public RestActionResult(RestServerError serverError) {
        this.serverError = serverError;
    }

    public RestActionResult(RestNetworkError networkError) {
        this.networkError = networkError;
    }

    public boolean isSuccessful() {
        return networkError == null && serverError == null;
    }

    /**
     * @return the network or the server error, null for a successful result
     */
    public RestError getError() {
        return networkError != null ? networkError : serverError;
    }

    @Override
    public String toString() {
        return isSuccessful() ? "RestActionResult{value=" + value + "}" : "RestActionResult{error=" + getError() + "}";
    }
}
