/*
 * Gives UpdateDriverStatusAction its DbManager from a ChinaAppScope.
 */
package com.telsaria.taxi.mobile.driver.actions.driver;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class UpdateDriverStatusAction_Metacode implements Metacode<UpdateDriverStatusAction>,InjectMetacode<UpdateDriverStatusAction>
{
	public Class<UpdateDriverStatusAction> getMasterClass() {
		return UpdateDriverStatusAction.class;
	}

	public void inject(final MetaScope<?> scope, final UpdateDriverStatusAction master) {
		// With any other scope dbManager is not assigned, and execute reads it for the update.
		if (scope.isAssignable(ChinaAppScope.class)) {
			master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	/**
	 * Nothing static to set.
	 */
	public void injectStatic(final MetaScope<?> __scope) {
	}

}
