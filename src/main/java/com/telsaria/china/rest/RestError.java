package com.telsaria.china.rest;

import retrofit.RetrofitError;

/**
 * A failed server call, as the REST services declare it. Its response code is the HTTP status of
 * the answer that caused it, or 0 when no answer arrived.
 */
public class RestError extends Exception {

    private final int responseCode;

    public RestError(String message) {
        super(message);
        this.responseCode = 0;
    }

    /**
     * Takes the response code from the cause: the status of a Retrofit HTTP answer, or the code of
     * a wrapped RestError.
     */
    public RestError(Throwable cause) {
        super(cause);
        this.responseCode = responseCodeOf(cause);
    }

    public int getResponseCode() {
        return responseCode;
    }

    private static int responseCodeOf(Throwable cause) {
        if (cause instanceof RetrofitError && ((RetrofitError) cause).getResponse() != null) {
            return ((RetrofitError) cause).getResponse().getStatus();
        }
        if (cause instanceof RestError) {
            return ((RestError) cause).getResponseCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + (responseCode != 0 ? "(" + responseCode + ")" : "")
                + ": " + getMessage();
    }
}
