package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

public class DeclineJobAction_Metacode
	implements org.brooth.jeta.Metacode <DeclineJobAction>,
			   org.brooth.jeta.inject.InjectMetacode <DeclineJobAction>
{
	@Override
	public Class<DeclineJobAction> getMasterClass() {
		return DeclineJobAction.class;
	}

	@Override
	public void inject(final org.brooth.jeta.inject.MetaScope<?> scope, final DeclineJobAction master) {
		// Injection happens only in a DriverAppScope. Elsewhere metaFactory and
		// performInstructionAction stay null.
		if (scope.isAssignable(com.telsaria.taxi.mobile.driver.meta.DriverAppScope.class)) {
			final com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl s =
				(com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl) scope;
			master.performInstructionAction = s.com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer().getInstance();
			master.metaFactory = new DeclineJobAction.MetaFactory() {

				@Override
				public com.telsaria.taxi.mobile.driver.actions.driver.GetDriverStatusAction getDriverStatusAction(final java.util.UUID driverId) {
					return s.com_telsaria_taxi_mobile_driver_actions_driver_GetDriverStatusAction_DriverAppScope_MetaProducer().getInstance(driverId);
				}
			};
		}
	}

	@Override
	public void injectStatic(final org.brooth.jeta.inject.MetaScope<?> scope) {
	}

	/**
	 * Producer through which DriverAppScope hands out DeclineJobAction. It implements the scope's
	 * producer interface for this handler.
	 */
	public static class MetaProducerImpl
		implements com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DeclineJobAction_MetaProducer
	{
		public com.telsaria.taxi.mobile.driver.meta.DriverAppScope __scope__;

		public MetaProducerImpl (com.telsaria.taxi.mobile.driver.meta.DriverAppScope __scope__) {
			this.__scope__ = __scope__;
		}

		public Class<? extends DeclineJobAction> getEntityClass() {
			return com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DeclineJobAction.class;
		}

		/**
		 * Returns a new handler on every call. Its fields are still null here and are filled later
		 * by inject.
		 */
		public DeclineJobAction getInstance() {
			return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DeclineJobAction();
		}

		/**
		 * Always true, so the scope treats this producer as available.
		 */
		public boolean isImplemented() {
			return true;
		}
	}
}
