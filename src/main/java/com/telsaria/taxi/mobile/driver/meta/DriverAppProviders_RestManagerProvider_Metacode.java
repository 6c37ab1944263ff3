/*
 * Producer that gives DriverAppScope one DriverRestManager per producer instance; the first
 * getInstance call obtains it from DriverAppProviders.RestManagerProvider, and every later call
 * returns that object.
 */
package com.telsaria.taxi.mobile.driver.meta;

import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;

import org.brooth.jeta.Metacode;

public class DriverAppProviders_RestManagerProvider_Metacode implements Metacode<DriverAppProviders.RestManagerProvider> {

	@Override
	public Class<DriverAppProviders.RestManagerProvider> getMasterClass() {
		return DriverAppProviders.RestManagerProvider.class;
	}


	public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_rest_DriverRestManager_MetaProducer {

		public DriverAppScope __scope__;

		public MetaProducerImpl(DriverAppScope scope) {
			this.__scope__ = scope;
		}

		@Override
		public Class<? extends DriverRestManager> getEntityClass() {
			return DriverRestManager.class;
		}

		@Override
		public boolean isImplemented() {
			return true;
		}

		/**
		 * Volatile for the double-checked locking below; without the inner null check, two threads
		 * arriving together could each build a manager and the later one would replace the
		 * earlier.
		 */
		private volatile DriverRestManager instance;

		@Override
		public DriverRestManager getInstance() {
			if (instance == null) {
				synchronized(this) {
					if (instance == null) {
						instance = DriverAppProviders.RestManagerProvider.get();
					}
				}
			}

			return instance;
		}

	}

}
