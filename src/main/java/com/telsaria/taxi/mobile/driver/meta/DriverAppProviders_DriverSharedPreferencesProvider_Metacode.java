/*
 * Producer bound to a SessionScope that supplies the current driver's shared preferences. The
 * first getInstance call opens them through DriverAppProviders.DriverSharedPreferencesProvider
 * using this producer's scope, and that object is cached. Later calls return the same preferences
 * even if the driver the scope reports changes afterwards.
 */
package com.telsaria.taxi.mobile.driver.meta;

import com.telsaria.taxi.mobile.driver.app.DriverSharedPreferences;

import org.brooth.jeta.Metacode;

public class DriverAppProviders_DriverSharedPreferencesProvider_Metacode implements Metacode<DriverAppProviders.DriverSharedPreferencesProvider> {

	@Override
	public Class<DriverAppProviders.DriverSharedPreferencesProvider> getMasterClass() {
		return DriverAppProviders.DriverSharedPreferencesProvider.class;
	}


	public static class MetaProducerImpl implements SessionScope_Metacode.com_telsaria_taxi_mobile_driver_app_DriverSharedPreferences_MetaProducer {

		public SessionScope __scope__;

		public MetaProducerImpl(SessionScope scope) {
			this.__scope__ = scope;
		}

		@Override
		public Class<? extends DriverSharedPreferences> getEntityClass() {
			return DriverSharedPreferences.class;
		}

		@Override
		public boolean isImplemented() {
			return true;
		}

		/**
		 * Volatile for safe double-checked publication; the lock is this producer, so separate
		 * producers never block each other.
		 */
		private volatile DriverSharedPreferences instance;

		@Override
		public DriverSharedPreferences getInstance() {
			if (instance == null) {
				synchronized(this) {
					if (instance == null) {
						// Passes the stored session scope, whose driver id names the preferences
						// file.
						instance = DriverAppProviders.DriverSharedPreferencesProvider.get(__scope__);
					}
				}
			}

			return instance;
		}

	}

}
