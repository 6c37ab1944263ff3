/*
 * Wires a JobEditorFragment into the jeta framework. It names the fragment's two loggers,
 * subscribes four of its handler methods to event-bus events, saves and restores its retained
 * context through a Bundle, and fills its dependency fields from whichever scopes the given
 * MetaScope matches. Each method receives the fragment as master. applySubscribers returns a
 * handler holding every registration, and the save and restore methods must agree on one key.
 * injectStatic and the nested producer let the fragment class hand out new instances through its
 * static provider.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import android.os.Bundle;

import com.telsaria.china.events.EventScopeFilter;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.MenuDialogFragment;
import com.telsaria.taxi.mobile.driver.actions.job.SyncJobAction;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateLineJobDropoffAction;
import com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplatesAction;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.orm.entity.Extra;
import com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate;
import com.telsaria.taxi.mobile.driver.orm.entity.MeetingBoard;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.telsaria.taxi.mobile.driver.rest.pojo.LocationPoint;
import com.telsaria.taxi.mobile.driver.ui.dialogs.LineJobSelectAccountDialogFragment;
import com.telsaria.taxi.mobile.driver.ui.dialogs.LineJobServiceListDialogFragment;
import com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.EditExtraDialog;

import java.util.List;
import java.util.UUID;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.eventbus.TopicsFilter;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

/**
 * One interface per concern (logging, subscribing, retaining, injecting) lets each framework part
 * call only the methods it needs on this one object.
 */
public class JobEditorFragment_Metacode implements Metacode<JobEditorFragment>, LogMetacode<JobEditorFragment>, SubscriberMetacode<JobEditorFragment>, RetainMetacode<JobEditorFragment>, InjectMetacode<JobEditorFragment> {
	public Class<JobEditorFragment> getMasterClass() {
		return JobEditorFragment.class;
	}
	
	/**
	 * Each logger is looked up by a fixed name rather than by class, and the result is cast to
	 * Logger, so the provider has to return that type or a ClassCastException follows.
	 */
	public void applyLogger(JobEditorFragment master, NamedLoggerProvider<?> provider) {
		master.logger = (Logger) provider.get("JobEditorFragment");
		master.daLogger = (Logger) provider.get("DriverActivity");
	}
	
	public SubscriptionHandler applySubscribers(EventBus bus, final JobEditorFragment master) {
		// The handler keeps each bus registration keyed by its event class, so the single object
		// returned below covers all four subscriptions.
		SubscriptionHandler handler = new SubscriptionHandler();
		
		Class menuItemClickEventClass = MenuDialogFragment.OnMenuItemClickEvent.class;
		// A menu click passes two gates: the topic filter drops any event not tagged "EDIT_MENU",
		// and only then does the scope filter check it against this fragment and the method name.
		// Failing either returns without calling the fragment.
		handler.add(MenuDialogFragment.OnMenuItemClickEvent.class, bus.register(menuItemClickEventClass, new EventObserver<MenuDialogFragment.OnMenuItemClickEvent>(){
			public void onEvent(MenuDialogFragment.OnMenuItemClickEvent $event) {
				// The filters are built anew for each event, and this one gets null for master and
				// method name, so only the event itself decides.
				if (!new TopicsFilter("EDIT_MENU").accepts(null, null, $event)) return;
				if (!new EventScopeFilter().accepts(master, "onMenuItemClickEvent", $event)) return;
				
				master.onMenuItemClickEvent($event);
			}
		}, 0));
		
		Class dialogEventClass = BaseDialogFragment.DialogEvent.class;
		// Dialog events are filtered by scope only, with no topic check, so every DialogEvent that
		// the scope filter accepts for "onDialogEvent" reaches the fragment.
		handler.add(BaseDialogFragment.DialogEvent.class, bus.register(dialogEventClass, new EventObserver<BaseDialogFragment.DialogEvent>(){
			public void onEvent(BaseDialogFragment.DialogEvent $event) {
				if (!new EventScopeFilter().accepts(master, "onDialogEvent", $event)) return;
				
				master.onDialogEvent($event);
			}
		}, 0));
		
		Class accountItemClickEventClass = LineJobSelectAccountDialogFragment.OnLineJobAccountItemClickEvent.class;
		// The account and service item clicks follow the same scope-only pattern; the name passed
		// to the filter matches the handler's capitalised method name exactly.
		handler.add(LineJobSelectAccountDialogFragment.OnLineJobAccountItemClickEvent.class, bus.register(accountItemClickEventClass, new EventObserver<LineJobSelectAccountDialogFragment.OnLineJobAccountItemClickEvent>(){
			public void onEvent(LineJobSelectAccountDialogFragment.OnLineJobAccountItemClickEvent $event) {
				if (!new EventScopeFilter().accepts(master, "OnLineJobAccountItemClickEvent", $event)) return;
				
				master.OnLineJobAccountItemClickEvent($event);
			}
		}, 0));
		
		Class serviceItemClickEventClass = LineJobServiceListDialogFragment.OnLineJobServiceItemClickEvent.class;
		handler.add(LineJobServiceListDialogFragment.OnLineJobServiceItemClickEvent.class, bus.register(serviceItemClickEventClass, new EventObserver<LineJobServiceListDialogFragment.OnLineJobServiceItemClickEvent>(){
			public void onEvent(LineJobServiceListDialogFragment.OnLineJobServiceItemClickEvent $event) {
				if (!new EventScopeFilter().accepts(master, "OnLineJobServiceItemClickEvent", $event)) return;
				
				master.OnLineJobServiceItemClickEvent($event);
			}
		}, 0));
		
		// The caller keeps this handler, since it is the only reference returned to the four
		// registrations made above.
		return handler;
	}
	
