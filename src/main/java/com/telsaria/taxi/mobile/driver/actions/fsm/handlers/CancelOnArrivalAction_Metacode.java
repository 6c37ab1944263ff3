package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

public class CancelOnArrivalAction_Metacode
	implements org.brooth.jeta.Metacode <CancelOnArrivalAction>,
			   org.brooth.jeta.inject.InjectMetacode <CancelOnArrivalAction>
{
	@Override
	public Class<CancelOnArrivalAction> getMasterClass() {
		return CancelOnArrivalAction.class;
	}

	@Override
	public void inject(final org.brooth.jeta.inject.MetaScope<?> scope, final CancelOnArrivalAction master) {
		// Fields are set only in a DriverAppScope. In any other scope both stay null, and execute
		// would fail on first use.
		if (scope.isAssignable(com.telsaria.taxi.mobile.driver.meta.DriverAppScope.class)) {
			final com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl s =
				(com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl) scope;
			master.performInstructionAction = s.com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer().getInstance();
			// Each call asks the scope's producer for a status action for the given driver id.
			master.metaFactory = new CancelOnArrivalAction.MetaFactory() {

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
}
