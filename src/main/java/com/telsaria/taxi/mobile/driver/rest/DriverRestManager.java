/*
 * Wraps the driver web service endpoint, always the working URI plus "/driver-ws" unless a caller
 * passes another. It builds further managers with custom timeouts or JSON exclusion plans. It
 * exposes the network interceptor's state, enable and disable switches and cookies. After a
 * successful login, an event subscription can move the manager to the server URI returned in the
 * login response, but only when the manager was created with applyNewServerUriIfChanged.
 */
package com.telsaria.taxi.mobile.driver.rest;

import android.content.SharedPreferences;

import com.google.common.base.Objects;
import com.telsaria.china.json.SerializeExclusionPlan;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.rest.ChinaOkClient;
import com.telsaria.china.rest.ChinaOkHttpClientInterceptor;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.taxi.mobile.driver.actions.login.LoginAction;
import com.telsaria.taxi.mobile.driver.utils.RestHelper;

import java.util.concurrent.TimeUnit;

import retrofit.client.Client;
import retrofit.converter.Converter;

public class DriverRestManager extends RestManager {

    /**
     * Static and shared by every instance. The class's static block injects it once.
     */
    static SharedPreferences prefs;

    protected Logger logger;
    /**
     * Decides whether onSuccessLoginEvent may switch this manager to the server sent in the login
     * response.
     */
    private final boolean applyNewServerUriIfChanged;

    static {
        // Runs once when the class loads, before any constructor, so prefs is set for all
        // instances.
        MetaHelper.injectStatic(DriverRestManager.class);
    }

    /**
     * The endpoint is read from RestHelper at construction time and stays fixed unless setEndpoint
     * changes it later.
     */
    public DriverRestManager(boolean applyNewServerUriIfChanged) {
        super(getLoggedUri());
        this.applyNewServerUriIfChanged = applyNewServerUriIfChanged;
    }

    public DriverRestManager(String endpoint, boolean applyNewServerUriIfChanged) {
        super(endpoint);
        this.applyNewServerUriIfChanged = applyNewServerUriIfChanged;
    }

    public DriverRestManager(String endpoint, Client client, boolean applyNewServerUriIfChanged) {
        super(endpoint, client);
        this.applyNewServerUriIfChanged = applyNewServerUriIfChanged;
    }

    public DriverRestManager(String endpoint, Converter converter, boolean applyNewServerUriIfChanged) {
        super(endpoint, converter);
        this.applyNewServerUriIfChanged = applyNewServerUriIfChanged;
    }

    public DriverRestManager(String endpoint, Client client, Converter converter, boolean applyNewServerUriIfChanged) {
        super(endpoint, client, converter);
        this.applyNewServerUriIfChanged = applyNewServerUriIfChanged;
    }

    /**
     * Returns a new manager for the given endpoint.
     */
    public DriverRestManager create(String endpoint, final boolean applyNewServerUriIfChanged)
            throws RestNetworkError
    {
        // Every create overload returns a fresh manager and leaves this one unchanged.
        return new DriverRestManager(endpoint, applyNewServerUriIfChanged);
    }

    public DriverRestManager create(final int timeout, final TimeUnit timeUnit, final boolean applyNewServerUriIfChanged)
            throws RestNetworkError
    {
        // Uses the current working URI, not this manager's own endpoint, which may differ after a
        // login switch.
        return create(getLoggedUri(), timeout, timeUnit, applyNewServerUriIfChanged);
    }

    public DriverRestManager create(String endpoint, final int timeout, final TimeUnit timeUnit,
                                    final boolean applyNewServerUriIfChanged) throws RestNetworkError
    {
        // The new manager gets its own OkHttp client, built with the given timeout.
        return new DriverRestManager(endpoint, getOkHttpClient(timeout, timeUnit), applyNewServerUriIfChanged);
    }

    public DriverRestManager create(SerializeExclusionPlan exclusionPlan, boolean applyNewServerUriIfChanged) throws RestNetworkError {
        // The exclusion plan goes to the JSON converter, so it controls how request and response
        // bodies are serialized.
        return new DriverRestManager(getLoggedUri(), new DriverJsonManagerConverter(exclusionPlan), applyNewServerUriIfChanged);
    }

    public DriverRestManager create(SerializeExclusionPlan exclusionPlan, final int timeout, final TimeUnit timeUnit,
                                    final boolean applyNewServerUriIfChanged) throws RestNetworkError {
        return new DriverRestManager(getLoggedUri(), getOkHttpClient(timeout, timeUnit),
                                     new DriverJsonManagerConverter(exclusionPlan), applyNewServerUriIfChanged);
    }

    /**
     * If the working URI is "X", the result is "X/driver-ws".
     */
    public static String getLoggedUri() {
        return RestHelper.getWorkingUri() + "/driver-ws";
    }

    public boolean hasNetworkProblems() {
        return getOkHttpClientInterceptor().hasNetworkProblems();
    }

    public void enable() {
        getOkHttpClientInterceptor().enable();
    }

    public void disable() {
        getOkHttpClientInterceptor().disable();
    }

    public void clearCookies() {
        getOkHttpClientInterceptor().clearCookies();
    }

    public ChinaOkHttpClientInterceptor getOkHttpClientInterceptor() {
        // Requires the client to be a ChinaOkClient whose first OkHttp interceptor is a
        // ChinaOkHttpClientInterceptor. If not, the cast throws.
        return (ChinaOkHttpClientInterceptor) ((ChinaOkClient) client).getClient().interceptors().get(0);
    }

    private ChinaOkClient getOkHttpClient(int timeout, TimeUnit timeUnit) {
        // A new provider and OkHttp client are built on every call, so managers do not share a
        // client.
        DriverOkHttpRestClientProvider clientProvider = new DriverOkHttpRestClientProvider();
        return new ChinaOkClient(clientProvider.getOkHttpClient(timeout, timeUnit));
    }

    /**
     * Called through the event subscription set up in DriverRestManager_Metacode.
     */
    void onSuccessLoginEvent(final LoginAction.SuccessLoginEvent event) {
        // switch to the server returned by the login response
        String newServerUri = event.getLoginResponse().serverUri + "/driver-ws";

        // Objects.equal is null-safe. If the endpoint is already "X/driver-ws" and serverUri is
        // "X", nothing changes.
        if (applyNewServerUriIfChanged && !Objects.equal(newServerUri, getEndpoint())) {
            logger.d("applying new server uri. was: '%s', new: '%s'", getEndpoint(), newServerUri);
            // Later calls made through this manager go to the new server.
            setEndpoint(newServerUri);
        }
    }
}
