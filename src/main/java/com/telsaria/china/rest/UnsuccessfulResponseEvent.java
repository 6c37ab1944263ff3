package com.telsaria.china.rest;

import com.squareup.okhttp.Response;

import org.brooth.jeta.eventbus.BaseMessage;

/**
 * Published synchronously by ChinaOkHttpClientInterceptor for every answer with an error status;
 * its id is the HTTP status. Subscribers decide what becomes of the request: resolved (the cause
 * was removed, e.g. by logging in again, so the request is sent once more), unresolved (the error
 * stands) or, when nobody decides, null (the error stands and has not been dealt with).
 */
public class UnsuccessfulResponseEvent extends BaseMessage {

    private final Response response;
    private volatile Boolean resolved;

    public UnsuccessfulResponseEvent(Response response) {
        super(response.code());
        this.response = response;
    }

    /**
     * @return the answer, with a body of its own that can be read once
     */
    public Response getResponse() {
        return response;
    }

    /**
     * @return true when resolved, false when unresolved, null when no subscriber decided
     */
    public Boolean isResolved() {
        return resolved;
    }

    public void setResolvedAll(boolean resolved) {
        this.resolved = resolved;
    }

    public void resolvedAll() {
        setResolvedAll(true);
    }

    public void unresolvedAll() {
        setResolvedAll(false);
    }

    @Override
    public String toString() {
        return "UnsuccessfulResponseEvent{" + response.code() + " " + response.message()
                + ", resolved=" + resolved + '}';
    }
}
