/*
 * Wires a RemoteControlActivity. applyLogger gives it two named loggers, applySubscribers forwards
 * every RemoteControlExitEvent from the bus to onRemoteControlExitEvent, and inject fills only
 * uiUtils, taken from ChinaAppScope. Unlike the PreferenceActivity wiring, it has no nested
 * producer.
 */
package com.telsaria.taxi.mobile.driver.ui.activities;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.services.RemoteControlService;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class RemoteControlActivity_Metacode implements
		Metacode<RemoteControlActivity>,
		LogMetacode<RemoteControlActivity>,
		SubscriberMetacode<RemoteControlActivity>,
		InjectMetacode<RemoteControlActivity> {
	@Override
	public Class<RemoteControlActivity> getMasterClass() {
		return RemoteControlActivity.class;
	}

	@Override
	public void applyLogger(final RemoteControlActivity master, final NamedLoggerProvider<?> loggerProvider) {
		// daLogger is requested under "DriverActivity", the same name PreferenceActivity_Metacode
		// uses, while logger uses this class's own name.
		master.daLogger = (Logger) loggerProvider.get("DriverActivity");
		master.logger = (Logger) loggerProvider.get("RemoteControlActivity");
	}

	@Override
	public SubscriptionHandler applySubscribers(final EventBus bus, final RemoteControlActivity master) {
		SubscriptionHandler handler = new SubscriptionHandler();
		// No IdsFilter is applied, so every RemoteControlExitEvent posted on the bus finishes the
		// activity.
		handler.add(RemoteControlService.RemoteControlExitEvent.class, bus.register(RemoteControlService.RemoteControlExitEvent.class, new EventObserver<RemoteControlService.RemoteControlExitEvent>() {
			@Override
			public void onEvent(final RemoteControlService.RemoteControlExitEvent event) {
				master.onRemoteControlExitEvent(event);
			}
		}, 0));
		return handler;
	}

	@Override
	public void inject(final MetaScope<?> metaScope, final RemoteControlActivity master) {
		// uiUtils is set only when the scope is assignable to ChinaAppScope, and onBackPressed
		// calls it without a null check.
		if (metaScope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) metaScope;
			master.uiUtils = scope.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> metaScope) {
	}
}
