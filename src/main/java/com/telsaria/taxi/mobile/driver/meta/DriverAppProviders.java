/*
 * Static factories called by the generated producers to build app-wide services: logger, REST
 * manager, HTTP client, JSON converter, request interceptor, and per-driver shared preferences.
 * Each factory creates a new object per call; any caching is done by the producer that calls it.
 * The logger factory differs in holding one DriverLoggerProvider, whose loggers all share a single
 * context.
 */
package com.telsaria.taxi.mobile.driver.meta;

import android.content.Context;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.taxi.mobile.driver.app.DriverSharedPreferences;
import com.telsaria.taxi.mobile.driver.log.DriverLoggerProvider;
import com.telsaria.taxi.mobile.driver.rest.DriverJsonManagerConverter;
import com.telsaria.taxi.mobile.driver.rest.DriverOkHttpRestClientProvider;
import com.telsaria.taxi.mobile.driver.rest.DriverRequestInterceptor;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;

import retrofit.RequestInterceptor;
import retrofit.client.Client;
import retrofit.converter.Converter;

public class DriverAppProviders {

    public static class LoggerProvider {
        public static Logger get() {
            return loggerProvider.get();
        }

        /**
         * Created when LoggerProvider is first initialized; its constructor runs
         * MetaHelper.inject.
         */
        private static final DriverLoggerProvider loggerProvider = new DriverLoggerProvider();
    }

    public static class RestManagerProvider {
        public static DriverRestManager get() {
            return new DriverRestManager(true);
        }
    }

    public static class ClientProvider {
        public static Client get() {
            return new DriverOkHttpRestClientProvider().get();
        }
    }

    public static class ConverterProvider {
        public static Converter get() {
            return new DriverJsonManagerConverter();
        }
    }

    public static class RequestInterceptorProvider {
        public static RequestInterceptor get() {
            return new DriverRequestInterceptor();
        }
    }

    public static class DriverSharedPreferencesProvider {
        public static DriverSharedPreferences get(SessionScope scope) {
            // The preferences file is named after the driver id, so each driver gets a separate
            // file; driver id 42 gives the file "42". A scope with no driver, or a driver with a
            // null id, throws NullPointerException here.
            final String prefsName = scope.getDriver().id.toString();

            return new DriverSharedPreferences(MetaHelper.app().getSharedPreferences(prefsName, Context.MODE_PRIVATE));
        }
    }
}
