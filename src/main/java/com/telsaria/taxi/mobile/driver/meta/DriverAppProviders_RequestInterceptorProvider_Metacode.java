/*
 * Producer that gives DriverAppScope one retrofit RequestInterceptor per producer instance,
 * created on the first getInstance call through DriverAppProviders.RequestInterceptorProvider and
 * reused on every later call.
 */
package com.telsaria.taxi.mobile.driver.meta;

import org.brooth.jeta.Metacode;

import retrofit.RequestInterceptor;

public class DriverAppProviders_RequestInterceptorProvider_Metacode implements Metacode<DriverAppProviders.RequestInterceptorProvider> {

	@Override
	public Class<DriverAppProviders.RequestInterceptorProvider> getMasterClass() {
		return DriverAppProviders.RequestInterceptorProvider.class;
	}


	public static class MetaProducerImpl implements DriverAppScope_Metacode.retrofit_RequestInterceptor_MetaProducer {

		public DriverAppScope __scope__;

		public MetaProducerImpl(DriverAppScope scope) {
			this.__scope__ = scope;
		}

		@Override
		public Class<? extends RequestInterceptor> getEntityClass() {
			return RequestInterceptor.class;
		}

		@Override
		public boolean isImplemented() {
			return true;
		}

		/**
		 * Volatile, so a thread that finds it non-null outside the lock sees a fully built
		 * interceptor; the second null check inside the lock stops racing first calls from each
		 * creating one.
		 */
		private volatile RequestInterceptor instance;

		@Override
		public RequestInterceptor getInstance() {
			if (instance == null) {
				synchronized(this) {
					if (instance == null) {
						instance = DriverAppProviders.RequestInterceptorProvider.get();
					}
				}
			}

			return instance;
		}

	}

}
