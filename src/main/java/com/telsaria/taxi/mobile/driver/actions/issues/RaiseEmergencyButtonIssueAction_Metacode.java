/*
 * Injects the event bus into RaiseEmergencyButtonIssueAction from the app meta scope. There are no
 * static members to inject.
 */
package com.telsaria.taxi.mobile.driver.actions.issues;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class RaiseEmergencyButtonIssueAction_Metacode implements Metacode<RaiseEmergencyButtonIssueAction>, InjectMetacode<RaiseEmergencyButtonIssueAction> {
	@Override
	public Class<RaiseEmergencyButtonIssueAction> getMasterClass() {
		return RaiseEmergencyButtonIssueAction.class;
	}

	@Override
	public void inject(final MetaScope<?> scope, final RaiseEmergencyButtonIssueAction master) {
		// For any other scope, bus is left unset; with ChinaAppScope, the bus comes from that
		// scope's event bus producer.
		if (scope.isAssignable(ChinaAppScope.class)) {
			((RaiseEmergencyButtonIssueAction) master).bus = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
					.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {
	}

}
