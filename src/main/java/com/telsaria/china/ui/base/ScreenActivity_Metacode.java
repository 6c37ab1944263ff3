/*
 * Keeps a ScreenActivity's screenId UUID across state saves through a Bundle, gives it the logger
 * named "ScreenActivity", and injects its ScreenManager from the app scope. The save and restore
 * methods pair up on one key.
 */
package com.telsaria.china.ui.base;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import java.util.UUID;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ScreenActivity_Metacode implements Metacode<ScreenActivity>, RetainMetacode<ScreenActivity>, LogMetacode<ScreenActivity>, InjectMetacode<ScreenActivity> {
	public Class<ScreenActivity> getMasterClass() {
		return ScreenActivity.class;
	}

	@Override
	public void applySaveRetains(ScreenActivity master, Bundle target) {
		// UUID is Serializable, so it is stored directly, and a null screenId is stored as null.
		target.putSerializable("ScreenActivity_screenId", master.screenId);
	}

	@Override
	public void applyRestoreRetains(ScreenActivity master, Bundle source) {
		// getSerializable returns null when the key is absent, so a Bundle without this entry sets
		// screenId to null instead of keeping its current value.
		master.screenId = (UUID)source.getSerializable("ScreenActivity_screenId");
	}

	@Override
	public void applyLogger(ScreenActivity master, NamedLoggerProvider<?> loggers) {
		master.logger = (Logger)loggers.get("ScreenActivity");
	}

	@Override
	public void inject(final MetaScope<?> scope, final ScreenActivity master) {
		if (scope.isAssignable(ChinaAppScope.class)) {
			final ChinaAppScope_Metacode.MetaScopeImpl<?> injectables = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
			// This is set only for a ChinaAppScope, and other scopes leave screenManager
			// unchanged.
			master.screenManager = injectables.com_telsaria_china_ui_base_ScreenManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {
	}
}
