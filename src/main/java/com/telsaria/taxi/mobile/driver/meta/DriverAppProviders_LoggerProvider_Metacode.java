/*
 * Producer that gives DriverAppScope a logger with no caching: every getInstance call returns a
 * new logger from DriverAppProviders.LoggerProvider. All of those loggers share the single static
 * logger context.
 */
package com.telsaria.taxi.mobile.driver.meta;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;

public class DriverAppProviders_LoggerProvider_Metacode implements Metacode<DriverAppProviders.LoggerProvider> {

	@Override
	public Class<DriverAppProviders.LoggerProvider> getMasterClass() {
		return DriverAppProviders.LoggerProvider.class;
	}


	public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_china_log_Logger_MetaProducer {

		public DriverAppScope __scope__;

		public MetaProducerImpl(DriverAppScope scope) {
			this.__scope__ = scope;
		}

		@Override
		public Class<? extends Logger> getEntityClass() {
			return Logger.class;
		}

		@Override
		public boolean isImplemented() {
			return true;
		}

		@Override
		public Logger getInstance() {
			// A new logger on each call, unlike the caching producers in this package.
			final Logger bean = DriverAppProviders.LoggerProvider.get();

			return bean;
		}

	}

}
