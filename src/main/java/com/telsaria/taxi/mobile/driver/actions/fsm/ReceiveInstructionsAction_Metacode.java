/*
 * Supplies ReceiveInstructionsAction with its database manager and shared preferences, but only
 * when the given MetaScope is assignable to ChinaAppScope. Any other scope leaves both fields
 * null. The action's constructor needs a driver id, and this class defines no producer or logger.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ReceiveInstructionsAction_Metacode implements Metacode<ReceiveInstructionsAction>, InjectMetacode<ReceiveInstructionsAction> {
	@Override
	public Class<ReceiveInstructionsAction> getMasterClass() {
		return ReceiveInstructionsAction.class;
	}

	@Override
	public void inject(final MetaScope<?> metaScope, final ReceiveInstructionsAction instance) {
		if (metaScope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope;
			instance.dbManager = scope
					.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
			instance.prefs = scope
					.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> metaScope) {
	}

}
