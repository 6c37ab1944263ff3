/*
 * Producer that gives DriverAppScope one retrofit Converter per producer instance, built on the
 * first getInstance call by DriverAppProviders.ConverterProvider and returned unchanged after
 * that.
 */
package com.telsaria.taxi.mobile.driver.meta;

import org.brooth.jeta.Metacode;

import retrofit.converter.Converter;

public class DriverAppProviders_ConverterProvider_Metacode implements Metacode<DriverAppProviders.ConverterProvider> {

	@Override
	public Class<DriverAppProviders.ConverterProvider> getMasterClass() {
		return DriverAppProviders.ConverterProvider.class;
	}


	public static class MetaProducerImpl implements DriverAppScope_Metacode.retrofit_converter_Converter_MetaProducer {

		public DriverAppScope __scope__;

		public MetaProducerImpl(DriverAppScope scope) {
			this.__scope__ = scope;
		}

		@Override
		public Class<? extends Converter> getEntityClass() {
			return Converter.class;
		}

		@Override
		public boolean isImplemented() {
			return true;
		}

		/**
		 * Volatile so that threads skipping the lock still see a fully built converter; the null
		 * check is repeated inside the lock so two racing callers create only one.
		 */
		private volatile Converter instance;

		@Override
		public Converter getInstance() {
			if (instance == null) {
				synchronized(this) {
					if (instance == null) {
						instance = DriverAppProviders.ConverterProvider.get();
					}
				}
			}

			return instance;
		}

	}

}
