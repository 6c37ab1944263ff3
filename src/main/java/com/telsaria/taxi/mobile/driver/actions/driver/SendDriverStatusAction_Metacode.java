/*
 * Fills SendDriverStatusAction's dependencies from whichever scopes the given scope is assignable
 * to. A SessionScope supplies the presenter; a DriverAppScope supplies the session manager, the
 * instruction action and a factory for status lookups.
 */
package com.telsaria.taxi.mobile.driver.actions.driver;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode;

import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SendDriverStatusAction_Metacode implements Metacode<SendDriverStatusAction>,InjectMetacode<SendDriverStatusAction>
{
	public Class<SendDriverStatusAction> getMasterClass() {
		return SendDriverStatusAction.class;
	}

	public void inject(final MetaScope<?> scope, final SendDriverStatusAction master) {
		// The two checks are independent, so one scope can fill both groups of fields, or either
		// group alone.
		if (scope.isAssignable(SessionScope.class)) {
			master.instructionNotifyPresenter = ((SessionScope_Metacode.MetaScopeImpl)scope).com_telsaria_taxi_mobile_driver_ui_presenters_InstructionNotifyPresenter_SessionScope_MetaProducer().getInstance();
		}
		if (scope.isAssignable(DriverAppScope.class)) {
			// Declared final so the anonymous MetaFactory below can capture it.
			final DriverAppScope_Metacode.MetaScopeImpl __scope = (DriverAppScope_Metacode.MetaScopeImpl)scope;
			master.sessionManager = __scope.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
			master.performInstructionAction = __scope.com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer().getInstance();
			master.metaFactory = new com.telsaria.taxi.mobile.driver.actions.driver.SendDriverStatusAction.MetaFactory() {
				public com.telsaria.taxi.mobile.driver.actions.driver.GetDriverStatusAction getDriverStatusAction(final UUID driverId) {
					// Each call asks the scope's producer for a new action built with the
					// one-argument constructor, so the DOING_JOB check stays on.
					return __scope.com_telsaria_taxi_mobile_driver_actions_driver_GetDriverStatusAction_DriverAppScope_MetaProducer().getInstance(driverId);
				}
			};
		}
	}

	public void injectStatic(final MetaScope<?> __scope) {
	}

}
