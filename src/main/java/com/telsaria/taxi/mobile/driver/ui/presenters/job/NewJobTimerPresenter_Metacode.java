/*
 * Wires a NewJobTimerPresenter into the app: it names its logger, subscribes it to
 * handled-instruction events on an event bus, and fills its dependency fields from whichever app
 * scopes the given scope is assignable to. The logger and the injected fields are written straight
 * into the presenter's fields, so applyLogger and inject must run before the presenter uses them.
 * The one subscription forwards only events that pass an IdsFilter to the presenter's
 * onHandledInstructionEvent. Unsubscribing is left to the returned SubscriptionHandler.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.job;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.IdsFilter;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

/**
 * Holds no state of its own, so one instance can serve any number of presenters.
 */
public class NewJobTimerPresenter_Metacode
		implements Metacode<NewJobTimerPresenter>, LogMetacode<NewJobTimerPresenter>, SubscriberMetacode<NewJobTimerPresenter>, InjectMetacode<NewJobTimerPresenter> {

	public NewJobTimerPresenter_Metacode() {}

	@Override
	public Class<NewJobTimerPresenter> getMasterClass() {
		return NewJobTimerPresenter.class;
	}

	@Override
	public void applyLogger(NewJobTimerPresenter master, NamedLoggerProvider<?> loggerProvider) {
		// The name passed to the provider is the presenter's simple class name. The cast assumes
		// the provider yields this app's Logger type.
		master.logger = (Logger) loggerProvider.get("NewJobTimerPresenter");
	}

	@Override
	public SubscriptionHandler applySubscribers(EventBus eventBus, final NewJobTimerPresenter master) {
		SubscriptionHandler subscriptionHandler = new SubscriptionHandler();
		Class<InstructionManager.HandledInstructionEvent> __event0 = InstructionManager.HandledInstructionEvent.class;
		// Registers with priority 0 and records the registration under the event class, so the
		// handler can later undo it by type.
		subscriptionHandler.add(InstructionManager.HandledInstructionEvent.class, eventBus.register(
				__event0,
				new EventObserver<InstructionManager.HandledInstructionEvent>() {
					@Override
					public void onEvent(InstructionManager.HandledInstructionEvent event) {
						// Events rejected by an IdsFilter built from 50 and 59 are dropped before
						// reaching the presenter. A new filter object is built for every event.
						if (!new IdsFilter(50, 59).accepts(null, null, event))
							return;
						master.onHandledInstructionEvent(event);
					}
				},
				0));
		return subscriptionHandler;
	}

	@Override
	public void inject(final MetaScope<?> __scope, final NewJobTimerPresenter master) {
		// The two scope checks are independent. A scope assignable to both fills all seven fields,
		// and a scope assignable to neither leaves every field untouched.
		if (__scope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> chinaAppScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) __scope;
			// Each field takes whatever instance the scope's producer returns for that type.
			master.bus = chinaAppScope.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
			master.actionExecutor = chinaAppScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
			master.prefs = chinaAppScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
			master.timeProvider = chinaAppScope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
		}
		if (__scope.isAssignable(DriverAppScope.class)) {
			DriverAppScope_Metacode.MetaScopeImpl<?> driverAppScope = (DriverAppScope_Metacode.MetaScopeImpl<?>) __scope;
			master.performInstructionAction = driverAppScope.com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer().getInstance();
			master.jobs = driverAppScope.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
			master.drivers = driverAppScope.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
		}
	}

	/**
	 * No static members need injecting, so this is empty.
	 */
	@Override
	public void injectStatic(final MetaScope<?> __scope) {

	}

}
