/*
 * Injection glue for DriverLoggerProvider: inject fills prefsProvider when the scope is assignable
 * to ChinaAppScope, and MetaProducerImpl lets DriverAppScope hand out DriverLoggerProvider
 * instances.
 */
package com.telsaria.taxi.mobile.driver.log;

import android.content.SharedPreferences;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DriverLoggerProvider_Metacode implements Metacode<DriverLoggerProvider>, InjectMetacode<DriverLoggerProvider> {

	@Override
	public Class<DriverLoggerProvider> getMasterClass() {
		return DriverLoggerProvider.class;
	}

	@Override
	public void inject(final MetaScope<?> scope, final DriverLoggerProvider master) {

		if (scope.isAssignable(ChinaAppScope.class)){
			// The cast relies on the isAssignable check above and on the scope object being a
			// ChinaAppScope_Metacode.MetaScopeImpl; for any other scope prefsProvider stays unset.
			final ChinaAppScope_Metacode.MetaScopeImpl chinaScope = (ChinaAppScope_Metacode.MetaScopeImpl)scope;
			// Lazy: the preferences are fetched from the scope's producer on each get call, not at
			// injection time.
			master.prefsProvider = new Provider<SharedPreferences>() {
				@Override
				public SharedPreferences get() {
					return chinaScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
				}
			};
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {
	}


	public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_log_DriverLoggerProvider_MetaProducer {

		public DriverAppScope __scope__;

		public MetaProducerImpl(DriverAppScope scope) {
			this.__scope__ = scope;
		}

		@Override
		public Class<? extends DriverLoggerProvider> getEntityClass() {
			return DriverLoggerProvider.class;
		}

		@Override
		public boolean isImplemented() {
			return true;
		}

		@Override
		public DriverLoggerProvider getInstance() {
			// No caching here, so each call builds and injects a new provider; they still share
			// the static logger context.
			final DriverLoggerProvider bean = new DriverLoggerProvider();

			return bean;
		}

	}

}
