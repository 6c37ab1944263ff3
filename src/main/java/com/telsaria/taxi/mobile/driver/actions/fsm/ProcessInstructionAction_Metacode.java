/*
 * Wires a ProcessInstructionAction through the Jeta library. applyLogger gives it a logger named
 * after the class, and inject fills its collaborators from the scopes the given MetaScope is
 * assignable to. MetaProducerImpl hands out one shared instance per producer. The time, REST and
 * database services come from ChinaAppScope, while the state machine and performInstructionAction
 * come from DriverAppScope.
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

public class ProcessInstructionAction_Metacode implements Metacode<ProcessInstructionAction>, LogMetacode<ProcessInstructionAction>, InjectMetacode<ProcessInstructionAction> {
	@Override
	public Class<ProcessInstructionAction> getMasterClass() {
		return ProcessInstructionAction.class;
	}

	@Override
	public void applyLogger(ProcessInstructionAction instance, NamedLoggerProvider<?> loggerProvider) {
		instance.logger = (Logger)loggerProvider.get(
				"ProcessInstructionAction");
	}

	@Override
	public void inject(final MetaScope<?> metaScope, final ProcessInstructionAction instance) {
		// The two scope checks are independent. A scope assignable to only one of the types leaves
		// the other group of fields null.
		if (metaScope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope;
			instance.timeProvider = scope
					.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
			instance.rest = scope
					.com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer().getInstance();
			instance.dbManager = scope
					.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
		if (metaScope.isAssignable(DriverAppScope.class)) {
			DriverAppScope_Metacode.MetaScopeImpl<?> scope = (DriverAppScope_Metacode.MetaScopeImpl<?>)metaScope;
			instance.fsm = scope
					.com_telsaria_taxi_mobile_driver_fsm_InstructionManager_DriverAppScope_MetaProducer().getInstance();
			instance.performInstructionAction = scope
					.com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> metaScope) {
	}

	public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_fsm_ProcessInstructionAction_MetaProducer {
		private volatile ProcessInstructionAction instance;

		public DriverAppScope __scope__;

		public MetaProducerImpl(DriverAppScope __scope__) {
			this.__scope__ = __scope__;
		}

		@Override
		@SuppressWarnings("unchecked")
		public Class<? extends ProcessInstructionAction> getEntityClass() {
			return ProcessInstructionAction.class;
		}

		@Override
		public ProcessInstructionAction getInstance() {
			// This is double-checked locking. The volatile field lets the unlocked check see a
			// fully built instance, and the second check inside the lock stops two threads that
			// both saw null from creating two instances.
			if (instance == null) {
				synchronized (this) {
					if (instance == null) {
						// Only constructs the action; injecting its fields is left to inject.
						instance = new ProcessInstructionAction();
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
