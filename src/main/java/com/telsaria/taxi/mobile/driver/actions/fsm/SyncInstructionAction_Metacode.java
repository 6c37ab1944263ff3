/*
 * Gives SyncInstructionAction its database manager from a MetaScope assignable to ChinaAppScope.
 * Its MetaProducerImpl holds one shared instance, created on first request. The producer only
 * constructs the action, so inject must run before loadUnsyncInstructions or execute, both of
 * which use dbManager. A scope that is not assignable to ChinaAppScope leaves dbManager null.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SyncInstructionAction_Metacode implements Metacode<SyncInstructionAction>, InjectMetacode<SyncInstructionAction> {
	@Override
	public Class<SyncInstructionAction> getMasterClass() {
		return SyncInstructionAction.class;
	}

	@Override
	public void inject(final MetaScope<?> metaScope, final SyncInstructionAction instance) {
		if (metaScope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope;
			instance.dbManager = scope
					.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> metaScope) {
	}

	public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_fsm_SyncInstructionAction_MetaProducer {
		private volatile SyncInstructionAction instance;

		public DriverAppScope __scope__;

		public MetaProducerImpl(DriverAppScope __scope__) {
			this.__scope__ = __scope__;
		}

		@Override
		@SuppressWarnings("unchecked")
		public Class<? extends SyncInstructionAction> getEntityClass() {
			return SyncInstructionAction.class;
		}

		@Override
		public SyncInstructionAction getInstance() {
			// The volatile field and the repeated null check inside the lock ensure that
			// concurrent first callers all receive the same single instance.
			if (instance == null) {
				synchronized (this) {
					if (instance == null) {
						instance = new SyncInstructionAction();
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
