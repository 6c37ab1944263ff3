/*
 * Connects DriverOkHttpClientInterceptor to jeta. It injects the application-scope
 * SharedPreferences when the scope is a ChinaAppScope. Its producer lazily creates one interceptor
 * per producer and returns that same instance on every later call.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DriverOkHttpClientInterceptor_Metacode implements Metacode<DriverOkHttpClientInterceptor>,
                                                               InjectMetacode<DriverOkHttpClientInterceptor> {
    @Override
    public Class<DriverOkHttpClientInterceptor> getMasterClass() {
        return DriverOkHttpClientInterceptor.class;
    }

    @Override
    public void inject(MetaScope<?> scope, DriverOkHttpClientInterceptor master) {
        // For other scopes, prefs stays null. The cast relies on a ChinaAppScope here being
        // ChinaAppScope_Metacode.MetaScopeImpl.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
                    .android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_rest_DriverOkHttpClientInterceptor_MetaProducer {
        /**
         * volatile, so an instance published by one thread is seen fully built by threads that
         * read it outside the lock.
         */
        private volatile DriverOkHttpClientInterceptor instance;
        /**
         * Holds the scope passed to the constructor.
         */
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public DriverOkHttpClientInterceptor getInstance() {
            // Double-checked locking: read once without the lock, then check again inside
            // synchronized, so only the first caller constructs an instance.
            DriverOkHttpClientInterceptor result = instance;
            if (result == null) {
                synchronized (this) {
                    result = instance;
                    if (result == null) {
                        // Created uninjected; prefs is set only when inject runs on it.
                        instance = result = new DriverOkHttpClientInterceptor();
                    }
                }
            }
            return result;
        }

        @Override
        public Class<? extends DriverOkHttpClientInterceptor> getEntityClass() {
            return DriverOkHttpClientInterceptor.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
