/*
 * Registers AndroidUtils with the Jeta meta framework for DriverAppScope. getMasterClass names the
 * class, and MetaProducerImpl hands the scope one lazily built AndroidUtils per producer object.
 */
package com.telsaria.taxi.mobile.driver.utils;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class AndroidUtils_Metacode implements Metacode<AndroidUtils> {
	@Override
	public Class<AndroidUtils> getMasterClass() {
		return AndroidUtils.class;
	}

	public static class MetaProducerImpl implements
			DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_utils_AndroidUtils_MetaProducer {
		public DriverAppScope __scope__;

		public MetaProducerImpl(DriverAppScope scope) {
			__scope__ = scope;
		}

		@Override
		public Class<? extends AndroidUtils> getEntityClass() {
			return AndroidUtils.class;
		}

		private volatile AndroidUtils instance;

		@Override
		public AndroidUtils getInstance() {
			// This is double-checked locking. The volatile field makes the instance built inside
			// the synchronized block visible to other threads, and the second null check stops two
			// threads that both passed the first check from each constructing one.
			if (instance == null) {
				synchronized (this) {
					if (instance == null) {
						instance = new AndroidUtils();
					}
				}
			}
			return instance;
		}

		@Override
		public boolean isImplemented() {
			return true;
		}
	}
}
