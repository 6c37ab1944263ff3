package com.telsaria.china.rest;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * First interceptor of every REST client (one per app scope).
 * <ul>
 * <li>While disabled (a static switch, e.g. during logout or relogin) requests fail with an
 * IOException unless they carry the header {@code force-enabled: 1}.</li>
 * <li>Remembers whether the last request failed for want of a connection.</li>
 * <li>Publishes an {@link UnsuccessfulResponseEvent} for every error status, unless the request
 * carries {@code no-resolved-error-codes: 1}, and sends the request once more when a subscriber
 * resolved it.</li>
 * </ul>
 */
public class ChinaOkHttpClientInterceptor implements Interceptor {

    public static final String FORCE_ENABLED_HEADER = "force-enabled";
    public static final String NO_RESOLVED_ERROR_CODES_HEADER = "no-resolved-error-codes";

    private static volatile boolean enabled = true;

    protected Logger logger;

    EventBus bus;

    private volatile boolean networkProblems;

    /**
     * The clients this interceptor is installed in, to reach their cookie stores.
     */
    private final Set<OkHttpClient> clients = Collections.newSetFromMap(new WeakHashMap<OkHttpClient, Boolean>());

    public ChinaOkHttpClientInterceptor() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public void enable() {
        logger.d("enable");
        enabled = true;
    }

    public void disable() {
        logger.d("disable");
        enabled = false;
    }

    /**
     * @return true when the last request could not reach the server
     */
    public boolean hasNetworkProblems() {
        return networkProblems;
    }

    /**
     * Empties the cookie stores of the clients this interceptor serves, which ends the session.
     */
    public void clearCookies() {
        List<OkHttpClient> snapshot;
        synchronized (clients) {
            snapshot = new ArrayList<>(clients);
        }
        for (OkHttpClient client : snapshot) {
            CookieHandler handler = client.getCookieHandler();
            if (handler instanceof CookieManager) {
                ((CookieManager) handler).getCookieStore().removeAll();
            }
        }
        logger.d("cookies cleared");
    }

    void attach(OkHttpClient client) {
        synchronized (clients) {
            clients.add(client);
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (!enabled && !"1".equals(request.header(FORCE_ENABLED_HEADER))) {
            logger.w("disabled, request rejected: %s", request.urlString());
            throw new IOException("REST requests are disabled: " + request.urlString());
        }

        Response response = proceed(chain, request);
        if (response.isSuccessful() || "1".equals(request.header(NO_RESOLVED_ERROR_CODES_HEADER))) {
            return response;
        }

        logger.w("%d %s: %s", response.code(), response.message(), request.urlString());
        // The body is read once here, so the event and the caller each get a readable copy.
        ResponseBody body = response.body();
        byte[] bytes = body.bytes();
        UnsuccessfulResponseEvent event = new UnsuccessfulResponseEvent(response.newBuilder()
                .body(ResponseBody.create(body.contentType(), bytes)).build());
        bus.publish(event);

        if (Boolean.TRUE.equals(event.isResolved())) {
            logger.d("%d resolved, repeating request: %s", response.code(), request.urlString());
            return proceed(chain, request);
        }
        return response.newBuilder().body(ResponseBody.create(body.contentType(), bytes)).build();
    }

    private Response proceed(Interceptor.Chain chain, Request request) throws IOException {
        try {
            Response response = chain.proceed(request);
            networkProblems = false;
            return response;
        } catch (IOException e) {
            networkProblems = true;
            throw e;
        }
    }
}
