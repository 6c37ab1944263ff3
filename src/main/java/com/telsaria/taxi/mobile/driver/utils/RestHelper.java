/*
 * Resolves the server base URL the driver app talks to and retries a failed REST call against the
 * other servers listed in settings. The logged-in server stored under LOGGED_IN_SERVER takes
 * priority. Otherwise the semicolon-separated server list is scanned, and formatServerUri filters
 * and normalizes each entry. Resources, preferences and the connectivity manager are static fields
 * injected when the class loads.
 */
package com.telsaria.taxi.mobile.driver.utils;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.Nullable;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.rest.DriverOkHttpClientInterceptor;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;

import java.util.Locale;

public class RestHelper {

    /**
     * Server errors with this code or higher count as the server being unavailable and move on to
     * the next URL. For example, 503 moves on, while 500 is rethrown.
     */
    public static final int SERVER_ERROR_RESPONSE_CODE = 502;

    protected static Resources res;
    protected static SharedPreferences prefs;
    protected static ConnectivityManager cm;

    static {
        MetaHelper.injectStatic(RestHelper.class);
    }

    public interface RestAction<T> {
        /**
         * Receives the base URL to try and performs the request against it.
         */
        T call(String workingUrl) throws RestError;
    }

    /**
     * Returns null for blank input or for a scheme other than http or https, checked
     * case-insensitively. Otherwise it trims the value and removes one trailing slash, so two
     * trailing slashes leave one.
     */
    public static String formatServerUri(String url) {
        if (StringUtils.isBlank(url)) {
            return null;
        }
        
        String formattedUrl = url.trim();
        String lowerUrl = formattedUrl.toLowerCase(Locale.ROOT);
        if (!lowerUrl.startsWith("http://") && !lowerUrl.startsWith("https://")) {
            return null;
        }
        
        if (formattedUrl.endsWith("/")) {
            formattedUrl = formattedUrl.substring(0, formattedUrl.length() - 1);
        }

        return formattedUrl;
    }


    /**
     * When no logged-in server is stored, this falls back to the first valid entry of the
     * configured list, and returns null when no entry is valid.
     */
    public static String getWorkingUri() {
        String workingUrl = prefs.getString("LOGGED_IN_SERVER", null);
        if (StringUtils.isBlank(workingUrl)) {
            String[] urls = prefs.getString(res.getString(R.string.settings_connection_server_uri_key), "").split(";");
            for (String s : urls) {
                String formattedUri = formatServerUri(s);
                if (StringUtils.isNotBlank(formattedUri)) {
                    return formattedUri;
                }
            }

            return null;
        }
        return workingUrl;
    }

    @Nullable
    public static <T> T processRestNetworkError(final DriverRestManager rest, RestAction<T> restAction) throws RestError {
        // Uses the manager's endpoint as the URL that has already failed.
        return processRestNetworkError(rest.getEndpoint(), restAction);
    }

    @Nullable
    public static <T> T processRestNetworkError(RestAction<T> restAction) throws RestError {
        String workingUrl = getWorkingUri();
        // An empty current URL matches no non-empty server prefix, so every valid entry is tried.
        workingUrl = workingUrl == null ? "" : workingUrl;
        return processRestNetworkError(workingUrl, restAction);
    }

    @Nullable
    private static <T> T processRestNetworkError(final String currentUrl, RestAction<T> restAction) throws RestError {
        // With the interceptor disabled, nothing is retried and null is returned.
        if (!DriverOkHttpClientInterceptor.isEnabled()) {
            return null;
        }

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Other servers are tried only while a network is connected, so the failure is put down to
        // the server; with no connection the call returns null.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            ((Logger) MetaHelper.loggerProvider().get())
                    .w("Connection established but server is unavailable. Trying other URLs.");
            String[] serverUris = prefs.getString(res.getString(R.string.settings_connection_server_uri_key), "").split(";");
            for (String url : serverUris) {
                String serverUri = formatServerUri(url);
                if (StringUtils.isNotBlank(serverUri)) {
                    // Each valid entry is saved as the logged-in server before it is tried, even
                    // when it is then skipped. For example, with list A;B and the current URL on
                    // A, A is saved and skipped, then B is saved and called. If B answers 503, the
                    // loop ends and null is returned with B stored.
                    prefs.edit().putString("LOGGED_IN_SERVER", serverUri).apply();
                    // Skips the server that the failing URL already starts with.
                    if (!currentUrl.startsWith(serverUri)) {
                        try {
                            return restAction.call(serverUri);
                        } catch (RestServerError e) {
                            if (e.getResponseCode() >= SERVER_ERROR_RESPONSE_CODE) {
                                continue;
                            } else {
                                throw e;
                            }
                        } catch (RestNetworkError e) {
                            // do nothing here. currentUrl preferences is already updated for next request
                        }
                    }
                }
            }
        }
        // Null means no other server produced a result.
        return null;
    }

}