	/**
	 * The retain context is stored as a Serializable under a fixed key, so its class has to be
	 * serializable, and the key must match the one read in applyRestoreRetains.
	 */
	public void applySaveRetains(JobEditorFragment master, Bundle $bundle) {
		$bundle.putSerializable("JobEditorFragment_retainContext", master.retainContext);
	}
	
	public void applyRestoreRetains(JobEditorFragment master, Bundle $bundle) {
		// If the bundle has no entry for the key, getSerializable returns null and the fragment's
		// retainContext becomes null.
		master.retainContext = (JobEditorFragment.RetainContext) $bundle.getSerializable("JobEditorFragment_retainContext");
	}
	
	/**
	 * Each scope check is independent, so a scope assignable to several of these types fills every
	 * matching group of fields, and a scope matching none leaves the fragment untouched. Each cast
	 * relies on a scope assignable to a type being that type's MetaScopeImpl.
	 */
	public void inject(final MetaScope<?> scope, final JobEditorFragment master) {
		if (scope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
			final com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?> appScope = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl) scope;
			// Eight app-wide services are fetched once here and stored straight on the fragment.
			master.uiUtils = appScope.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
			master.bus = appScope.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
			master.positionProvider = appScope.com_telsaria_china_gps_CurrentPositionProvider_ChinaAppScope_MetaProducer().getInstance();
			master.actionExecutor = appScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
			master.application = appScope.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
			master.prefs = appScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
			master.alertManager = appScope.com_telsaria_china_ui_AlertManager_ChinaAppScope_MetaProducer().getInstance();
			master.timeProvider = appScope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
		}
		if (scope.isAssignable(SessionScope.class)) {
			master.sendDriverNetworkStatusAction = ((SessionScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_actions_dns_SendDriverNetworkStatusAction_SessionScope_MetaProducer().getInstance();
		}
		if (scope.isAssignable(DriverAppScope.class)) {
			final DriverAppScope_Metacode.MetaScopeImpl appScope = (DriverAppScope_Metacode.MetaScopeImpl) scope;
			master.stopsController = appScope.com_telsaria_taxi_mobile_driver_utils_StopsController_DriverAppScope_MetaProducer().getInstance();
			// The factory captures appScope and reaches its producers only when the fragment calls
			// a method. Objects that need arguments, such as a job id or a list of extra
			// templates, are therefore built at the time of use, with those arguments passed
			// through unchanged.
			master.factory = new JobEditorFragment.MetaFactory(){
				public GetExtraTemplatesAction getExtraTemplatesAction() {
					return appScope.com_telsaria_taxi_mobile_driver_actions_job_extra_GetExtraTemplatesAction_DriverAppScope_MetaProducer().getInstance();
				}
				public Passenger getPassenger() {
					return appScope.com_telsaria_taxi_mobile_driver_orm_entity_Passenger_DriverAppScope_MetaProducer().getInstance();
				}
				public MeetingBoard getMeetingBoard() {
					return appScope.com_telsaria_taxi_mobile_driver_orm_entity_MeetingBoard_DriverAppScope_MetaProducer().getInstance();
				}
				public EditExtraDialog getEditExtraDialog(final List<ExtraTemplate> extraTemplates, final int EVENT_SCOPE, final Extra extra, final String currency) {
					return appScope.com_telsaria_taxi_mobile_driver_ui_dialogs_job_editor_EditExtraDialog_DriverAppScope_MetaProducer().getInstance(extraTemplates, EVENT_SCOPE, extra, currency);
				}
				public SyncJobAction getSyncJobAction(final UUID jobId, final boolean commit) {
					return appScope.com_telsaria_taxi_mobile_driver_actions_job_SyncJobAction_DriverAppScope_MetaProducer().getInstance(jobId, commit);
				}
				// Both getSyncJobAction overloads reach the same producer; the shorter one passes
				// only the job id and the commit flag.
				public SyncJobAction getSyncJobAction(final UUID id, final boolean commit, final boolean recalculate, final boolean persistResult) {
					return appScope.com_telsaria_taxi_mobile_driver_actions_job_SyncJobAction_DriverAppScope_MetaProducer().getInstance(id, commit, recalculate, persistResult);
				}
				public UpdateLineJobDropoffAction getUpdateLineJobDropoffAction(final UUID id, final LocationPoint locationPoint, final Address address, final boolean commit) {
					return appScope.com_telsaria_taxi_mobile_driver_actions_job_UpdateLineJobDropoffAction_DriverAppScope_MetaProducer().getInstance(id, locationPoint, address, commit);
				}
			};
			// The fsm field is filled from the InstructionManager producer of the same scope.
			master.fsm = appScope.com_telsaria_taxi_mobile_driver_fsm_InstructionManager_DriverAppScope_MetaProducer().getInstance();
			master.drivers = appScope.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
			master.jobs = appScope.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
			master.availability = appScope.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
			master.sessionManager = appScope.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
		}
		// Only a DriverActivityScope supplies the delegator, so injecting with an app-level scope
		// alone leaves driverDelegator unset.
		if (scope.isAssignable(DriverActivityScope.class)) {
			master.driverDelegator = ((DriverActivityScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_ui_DriverFragmentDelegator_DriverActivityScope_MetaProducer().getInstance();
		}
	}
	
	/**
	 * The static provider is set only when the scope is a DriverAppScope; otherwise it keeps
	 * whatever value it had. Each get() call asks the scope's JobEditorFragment producer at that
	 * moment.
	 */
	public void injectStatic(final MetaScope<?> scope) {
		if (scope.isAssignable(DriverAppScope.class)) {
			final DriverAppScope_Metacode.MetaScopeImpl appScope = (DriverAppScope_Metacode.MetaScopeImpl) scope;
			JobEditorFragment.provider = new Provider<JobEditorFragment>(){
				public JobEditorFragment get(){
					return appScope.com_telsaria_taxi_mobile_driver_ui_fragments_job_JobEditorFragment_DriverAppScope_MetaProducer().getInstance();
				}
			};
		}
	}
	
	/**
	 * Produces the fragment within DriverAppScope and keeps the scope it was built with.
	 * getInstance builds a new fragment on every call and fills none of its fields, leaving that
	 * to inject.
	 */
	public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_job_JobEditorFragment_MetaProducer {
		public DriverAppScope __scope__;
		
		public MetaProducerImpl(DriverAppScope __scope__) {
			this.__scope__ = __scope__;
		}
		
		public Class<? extends JobEditorFragment> getEntityClass() {
			return JobEditorFragment.class;
		}
		
		public JobEditorFragment getInstance() {
			return new JobEditorFragment();
		}
		
		/**
		 * Returning true reports that this producer can supply instances.
		 */
		public boolean isImplemented() {
			return true;
		}
	}
}
