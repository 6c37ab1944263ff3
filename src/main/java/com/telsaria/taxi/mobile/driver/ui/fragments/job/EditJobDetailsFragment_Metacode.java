/*
 * Connects EditJobDetailsFragment to the jeta framework: named loggers, lookup of its views by id,
 * event bus subscriptions, retention of jobId across state saves, and injection of services from
 * the app scopes. Each apply method writes straight into the fragment's protected fields, so the
 * fragment's methods rely on these having run. Menu clicks reach onMenuItemClickEvent only for
 * dialog id 100, and job changes reach onJobChangedEvent only on the JOB_EDITOR topic.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.ui.dialogs.MenuDialogFragment;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import java.util.UUID;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.IdsFilter;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.eventbus.TopicsFilter;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class EditJobDetailsFragment_Metacode implements Metacode<EditJobDetailsFragment>,
        LogMetacode<EditJobDetailsFragment>,
        FindViewMetacode<EditJobDetailsFragment>,
        SubscriberMetacode<EditJobDetailsFragment>,
        RetainMetacode<EditJobDetailsFragment>,
        InjectMetacode<EditJobDetailsFragment> {

	@Override
	public Class<EditJobDetailsFragment> getMasterClass() {
		return EditJobDetailsFragment.class;
	}

	@Override
	public void applyLogger(EditJobDetailsFragment master, NamedLoggerProvider<?> provider) {
		// Two named loggers; the click traces in the fragment go through the one named
		// "DriverActivity".
		master.logger = (Logger) provider.get("EditJobDetailsFragment");
		master.daLogger = (Logger) provider.get("DriverActivity");
	}

	@Override
	public void applyFindViews(EditJobDetailsFragment master, Activity activity) {
		// The Activity variant searches the whole decor view of the window.
		applyFindViews(master, activity.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(EditJobDetailsFragment master, View view) {
		// A field stays null when its id is not in the searched hierarchy, which is why the
		// fragment checks stopsTable, extrasBox and noteView for null.
		master.priceView = (TextView) view.findViewById(R.id.jobDetailsFragment_clientPriceTextView);
		master.stopsTable = (LinearLayout) view.findViewById(R.id.jobDetailsFragment_stopsTable);
		master.extrasBox = (LinearLayout) view.findViewById(R.id.jobDetailsFragment_extrasBox);
		master.noteView = (TextView) view.findViewById(R.id.jobDetailsFragment_noteView);
	}

	@Override
	public SubscriptionHandler applySubscribers(final EventBus bus, final EditJobDetailsFragment master) {
		SubscriptionHandler s = new SubscriptionHandler();
		s.add(MenuDialogFragment.OnMenuItemClickEvent.class, bus.register(MenuDialogFragment.OnMenuItemClickEvent.class, new EventObserver<MenuDialogFragment.OnMenuItemClickEvent>() {
			@Override
			public void onEvent(MenuDialogFragment.OnMenuItemClickEvent event) {
				// Only dialogs created with id 100, as in updateStopsViews and updateExtrasViews,
				// pass this filter.
				if (!(new IdsFilter(100)).accepts(null, null, event)) return;
				master.onMenuItemClickEvent(event);
			}
		}, 0));
		s.add(C.events.JobChangedEvent.class, bus.register(C.events.JobChangedEvent.class, new EventObserver<C.events.JobChangedEvent>() {
			@Override
			public void onEvent(C.events.JobChangedEvent event) {
				// Only job change events on the JOB_EDITOR topic pass this filter.
				if (!(new TopicsFilter("JOB_EDITOR")).accepts(null, null, event)) return;
				master.onJobChangedEvent(event);
			}
		}, 0));
		return s;
	}

	@Override
	public void applySaveRetains(EditJobDetailsFragment master, Bundle bundle) {
		// Only jobId is saved; agent, the services and the views must be supplied again after a
		// restore.
		bundle.putSerializable("EditJobDetailsFragment_jobId", master.jobId);
	}

	@Override
	public void applyRestoreRetains(EditJobDetailsFragment master, Bundle bundle) {
		master.jobId = (UUID) bundle.getSerializable("EditJobDetailsFragment_jobId");
	}

	@Override
	public void inject(final MetaScope<?> scope, final EditJobDetailsFragment master) {
		// Each scope is checked on its own: prefs and actionExecutor come from ChinaAppScope, and
		// jobs and availability from DriverAppScope. A scope that matches neither leaves all four
		// fields null.
		if (scope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
			master.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
			master.actionExecutor = s.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
		}
		
		if (scope.isAssignable(DriverAppScope.class)) {
			DriverAppScope_Metacode.MetaScopeImpl<?> s = (DriverAppScope_Metacode.MetaScopeImpl<?>) scope;
			master.jobs = s.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
			master.availability = s.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
		}
		
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {
		// The provider is set only for a DriverAppScope and asks the scope's producer on every
		// get().
		if (scope.isAssignable(DriverAppScope.class)) {
			final DriverAppScope_Metacode.MetaScopeImpl s = (DriverAppScope_Metacode.MetaScopeImpl) scope;
			EditJobDetailsFragment.provider = new Provider<EditJobDetailsFragment>() {
				@Override
				public EditJobDetailsFragment get() {
					return s.com_telsaria_taxi_mobile_driver_ui_fragments_job_EditJobDetailsFragment_DriverAppScope_MetaProducer().getInstance();
				}
			};
		}
	}

	public static class MetaProducerImpl implements com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_job_EditJobDetailsFragment_MetaProducer {
		public DriverAppScope __scope__;

		public MetaProducerImpl(DriverAppScope __scope__) {
			this.__scope__ = __scope__;
		}

		@Override
		public Class<? extends EditJobDetailsFragment> getEntityClass() {
			return EditJobDetailsFragment.class;
		}

		@Override
		public EditJobDetailsFragment getInstance() {
			// Each call returns a fresh fragment whose fields are filled later by the inject,
			// logger and view steps above.
			EditJobDetailsFragment master = new EditJobDetailsFragment();
			return master;
		}

		@Override
		public boolean isImplemented() {
			return true;
		}
	}
}
