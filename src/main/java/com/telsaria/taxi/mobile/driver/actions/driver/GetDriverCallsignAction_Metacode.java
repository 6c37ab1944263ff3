/*
 * Supplies GetDriverCallsignAction with its DbManager, taken from a ChinaAppScope's DbManager
 * producer.
 */
package com.telsaria.taxi.mobile.driver.actions.driver;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetDriverCallsignAction_Metacode implements Metacode<GetDriverCallsignAction>,InjectMetacode<GetDriverCallsignAction>
{
	public Class<GetDriverCallsignAction> getMasterClass() {
		return GetDriverCallsignAction.class;
	}

	public void inject(final MetaScope<?> scope, final GetDriverCallsignAction master) {
		// Other scopes leave dbManager as it was, so the action must be injected with a
		// ChinaAppScope before execute queries the database.
		if (scope.isAssignable(ChinaAppScope.class)) {
			master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	/**
	 * Nothing static to inject.
	 */
	public void injectStatic(final MetaScope<?> __scope) {
	}

}
