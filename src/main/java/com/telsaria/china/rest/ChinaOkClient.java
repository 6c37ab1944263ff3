package com.telsaria.china.rest;

import com.squareup.okhttp.OkHttpClient;

import retrofit.client.OkClient;

/**
 * Retrofit client over an OkHttp client that stays reachable, so its interceptors can be found.
 */
public class ChinaOkClient extends OkClient {

    private final OkHttpClient client;

    public ChinaOkClient(OkHttpClient client) {
        super(client);
        this.client = client;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
