/*
 * Binds a PlayServicesWarningActivity to its layout and services. applyFindViews looks up the OK
 * button, applyOnClicks routes taps on the cancel button to onClickCancelButton, applyLogger sets
 * the named logger, and inject sets uiUtils from the app scope. Both view methods search the view
 * tree, so the layout must already be set when they run, and the Activity overloads simply start
 * from the window's decor view.
 */
package com.telsaria.china.ui.activities;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.telsaria.china.R;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.androjeta.ui.OnClickMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class PlayServicesWarningActivity_Metacode implements Metacode<PlayServicesWarningActivity>, OnClickMetacode<PlayServicesWarningActivity>, LogMetacode<PlayServicesWarningActivity>, FindViewMetacode<PlayServicesWarningActivity>, InjectMetacode<PlayServicesWarningActivity> {
	public Class<PlayServicesWarningActivity> getMasterClass() {
		return PlayServicesWarningActivity.class;
	}

	@Override
	public void applyOnClicks(PlayServicesWarningActivity master, Activity target) {
		// Starting at the decor view searches the whole window hierarchy, not just the content
		// area.
		applyOnClicks(master, target.getWindow().getDecorView());
	}

	@Override
	public void applyOnClicks(final PlayServicesWarningActivity master, View target) {
		View view;
		view = target.findViewById(R.id.playServicesWarningActivity_cancelButton);
		// A missing cancel button is skipped silently, so no listener is set and no error is
		// raised.
		if (view != null) {
			// The anonymous listener captures master, so each tap calls onClickCancelButton on the
			// activity passed in here.
			view.setOnClickListener(new View.OnClickListener() { @Override
			public void onClick(View v) { master.onClickCancelButton(); }});
		}
	}

	@Override
	public void applyLogger(PlayServicesWarningActivity master, NamedLoggerProvider<?> loggers) {
		master.logger = (Logger)loggers.get("PlayServicesWarningActivity");
	}

	@Override
	public void applyFindViews(PlayServicesWarningActivity master, Activity target) {
		applyFindViews(master, target.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(PlayServicesWarningActivity master, View target) {
		// If the id is absent, okButton becomes null, and a view with this id that is not a Button
		// throws ClassCastException.
		master.okButton = (Button)target.findViewById(R.id.playServicesWarningActivity_okButton);
	}

	@Override
	public void inject(final MetaScope<?> scope, final PlayServicesWarningActivity master) {
		// Only a ChinaAppScope sets uiUtils, and other scopes leave it unchanged.
		if (scope.isAssignable(ChinaAppScope.class)) {
			final ChinaAppScope_Metacode.MetaScopeImpl<?> injectables = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
			master.uiUtils = injectables.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {
	}
}
