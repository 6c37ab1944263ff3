/*
 * Wires a PassengerPositionPresenter into the app and supplies one shared presenter per session
 * scope. It names the presenter's logger, subscribes it to topic-filtered push messages and to
 * handled-instruction events, and fills its dependency fields from the app scopes the given scope
 * is assignable to. MetaProducerImpl builds the presenter lazily from a SessionScope and returns
 * the same instance on every later call.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.job;

import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode;

import org.brooth.jeta.Metacode;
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
 * Holds no state, so one instance can serve any presenter; the producer is a separate nested class
 * with its own state.
 */
public class PassengerPositionPresenter_Metacode
		implements Metacode<PassengerPositionPresenter>, LogMetacode<PassengerPositionPresenter>, SubscriberMetacode<PassengerPositionPresenter>, InjectMetacode<PassengerPositionPresenter> {

	public PassengerPositionPresenter_Metacode() {}

	@Override
	public Class<PassengerPositionPresenter> getMasterClass() {
		return PassengerPositionPresenter.class;
	}

	@Override
	public void applyLogger(PassengerPositionPresenter master, NamedLoggerProvider<?> loggerProvider) {
		// The presenter's logger is only set here, not by inject, so both calls are needed before
		// the presenter logs.
		master.logger = (Logger) loggerProvider.get("PassengerPositionPresenter");
	}

	@Override
	public SubscriptionHandler applySubscribers(EventBus eventBus, final PassengerPositionPresenter master) {
		SubscriptionHandler subscriptionHandler = new SubscriptionHandler();
		Class<FcmMessageService.GcmMessageReceivedEvent> __event0 = FcmMessageService.GcmMessageReceivedEvent.class;
		// Push messages are registered with priority 0 and recorded under their event class in the
		// handler.
		subscriptionHandler.add(FcmMessageService.GcmMessageReceivedEvent.class, eventBus.register(
				__event0,
				new EventObserver<FcmMessageService.GcmMessageReceivedEvent>() {
					@Override
					public void onEvent(FcmMessageService.GcmMessageReceivedEvent event) {
						// Only messages accepted by a TopicsFilter for topic "60" are forwarded;
						// the rest are dropped.
						if (!new TopicsFilter("60").accepts(null, null, event))
							return;
						master.onGcmMessageReceived(event);
					}
				},
				0));
		Class<InstructionManager.HandledInstructionEvent> __event1 = InstructionManager.HandledInstructionEvent.class;
		// Instruction events have no filter and are registered with priority -1000, unlike the 0
		// used for push messages; every such event reaches onHandleInstructionEvent, which selects
		// the types it acts on.
		subscriptionHandler.add(InstructionManager.HandledInstructionEvent.class, eventBus.register(
				__event1,
				new EventObserver<InstructionManager.HandledInstructionEvent>() {
					@Override
					public void onEvent(InstructionManager.HandledInstructionEvent event) {
						master.onHandleInstructionEvent(event);
					}
				},
				-1000));
		return subscriptionHandler;
	}

	@Override
	public void inject(final MetaScope<?> __scope, final PassengerPositionPresenter master) {
		// The two checks are independent: a scope of both kinds fills all five fields, and a scope
		// of neither fills none. prefs and positionProvider come only from ChinaAppScope.
		if (__scope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> chinaAppScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) __scope;
			master.positionProvider = chinaAppScope.com_telsaria_china_gps_CurrentPositionProvider_ChinaAppScope_MetaProducer().getInstance();
			master.executor = chinaAppScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
			master.timeProvider = chinaAppScope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
			master.prefs = chinaAppScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
		}
		if (__scope.isAssignable(DriverAppScope.class)) {
			DriverAppScope_Metacode.MetaScopeImpl<?> driverAppScope = (DriverAppScope_Metacode.MetaScopeImpl<?>) __scope;
			master.jobs = driverAppScope.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
		}
	}

	/**
	 * No static members need injecting, so this is empty.
	 */
	@Override
	public void injectStatic(final MetaScope<?> __scope) {

	}

	/**
	 * Lazily creates one presenter per producer, built from the session scope given at
	 * construction.
	 */
	public static class MetaProducerImpl implements SessionScope_Metacode.com_telsaria_taxi_mobile_driver_ui_presenters_job_PassengerPositionPresenter_MetaProducer {
		public SessionScope __scope__;
		private volatile PassengerPositionPresenter instance;

		public MetaProducerImpl(SessionScope scope) {
			this.__scope__ = scope;
		}

		@Override
		public Class<? extends PassengerPositionPresenter> getEntityClass() {
			return PassengerPositionPresenter.class;
		}

		@Override
		public PassengerPositionPresenter getInstance() {
			// Double-checked locking: the volatile field makes a fully built instance visible to
			// other threads, and the second check inside the lock keeps two threads that both saw
			// null from each creating a presenter.
			if (instance == null) {
				synchronized (this) {
					if (instance == null) {
						instance = new PassengerPositionPresenter(__scope__);
					}
				}
			}
			return instance;
		}

		@Override
		public boolean isImplemented() {
			// Reports that this producer can supply instances.
			return true;
		}

	}

}
