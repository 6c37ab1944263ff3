package com.telsaria.china.rest;

import com.squareup.okhttp.OkHttpClient;
import com.telsaria.china.meta.MetaHelper;

import retrofit.client.Client;

/**
 * Builds the OkHttp clients of the REST managers, each with the app-scope
 * ChinaOkHttpClientInterceptor as its first interceptor.
 */
public class OkHttpRestClientProvider {

    ChinaOkHttpClientInterceptor interceptor;

    public OkHttpRestClientProvider() {
        MetaHelper.inject(this);
    }

    /**
     * @return a new client on every call
     */
    public OkHttpClient getOkHttpClient() {
        OkHttpClient client = new OkHttpClient();
        client.interceptors().add(interceptor);
        interceptor.attach(client);
        return client;
    }

    /**
     * @return a Retrofit client over a new {@link #getOkHttpClient()}
     */
    public Client get() {
        return new ChinaOkClient(getOkHttpClient());
    }
}
