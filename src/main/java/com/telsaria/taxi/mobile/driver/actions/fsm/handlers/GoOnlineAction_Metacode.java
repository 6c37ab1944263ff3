/*
 * Lets Jeta create and wire a GoOnlineAction. MetaProducerImpl builds instances on behalf of a
 * DriverAppScope, and inject sets performInstructionAction when the scope is a DriverAppScope.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GoOnlineAction_Metacode implements Metacode<GoOnlineAction>,
		InjectMetacode<GoOnlineAction> {

		/**
		 * This producer is registered under DriverAppScope's producer interface for
		 * GoOnlineAction, and it keeps the scope it was built with.
		 */
		public static class MetaProducerImpl
				implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_fsm_handlers_GoOnlineAction_MetaProducer {

				public DriverAppScope __scope__;

				public MetaProducerImpl(DriverAppScope scope) {
						__scope__ = scope;
				}

				@Override
				public Class<? extends GoOnlineAction> getEntityClass() {
						return GoOnlineAction.class;
				}

				@Override
				public GoOnlineAction getInstance() {
						// Each call returns a new object that has not been injected, so its
						// performInstructionAction stays null until inject runs on it.
						return new GoOnlineAction();
				}

				@Override
				public boolean isImplemented() {
						// Reports that this producer has a working implementation.
						return true;
				}
		}


		@Override
		public Class<GoOnlineAction> getMasterClass() {
				return GoOnlineAction.class;
		}

		@SuppressWarnings("UnusedDeclaration")
		@Override
		public void inject(final MetaScope<?> metaScope, final GoOnlineAction master) {
				// execute uses this field in its non-OFFLINE branch, so a DriverAppScope must be
				// used for injection.
				if (metaScope.isAssignable(DriverAppScope.class)) {
						final DriverAppScope_Metacode.MetaScopeImpl scope = (DriverAppScope_Metacode.MetaScopeImpl) metaScope;
						master.performInstructionAction = scope.com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer().getInstance();
				}
		}

		@Override
		public void injectStatic(final MetaScope<?> Scope) {
		}
}
