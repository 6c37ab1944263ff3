/*
 * After the parent interceptor has handled the call, optionally logs the session cookie. When
 * LOG_REST_SESSION_ID is on, it reads the cookies for the request URI from the static cookie
 * manager shared with DriverOkHttpRestClientProvider. It then finds the JSESSIONID cookie and logs
 * its value at debug level. The response is returned unchanged either way.
 */
package com.telsaria.taxi.mobile.driver.rest;

import android.content.SharedPreferences;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.telsaria.china.rest.ChinaOkHttpClientInterceptor;
import com.telsaria.china.utils.ArrayUtils;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

import javax.annotation.Nullable;

public class DriverOkHttpClientInterceptor extends ChinaOkHttpClientInterceptor {

    protected static final String SESSION_ID_COOKIE_NAME = "JSESSIONID";

    protected SharedPreferences prefs;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = super.intercept(chain);

        // Checked after super.intercept returns, so the log shows whatever the store holds at that
        // point.
        if (prefs.getBoolean("LOG_REST_SESSION_ID", false)) {
            URI uri = chain.request().uri();

            // DriverCookieStore.get ignores the URI, so this list holds every unexpired cookie
            // from any host.
            List<HttpCookie> list = DriverOkHttpRestClientProvider.inMemoryCookieManager.getCookieStore().get(uri);
            if (ArrayUtils.isNotEmpty(list)) {
                Optional<HttpCookie> cookie = Iterables.tryFind(list, new Predicate<HttpCookie>() {
                    @Override
                    public boolean apply(@Nullable HttpCookie input) {
                        // Skips null entries. Because the store is keyed by name, at most one
                        // cookie can match.
                        return input != null && SESSION_ID_COOKIE_NAME.equals(input.getName());
                    }
                });

                if (cookie.isPresent())
                    logger.d("< %s = %s", SESSION_ID_COOKIE_NAME, cookie.get().getValue());
            }
        }

        return response;
    }
}
