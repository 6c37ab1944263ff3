/*
 * Registers DriverRouteUtils with the Jeta meta framework for DriverAppScope. getMasterClass names
 * the class, and MetaProducerImpl hands the scope one lazily built DriverRouteUtils per producer
 * object.
 */
package com.telsaria.taxi.mobile.driver.utils;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class DriverRouteUtils_Metacode implements Metacode<DriverRouteUtils> {
	@Override
	public Class<DriverRouteUtils> getMasterClass() {
		return DriverRouteUtils.class;
	}

	public static class MetaProducerImpl implements
			DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_utils_DriverRouteUtils_MetaProducer {
		public DriverAppScope __scope__;

		public MetaProducerImpl(DriverAppScope scope) {
			__scope__ = scope;
		}

		@Override
		public Class<? extends DriverRouteUtils> getEntityClass() {
			return DriverRouteUtils.class;
		}

		private volatile DriverRouteUtils instance;

		@Override
		public DriverRouteUtils getInstance() {
			// Double-checked locking on the volatile field means that two threads making
			// concurrent first calls share a single DriverRouteUtils instead of each constructing
			// one.
			if (instance == null) {
				synchronized (this) {
					if (instance == null) {
						instance = new DriverRouteUtils();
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
