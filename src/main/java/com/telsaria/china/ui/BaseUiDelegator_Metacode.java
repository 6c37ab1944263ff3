/*
 * Fills five fields of a BaseUiDelegator from the ChinaAppScope producers when inject is called
 * with that scope: AlertManager, Android ActivityManager, UiUtils, TelephonyManager and the event
 * bus. It sets no logger and binds no views, and injectStatic is empty.
 */
package com.telsaria.china.ui;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BaseUiDelegator_Metacode implements Metacode<BaseUiDelegator>, InjectMetacode<BaseUiDelegator> {
	public Class<BaseUiDelegator> getMasterClass() {
		return BaseUiDelegator.class;
	}

	@Override
	public void inject(final MetaScope<?> scope, final BaseUiDelegator master) {
		// Any other scope type is ignored, leaving all five fields as they were.
		if (scope.isAssignable(ChinaAppScope.class)) {
			final ChinaAppScope_Metacode.MetaScopeImpl<?> injectables = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
			master.alertManager = injectables.com_telsaria_china_ui_AlertManager_ChinaAppScope_MetaProducer().getInstance();
			master.activityManager = injectables.android_app_ActivityManager_ChinaAppScope_MetaProducer().getInstance();
			master.uiUtils = injectables.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
			master.telephonyManager = injectables.android_telephony_TelephonyManager_ChinaAppScope_MetaProducer().getInstance();
			master.bus = injectables.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {
	}
}
