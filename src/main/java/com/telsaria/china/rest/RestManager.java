package com.telsaria.china.rest;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import retrofit.Endpoint;
import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/**
 * Facade over Retrofit: makes the service objects of the REST interfaces for one endpoint. Client,
 * converter, request interceptor and error handler come from the app scope; a client or converter
 * given to the constructor replaces the injected one. Services follow {@link #setEndpoint(String)}
 * at once, including those made before it.
 */
public class RestManager {

    Logger logger;

    protected Client client;

    Converter converter;

    RequestInterceptor requestInterceptor;

    ErrorHandler errorHandler;

    private volatile String endpoint;

    private volatile RestAdapter restAdapter;

    public RestManager(String endpoint) {
        this.endpoint = endpoint;
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
        MetaHelper.registerSubscriber(this);
    }

    public RestManager(String endpoint, Client client) {
        this(endpoint);
        this.client = client;
    }

    public RestManager(String endpoint, Converter converter) {
        this(endpoint);
        this.converter = converter;
    }

    public RestManager(String endpoint, Client client, Converter converter) {
        this(endpoint);
        this.client = client;
        this.converter = converter;
    }

    public <T> T getService(Class<T> serviceClass) {
        return getRestAdapter().create(serviceClass);
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        logger.d("endpoint: %s", endpoint);
        this.endpoint = endpoint;
    }

    private RestAdapter getRestAdapter() {
        if (restAdapter == null) {
            synchronized (this) {
                if (restAdapter == null) {
                    restAdapter = new RestAdapter.Builder()
                            .setEndpoint(new Endpoint() {
                                @Override
                                public String getUrl() {
                                    return endpoint;
                                }

                                @Override
                                public String getName() {
                                    return "rest";
                                }
                            })
                            .setClient(client)
                            .setConverter(converter)
                            .setRequestInterceptor(requestInterceptor)
                            .setErrorHandler(errorHandler)
                            .build();
                }
            }
        }
        return restAdapter;
    }
}
