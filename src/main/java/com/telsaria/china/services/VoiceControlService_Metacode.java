/*
 * Wires a VoiceControlService. applyLogger gives it the logger named "VoiceControlService", and
 * inject sets its event bus, AlertManager, TtsManager and Android TelephonyManager from producers
 * of the app scope. Only the inject path depends on the scope type, and injectStatic sets nothing.
 */
package com.telsaria.china.services;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class VoiceControlService_Metacode implements Metacode<VoiceControlService>, LogMetacode<VoiceControlService>, InjectMetacode<VoiceControlService> {
	public Class<VoiceControlService> getMasterClass() {
		return VoiceControlService.class;
	}

	@Override
	public void applyLogger(VoiceControlService master, NamedLoggerProvider<?> loggers) {
		// The logger is looked up by the name "VoiceControlService" and must be a
		// com.telsaria.china.log.Logger.
		master.logger = (Logger)loggers.get("VoiceControlService");
	}

	@Override
	public void inject(final MetaScope<?> scope, final VoiceControlService master) {
		// With a scope that is not a ChinaAppScope, the method returns without touching any field,
		// so bus, alertManager, tts and telephonyManager keep whatever values they had.
		if (scope.isAssignable(ChinaAppScope.class)) {
			// Each field below is read through its own producer's getInstance. The cast fails with
			// ClassCastException if the scope is assignable but is not this MetaScopeImpl class.
			final ChinaAppScope_Metacode.MetaScopeImpl<?> injectables = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
			master.bus = injectables.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
			master.alertManager = injectables.com_telsaria_china_ui_AlertManager_ChinaAppScope_MetaProducer().getInstance();
			master.tts = injectables.com_telsaria_china_ui_TtsManager_ChinaAppScope_MetaProducer().getInstance();
			master.telephonyManager = injectables.android_telephony_TelephonyManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {
	}
}
