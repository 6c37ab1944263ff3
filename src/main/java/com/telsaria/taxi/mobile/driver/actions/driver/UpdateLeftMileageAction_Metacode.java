/*
 * Gives UpdateLeftMileageAction its TimeProvider from a ChinaAppScope's TimeProvider producer.
 */
package com.telsaria.taxi.mobile.driver.actions.driver;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class UpdateLeftMileageAction_Metacode implements Metacode<UpdateLeftMileageAction>,InjectMetacode<UpdateLeftMileageAction>
{
	public Class<UpdateLeftMileageAction> getMasterClass() {
		return UpdateLeftMileageAction.class;
	}

	public void inject(final MetaScope<?> scope, final UpdateLeftMileageAction master) {
		// Without a ChinaAppScope timeProvider stays unset, and execute reads it to date the
		// request.
		if (scope.isAssignable(ChinaAppScope.class)) {
			master.timeProvider = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	/**
	 * Nothing static to inject.
	 */
	public void injectStatic(final MetaScope<?> __scope) {
	}

}
