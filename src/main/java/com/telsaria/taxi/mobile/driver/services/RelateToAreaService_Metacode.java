/*
 * Connects RelateToAreaService to the jeta meta framework. It assigns the service's logger,
 * subscribes its login and instruction handlers to an event bus, and copies collaborators from
 * whichever scopes a given MetaScope matches. MetaHelper.inject in the service reaches the inject
 * method here.
 */
package com.telsaria.taxi.mobile.driver.services;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.actions.login.LoginAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class RelateToAreaService_Metacode implements Metacode<RelateToAreaService>, LogMetacode<RelateToAreaService>, SubscriberMetacode<RelateToAreaService>, InjectMetacode<RelateToAreaService> {
	@Override
	public Class<RelateToAreaService> getMasterClass() {
		return RelateToAreaService.class;
	}

	@Override
	public void applyLogger(RelateToAreaService master, NamedLoggerProvider<?> provider) {
		// The logger is obtained under the fixed name "RelateToAreaService".
		master.logger = (Logger) provider.get("RelateToAreaService");
	}

	@Override
	public SubscriptionHandler applySubscribers(EventBus bus, final RelateToAreaService master) {
		SubscriptionHandler handler = new SubscriptionHandler();
		handler.add(LoginAction.SuccessLoginEvent.class, bus.register(LoginAction.SuccessLoginEvent.class, new EventObserver<LoginAction.SuccessLoginEvent>() {
			@Override
			public void onEvent(LoginAction.SuccessLoginEvent event) {
				master.onSuccessLoginEvent(event);
			}
		}, 0));
		handler.add(InstructionManager.HandledInstructionEvent.class, bus.register(InstructionManager.HandledInstructionEvent.class, new EventObserver<InstructionManager.HandledInstructionEvent>() {
			@Override
			public void onEvent(InstructionManager.HandledInstructionEvent event) {
				master.onHandledInstructionEvent(event);
			}
		}, -100));
		return handler;
	}

	@Override
	public void inject(final MetaScope<?> scope, final RelateToAreaService master) {
		if (scope.isAssignable(ChinaAppScope.class)) {
			// The cast relies on a scope that reports itself assignable being an instance of that
			// scope's metacode implementation.
			ChinaAppScope_Metacode.MetaScopeImpl<?> _scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
			master.dbManager = _scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
			master.prefs = _scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
			master.bus = _scope.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
		}
		if (scope.isAssignable(SessionScope.class)) {
			SessionScope_Metacode.MetaScopeImpl<?> _scope = (SessionScope_Metacode.MetaScopeImpl<?>) scope;
			master.passengerPositionPresenter = _scope.com_telsaria_taxi_mobile_driver_ui_presenters_job_PassengerPositionPresenter_SessionScope_MetaProducer().getInstance();
		}
		if (scope.isAssignable(DriverAppScope.class)) {
			DriverAppScope_Metacode.MetaScopeImpl<?> _scope = (DriverAppScope_Metacode.MetaScopeImpl<?>) scope;
			master.jobs = _scope.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
			master.sessionManager = _scope.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
			master.availability = _scope.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
			master.drivers = _scope.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
		}
	}

	/**
	 * The service has no static members to inject.
	 */
	@Override
	public void injectStatic(final MetaScope<?> scope) {
	}

	/**
	 * getInstance builds a new service object on each call and injects nothing into it; injection
	 * happens later through start.
	 */
	public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_services_RelateToAreaService_MetaProducer {
		public DriverAppScope __scope__;

		public MetaProducerImpl(DriverAppScope __scope__) {
			this.__scope__ = __scope__;
		}

		@Override
		public Class<? extends RelateToAreaService> getEntityClass() {
			return RelateToAreaService.class;
		}

		@Override
		public RelateToAreaService getInstance() {
			RelateToAreaService instance = new RelateToAreaService();
			return instance;
		}

		@Override
		public boolean isImplemented() {
			return true;
		}
	}

}
