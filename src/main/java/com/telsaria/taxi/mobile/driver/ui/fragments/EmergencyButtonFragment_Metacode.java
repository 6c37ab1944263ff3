/*
 * Wires EmergencyButtonFragment into Jeta: it names the logger, subscribes three event handlers on
 * the bus, saves and restores EVENT_SCOPE through a Bundle, and fills injected fields from the app
 * scopes. Dialog and async-task events pass through EventScopeFilter with the fragment itself,
 * whose getEventScope returns EVENT_SCOPE, so only events tied to this instance reach those
 * handlers. Voice commands are delivered with no filter. Saving and restoring the scope keeps
 * events from dialogs or tasks started before a recreation routed to the new instance.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments;

import android.os.Bundle;

import com.telsaria.china.events.EventScopeFilter;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.os.EventAsyncTask;
import com.telsaria.china.services.VoiceControlService;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class EmergencyButtonFragment_Metacode
        implements Metacode<EmergencyButtonFragment>,
        LogMetacode<EmergencyButtonFragment>,
        SubscriberMetacode<EmergencyButtonFragment>,
        RetainMetacode<EmergencyButtonFragment>,
        InjectMetacode<EmergencyButtonFragment>
{
    @Override
    public Class<EmergencyButtonFragment> getMasterClass() {
        return EmergencyButtonFragment.class;
    }

    @Override
    public void applyLogger(final EmergencyButtonFragment master, final NamedLoggerProvider<?> loggerProvider) {
        // The logger is looked up by the fixed name "EmergencyButtonFragment" and cast to the
        // app's Logger type.
        master.logger = (Logger) loggerProvider.get("EmergencyButtonFragment");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus bus, final EmergencyButtonFragment master) {
        // Each registration is added keyed by its event class and the handler is returned, so the
        // caller holds every subscription made here.
        SubscriptionHandler handler = new SubscriptionHandler();

        Class<BaseDialogFragment.DialogEvent> cls$DialogEvent = BaseDialogFragment.DialogEvent.class;
        handler.add(cls$DialogEvent, bus.register(cls$DialogEvent, new EventObserver<BaseDialogFragment.DialogEvent>() {
            @Override
            public void onEvent(BaseDialogFragment.DialogEvent event) {
                // The filter receives the fragment and the target method name; rejected events,
                // such as those from another instance's dialog, return without calling the
                // handler.
                if (!new EventScopeFilter().accepts(master, "onDialogEvent", event)) return;
                master.onDialogEvent(event);
            }
        }, 0));

        Class<EventAsyncTask.AsyncTaskResultEvent> cls$AsyncTaskResultEvent = EventAsyncTask.AsyncTaskResultEvent.class;
        handler.add(cls$AsyncTaskResultEvent, bus.register(cls$AsyncTaskResultEvent, new EventObserver<EventAsyncTask.AsyncTaskResultEvent>() {
            @Override
            public void onEvent(EventAsyncTask.AsyncTaskResultEvent event) {
                // Same scope check as for dialog events, so results of tasks started by other
                // fragments are ignored here.
                if (!new EventScopeFilter().accepts(master, "onAsyncTaskResultEvent", event)) return;
                master.onAsyncTaskResultEvent(event);
            }
        }, 0));

        Class<VoiceControlService.VoiceCommandEvent> cls$VoiceCommandEvent = VoiceControlService.VoiceCommandEvent.class;
        // Priority 30, unlike the 0 of the two subscriptions above; onVoiceCommandEvent itself
        // checks isHandled to cooperate with other voice subscribers.
        handler.add(cls$VoiceCommandEvent, bus.register(cls$VoiceCommandEvent, new EventObserver<VoiceControlService.VoiceCommandEvent>() {
            @Override
            public void onEvent(VoiceControlService.VoiceCommandEvent event) {
                master.onVoiceCommandEvent(event);
            }
        }, 30));

        return handler;
    }

    @Override
    public void applySaveRetains(EmergencyButtonFragment master, Bundle out) {
        // The key is prefixed with the class name so it cannot clash with other fragments' entries
        // in the same Bundle.
        out.putInt("EmergencyButtonFragment_EVENT_SCOPE", master.EVENT_SCOPE);
    }

    @Override
    public void applyRestoreRetains(EmergencyButtonFragment master, Bundle in) {
        // If the key is absent, Bundle.getInt yields 0, so the scope becomes 0 instead of the
        // random value from initRetains.
        master.EVENT_SCOPE = in.getInt("EmergencyButtonFragment_EVENT_SCOPE");
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final EmergencyButtonFragment master) {
        // The two scope checks are independent: a scope assignable to both fills all three fields,
        // and one matching neither leaves them untouched.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) metaScope;
            master.actionExecutor = scope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            master.uiUtils = scope.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
        }

        if (metaScope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl scope = (DriverAppScope_Metacode.MetaScopeImpl) metaScope;
            master.availability = scope.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }

}
