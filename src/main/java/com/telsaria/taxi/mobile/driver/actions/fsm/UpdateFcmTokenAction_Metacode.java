/*
 * Fills an UpdateFcmTokenAction. applyLogger sets a logger named "UpdateFcmTokenAction". inject
 * takes the event bus, shared preferences and time provider from ChinaAppScope, and the session
 * manager and ProcessInstructionAction from DriverAppScope. No producer is defined here.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class UpdateFcmTokenAction_Metacode implements Metacode<UpdateFcmTokenAction>, LogMetacode<UpdateFcmTokenAction>, InjectMetacode<UpdateFcmTokenAction> {
	@Override
	public Class<UpdateFcmTokenAction> getMasterClass() {
		return UpdateFcmTokenAction.class;
	}

	@Override
	public void applyLogger(UpdateFcmTokenAction instance, NamedLoggerProvider<?> loggerProvider) {
		// The listener calls logger.v without a null check, so applyLogger must run before the
		// Firebase task completes.
		instance.logger = (Logger)loggerProvider.get(
				"UpdateFcmTokenAction");
	}

	@Override
	public void inject(final MetaScope<?> metaScope, final UpdateFcmTokenAction instance) {
		// The two checks are independent. A scope assignable to only one of the types leaves the
		// other group null, yet the listener uses fields from both groups.
		if (metaScope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope;
			instance.bus = scope
					.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
			instance.prefs = scope
					.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
			instance.timeProvider = scope
					.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
		}
		if (metaScope.isAssignable(DriverAppScope.class)) {
			DriverAppScope_Metacode.MetaScopeImpl<?> scope = (DriverAppScope_Metacode.MetaScopeImpl<?>)metaScope;
			instance.sessionManager = scope
					.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
			instance.processInstructionAction = scope
					.com_telsaria_taxi_mobile_driver_actions_fsm_ProcessInstructionAction_DriverAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> metaScope) {
	}

}
