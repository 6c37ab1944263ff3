package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

public class DeviceReassignedAction_Metacode
	implements org.brooth.jeta.Metacode <DeviceReassignedAction>,
			   org.brooth.jeta.inject.InjectMetacode <DeviceReassignedAction>
{
	@Override
	public Class<DeviceReassignedAction> getMasterClass() {
		return DeviceReassignedAction.class;
	}

	@Override
	public void inject(final org.brooth.jeta.inject.MetaScope<?> scope, final DeviceReassignedAction master) {
		// Needs a ChinaAppScope. In any other scope prefs stays null, and execute would throw on
		// first access.
		if (scope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
			master.prefs = ((com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>) scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(final org.brooth.jeta.inject.MetaScope<?> scope) {
	}
}
