package com.telsaria.china.rest;

/**
 * The server answered, but with an error status or with an answer that cannot be used.
 */
public class RestServerError extends RestError {

    public RestServerError(Throwable cause) {
        super(cause);
    }
}
