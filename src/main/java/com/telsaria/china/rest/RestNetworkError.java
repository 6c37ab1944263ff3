package com.telsaria.china.rest;

/**
 * The server could not be reached or the call could not be made.
 */
public class RestNetworkError extends RestError {

    public RestNetworkError(String message) {
        super(message);
    }

    public RestNetworkError(Throwable cause) {
        super(cause);
    }
}
