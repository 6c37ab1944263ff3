package com.telsaria.taxi.mobile.driver.utils;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.taxi.mobile.driver.actions.job.SyncJobAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.CommitNewStopAction;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.ui.dialogs.SearchAddressDialogFragment;

import java.util.UUID;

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
 * Jeta metacode for StopsController: its two loggers, the two stop-and-wait dialog answers it
 * subscribes to, its injected fields, and the DriverAppScope producer that hands out one
 * controller.
 */
public class StopsController_Metacode implements Metacode<StopsController>, LogMetacode<StopsController>, SubscriberMetacode<StopsController>, InjectMetacode<StopsController> {
	public Class<StopsController> getMasterClass() {
		return StopsController.class;
	}

	public void applyLogger(StopsController master, NamedLoggerProvider<?> provider) {
		master.logger = (Logger) provider.get("StopsController");
		master.daLogger = (Logger) provider.get("DriverActivity");
	}

	public SubscriptionHandler applySubscribers(EventBus bus, final StopsController master) {
		SubscriptionHandler handler = new SubscriptionHandler();

		// Only the dialogs the controller shows itself, told apart by their tags: the text entry
		// for a stop-and-wait address...
		Class dialogEventClass = BaseDialogFragment.DialogEvent.class;
		handler.add(BaseDialogFragment.DialogEvent.class, bus.register(dialogEventClass, new EventObserver<BaseDialogFragment.DialogEvent>() {
			public void onEvent(BaseDialogFragment.DialogEvent $event) {
				if (!new TopicsFilter("STOP_AND_WAIT_ADDRESS_ENTER").accepts(null, null, $event)) return;

				master.onDialogEvent($event);
			}
		}, 0));

		// ...and the list of addresses found near the driver.
		Class searchAddressClickEventClass = SearchAddressDialogFragment.OnSearchAddressClickEvent.class;
		handler.add(SearchAddressDialogFragment.OnSearchAddressClickEvent.class, bus.register(searchAddressClickEventClass, new EventObserver<SearchAddressDialogFragment.OnSearchAddressClickEvent>() {
			public void onEvent(SearchAddressDialogFragment.OnSearchAddressClickEvent $event) {
				if (!new TopicsFilter("STOP_AND_WAIT_ADDRESS_SELECT").accepts(null, null, $event)) return;

				master.onStopAndWaitAddressSelect($event);
			}
		}, 0));

		return handler;
	}

	public void inject(final MetaScope<?> scope, final StopsController master) {
		if (scope.isAssignable(ChinaAppScope.class)) {
			final ChinaAppScope_Metacode.MetaScopeImpl<?> appScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
			master.prefs = appScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
			master.application = appScope.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
			master.actionExecutor = appScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
			master.positionProvider = appScope.com_telsaria_china_gps_CurrentPositionProvider_ChinaAppScope_MetaProducer().getInstance();
			master.resources = appScope.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
			master.uiUtils = appScope.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
		}
		if (scope.isAssignable(DriverAppScope.class)) {
			final DriverAppScope_Metacode.MetaScopeImpl appScope = (DriverAppScope_Metacode.MetaScopeImpl) scope;
			master.jobs = appScope.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
			master.availability = appScope.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
			master.fsm = appScope.com_telsaria_taxi_mobile_driver_fsm_InstructionManager_DriverAppScope_MetaProducer().getInstance();
			master.sessionManager = appScope.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
			// The Stop producer is queried on each get() rather than once at injection.
			master.stopProvider = new Provider<Stop>() {
				public Stop get() {
					return appScope.com_telsaria_taxi_mobile_driver_orm_entity_Stop_DriverAppScope_MetaProducer().getInstance();
				}
			};
			// Each call goes back to the producers, so every stop, address and action is new and
			// takes the call's arguments.
			master.factory = new StopsController.MetaFactory() {
				public CommitNewStopAction getCommitNewStopAction(final UUID jobId, final Stop stop) {
					return appScope.com_telsaria_taxi_mobile_driver_actions_job_stop_CommitNewStopAction_DriverAppScope_MetaProducer().getInstance(jobId, stop);
				}
				public Stop getStop() {
					return appScope.com_telsaria_taxi_mobile_driver_orm_entity_Stop_DriverAppScope_MetaProducer().getInstance();
				}
				public Address getAddress() {
					return appScope.com_telsaria_taxi_mobile_driver_orm_entity_Address_DriverAppScope_MetaProducer().getInstance();
				}
				public SyncJobAction getSyncJobAction(final UUID jobId, final boolean adjustBonus) {
					return appScope.com_telsaria_taxi_mobile_driver_actions_job_SyncJobAction_DriverAppScope_MetaProducer().getInstance(jobId, adjustBonus);
				}
			};
		}
	}

	public void injectStatic(final MetaScope<?> scope) {
	}

	/**
	 * The DriverAppScope producer. The controller subscribes to the bus when it is built and keeps
	 * the pending stop edit between a screen's request and its answer, so the scope has one
	 * controller, built on first use.
	 */
	public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_utils_StopsController_MetaProducer {
		private volatile StopsController instance;

		public DriverAppScope __scope__;

		public MetaProducerImpl(DriverAppScope __scope__) {
			this.__scope__ = __scope__;
		}

		public Class<? extends StopsController> getEntityClass() {
			return StopsController.class;
		}

		public StopsController getInstance() {
			if (instance == null) {
				synchronized (this) {
					if (instance == null) {
						instance = new StopsController();
					}
				}
			}
			return instance;
		}

		public boolean isImplemented() {
			return true;
		}
	}
}
