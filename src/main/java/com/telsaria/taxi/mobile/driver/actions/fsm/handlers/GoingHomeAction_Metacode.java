/*
 * Injects the PerformInstructionAction held by a DriverAppScope into a GoingHomeAction.
 * getMasterClass names the class served, and injectStatic has nothing to set.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GoingHomeAction_Metacode implements Metacode<GoingHomeAction>,
		InjectMetacode<GoingHomeAction> {

		@Override
		public Class<GoingHomeAction> getMasterClass() {
				return GoingHomeAction.class;
		}

		@SuppressWarnings("UnusedDeclaration")
		@Override
		public void inject(final MetaScope<?> metaScope, final GoingHomeAction master) {
				// execute calls addInstruction on this field first, so the action must be injected
				// from a DriverAppScope before it runs.
				if (metaScope.isAssignable(DriverAppScope.class)) {
						final DriverAppScope_Metacode.MetaScopeImpl scope = (DriverAppScope_Metacode.MetaScopeImpl) metaScope;
						master.performInstructionAction = scope.com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer().getInstance();
				}
		}

		@Override
		public void injectStatic(final MetaScope<?> Scope) {
		}
}
