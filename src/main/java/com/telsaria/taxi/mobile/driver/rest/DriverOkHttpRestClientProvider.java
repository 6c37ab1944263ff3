/*
 * Builds OkHttp clients that share one in-memory cookie manager and take their connect and read
 * timeouts from preferences. The no-argument overload reads the timeout and delegates to the
 * explicit one.
 */
package com.telsaria.taxi.mobile.driver.rest;

import android.content.SharedPreferences;

import com.telsaria.china.rest.OkHttpRestClientProvider;
import com.squareup.okhttp.OkHttpClient;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

public class DriverOkHttpRestClientProvider extends OkHttpRestClientProvider {

    /**
     * Static, so every client from every provider instance shares one DriverCookieStore, which the
     * interceptor also reads. ACCEPT_ALL stores every cookie received.
     */
    protected static final CookieManager inMemoryCookieManager =
            new CookieManager(new DriverCookieStore(), CookiePolicy.ACCEPT_ALL);

    protected SharedPreferences prefs;

    @Override
    public OkHttpClient getOkHttpClient() {
        // HTTP_TIMEOUT is read as seconds and defaults to 30 when unset. A value of 45 gives
        // connect and read timeouts of 45 seconds; the write timeout is not set here.
        int timeoutSec = prefs.getInt("HTTP_TIMEOUT", 30);
        return getOkHttpClient(timeoutSec, TimeUnit.SECONDS);
    }

    public OkHttpClient getOkHttpClient(int timeout, TimeUnit timeUnit) {
        OkHttpClient client = super.getOkHttpClient();

        // shared cookie manager keeps the session between requests
        client.setCookieHandler(inMemoryCookieManager);

        client.setConnectTimeout(timeout, timeUnit);
        client.setReadTimeout(timeout, timeUnit);

        return client;
    }
}
