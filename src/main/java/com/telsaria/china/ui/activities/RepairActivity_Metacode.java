/*
 * Supports a RepairActivity. applySaveRetains and applyRestoreRetains carry its softClearData flag
 * through a Bundle, and applyFindViews binds its clear-data and force-close buttons. applyLogger
 * sets the logger named "RepairActivity", and inject supplies UiUtils and ActionExecutor from the
 * app scope. Saving and restoring must use the same Bundle key for the flag to survive.
 */
package com.telsaria.china.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.telsaria.china.R;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class RepairActivity_Metacode implements Metacode<RepairActivity>, RetainMetacode<RepairActivity>, LogMetacode<RepairActivity>, FindViewMetacode<RepairActivity>, InjectMetacode<RepairActivity> {
	public Class<RepairActivity> getMasterClass() {
		return RepairActivity.class;
	}

	@Override
	public void applySaveRetains(RepairActivity master, Bundle target) {
		// For example, a softClearData of true is stored as true under
		// "RepairActivity_softClearData" and read back by applyRestoreRetains.
		target.putBoolean("RepairActivity_softClearData", master.softClearData);
	}

	@Override
	public void applyRestoreRetains(RepairActivity master, Bundle source) {
		// Bundle.getBoolean returns false when the key is absent, so restoring from a Bundle that
		// the save step never wrote resets the flag to false.
		master.softClearData = source.getBoolean("RepairActivity_softClearData");
	}

	@Override
	public void applyLogger(RepairActivity master, NamedLoggerProvider<?> loggers) {
		master.logger = (Logger)loggers.get("RepairActivity");
	}

	@Override
	public void applyFindViews(RepairActivity master, Activity target) {
		applyFindViews(master, target.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(RepairActivity master, View target) {
		// The two lookups are independent. A missing id leaves only that field null, and a
		// non-Button view with the id throws ClassCastException.
		master.clearDataButton = (Button)target.findViewById(R.id.repairActivity_clearDataButton);
		master.forceCloseButton = (Button)target.findViewById(R.id.repairActivity_forceCloseButton);
	}

	@Override
	public void inject(final MetaScope<?> scope, final RepairActivity master) {
		// Without a ChinaAppScope, neither uiUtils nor actionExecutor is set.
		if (scope.isAssignable(ChinaAppScope.class)) {
			final ChinaAppScope_Metacode.MetaScopeImpl<?> injectables = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
			master.uiUtils = injectables.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
			master.actionExecutor = injectables.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {
	}
}
