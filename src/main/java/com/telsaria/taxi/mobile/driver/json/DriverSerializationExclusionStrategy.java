/*
 * Keeps certain fields out of serialized JSON, choosing by the current thread's name and by the
 * field's declaring class.
 */
package com.telsaria.taxi.mobile.driver.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;

public class DriverSerializationExclusionStrategy implements ExclusionStrategy {

	@Override
	public boolean shouldSkipField(FieldAttributes f) {
		// On a thread named ins-srv only driverId is dropped, and the Address rule below is not
		// applied there.
		if (Thread.currentThread().getName().equals("ins-srv")) {
			return f.getName().equals("driverId");
		}
		if (Address.class.isAssignableFrom(f.getDeclaringClass()) &&
				(f.getName().equals("autoNameOrderFormat") || f.getName().equals("address"))) {
			return true;
		}
		return false;
	}

	@Override
	public boolean shouldSkipClass(Class<?> clazz) {
		return false;
	}
}
