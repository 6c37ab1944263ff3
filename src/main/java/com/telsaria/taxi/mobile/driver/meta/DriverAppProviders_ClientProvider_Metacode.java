/*
 * Producer that gives DriverAppScope one retrofit Client per producer instance: the first
 * getInstance call builds it through DriverAppProviders.ClientProvider, and later calls return
 * that same object.
 */
package com.telsaria.taxi.mobile.driver.meta;

import org.brooth.jeta.Metacode;

import retrofit.client.Client;

public class DriverAppProviders_ClientProvider_Metacode implements Metacode<DriverAppProviders.ClientProvider> {

	@Override
	public Class<DriverAppProviders.ClientProvider> getMasterClass() {
		return DriverAppProviders.ClientProvider.class;
	}


	public static class MetaProducerImpl implements DriverAppScope_Metacode.retrofit_client_Client_MetaProducer {

		public DriverAppScope __scope__;

		public MetaProducerImpl(DriverAppScope scope) {
			this.__scope__ = scope;
		}

		@Override
		public Class<? extends Client> getEntityClass() {
			return Client.class;
		}

		@Override
		public boolean isImplemented() {
			return true;
		}

		/**
		 * Volatile, so the double-checked locking below publishes a fully built client; the stored
		 * scope plays no part in building it.
		 */
		private volatile Client instance;

		@Override
		public Client getInstance() {
			if (instance == null) {
				synchronized(this) {
					if (instance == null) {
						instance = DriverAppProviders.ClientProvider.get();
					}
				}
			}

			return instance;
		}

	}

}
