package com.telsaria.china.meta;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;

import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Log4jContext;
import com.telsaria.china.log.Log4jLogger;
import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.JsonManagerConverter;
import com.telsaria.china.rest.OkHttpRestClientProvider;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RetrofitError;
import retrofit.client.Client;
import retrofit.converter.Converter;

/**
 * Default app-scope objects of the base library. An application scope replaces any of them with
 * its own producer; the schemes have no default and must be replaced.
 */
public class ChinaAppProviders {

    /**
     * Turns Retrofit failures into the errors the services declare: a failed connection into a
     * RestNetworkError, an HTTP error status or an unreadable answer into a RestServerError.
     */
    public static class ErrorHandlerProvider {
        public static ErrorHandler get() {
            return new ErrorHandler() {
                @Override
                public Throwable handleError(RetrofitError cause) {
                    switch (cause.getKind()) {
                        case NETWORK:
                            return new RestNetworkError(cause);
                        case HTTP:
                        case CONVERSION:
                            return new RestServerError(cause);
                        default:
                            return cause;
                    }
                }
            };
        }
    }

    /**
     * A logcat-only logger; applications supply loggers that also write files.
     */
    public static class LoggerProvider {
        public static Logger get() {
            return new Log4jLogger(new Log4jContext());
        }
    }

    public static class EventBusProvider {
        public static EventBus get() {
            return new EventBus();
        }
    }

    /**
     * Sends a User-Agent naming the application, its version and the device with every request.
     */
    public static class RequestInterceptorProvider {
        public static RequestInterceptor get() {
            Application app = MetaHelper.app();
            String version;
            try {
                version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
            final String userAgent = app.getPackageName() + "/" + version
                    + " (Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL + ")";
            return new RequestInterceptor() {
                @Override
                public void intercept(RequestFacade request) {
                    request.addHeader("User-Agent", userAgent);
                }
            };
        }
    }

    public static class ClientProvider {
        public static Client get() {
            return new OkHttpRestClientProvider().get();
        }
    }

    public static class ConverterProvider {
        public static Converter get() {
            return new JsonManagerConverter();
        }
    }

    /**
     * RestManager has no default: its endpoint is the application's, so the application scope
     * produces it.
     */
    public interface RestManagerScheme {
    }

    /**
     * DbManager has no default: the database and its tables are the application's, so the
     * application scope produces it.
     */
    public interface DbManagerScheme {
    }
}
