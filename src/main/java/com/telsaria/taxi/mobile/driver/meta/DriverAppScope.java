/*
 * Application-level injection scope for the driver app; its nested ProviderImpl is the way to
 * create one, because the constructor is protected.
 */
package com.telsaria.taxi.mobile.driver.meta;

import android.app.Application;

import com.telsaria.china.meta.ChinaAppScope;

public class DriverAppScope extends ChinaAppScope {

	protected DriverAppScope(Application application) {
		super(application);
	}

	public static class ProviderImpl implements ChinaAppScope.Provider {

		@Override
		public ChinaAppScope get(Application application) {
			return new DriverAppScope(application);
		}

	}

}
