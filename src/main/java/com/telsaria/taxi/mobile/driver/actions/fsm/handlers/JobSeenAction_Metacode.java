/*
 * Prepares a JobSeenAction through Jeta: applyLogger names its logger, and inject fills dbManager
 * from a ChinaAppScope and performInstructionAction from a DriverAppScope. The two scope checks
 * are separate, so a scope assignable to both types fills both fields, and a scope matching
 * neither fills none.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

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

public class JobSeenAction_Metacode implements Metacode<JobSeenAction>,
		LogMetacode<JobSeenAction>, InjectMetacode<JobSeenAction> {

		@Override
		public Class<JobSeenAction> getMasterClass() {
				return JobSeenAction.class;
		}

		@Override
		public void applyLogger(final JobSeenAction master, final NamedLoggerProvider<?> factory) {
				// The logger is named after the class and is used by the completion and error
				// callbacks.
				master.logger = (Logger) factory.get("JobSeenAction");
		}

		@SuppressWarnings("UnusedDeclaration")
		@Override
		public void inject(final MetaScope<?> metaScope, final JobSeenAction master) {
				if (metaScope.isAssignable(ChinaAppScope.class)) {
						// This cast is valid only because isAssignable has confirmed the scope
						// type.
						final ChinaAppScope_Metacode.MetaScopeImpl scope = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;
						master.dbManager = scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
				}
				if (metaScope.isAssignable(DriverAppScope.class)) {
						final DriverAppScope_Metacode.MetaScopeImpl scope = (DriverAppScope_Metacode.MetaScopeImpl) metaScope;
						// execute needs this field before anything else, so a DriverAppScope is
						// required for the action to run.
						master.performInstructionAction = scope.com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer().getInstance();
				}
		}

		@Override
		public void injectStatic(final MetaScope<?> Scope) {
		}
}
