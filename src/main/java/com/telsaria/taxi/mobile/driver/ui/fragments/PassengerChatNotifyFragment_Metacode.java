/*
 * Wires PassengerChatNotifyFragment into the logger, event bus, retain and injection interfaces it
 * implements. applySubscribers registers two observers and collects their registrations in one
 * SubscriptionHandler. Dialog events reach onNewChatMsgDialogEvent only when they pass the
 * single-message tag filter, while new-message events go straight to onNewChatMessagesEvent. The
 * retain methods store and read retainContext under one Bundle key. inject fills the fragment's
 * fields from whichever app scopes the given scope is assignable to.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.services.PassengerChatService;

import org.brooth.androjeta.retain.RetainMetacode;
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

public class PassengerChatNotifyFragment_Metacode implements Metacode<PassengerChatNotifyFragment>,
        LogMetacode<PassengerChatNotifyFragment>,
        SubscriberMetacode<PassengerChatNotifyFragment>,
        RetainMetacode<PassengerChatNotifyFragment>,
        InjectMetacode<PassengerChatNotifyFragment> {

    @Override
    public Class<PassengerChatNotifyFragment> getMasterClass() {
        return PassengerChatNotifyFragment.class;
    }

    @Override
    public void applyLogger(PassengerChatNotifyFragment master, NamedLoggerProvider<?> loggerProvider) {
        // The logger is looked up under the fragment's simple class name.
        master.logger = (Logger) loggerProvider.get("PassengerChatNotifyFragment");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus bus, final PassengerChatNotifyFragment master) {
        SubscriptionHandler handler = new SubscriptionHandler();
        Class eventClass = BaseDialogFragment.DialogEvent.class;
        handler.add(eventClass, bus.register(eventClass, new EventObserver<BaseDialogFragment.DialogEvent>() {
            @Override
            public void onEvent(BaseDialogFragment.DialogEvent event) {
                // Events not matching NEW_PASSENGER_CHAT_MESSAGE are dropped, so the summary
                // dialog posted under the plural tag never reaches the handler that reads ITEM.
                TopicsFilter filter = new TopicsFilter("NEW_PASSENGER_CHAT_MESSAGE");
                if (!filter.accepts(null, null, event)) return;
                master.onNewChatMsgDialogEvent(event);
            }
        }, 0));
        eventClass = PassengerChatService.OnNewChatMessagesEvent.class;
        handler.add(eventClass, bus.register(eventClass, new EventObserver<PassengerChatService.OnNewChatMessagesEvent>() {
            @Override
            public void onEvent(PassengerChatService.OnNewChatMessagesEvent event) {
                master.onNewChatMessagesEvent(event);
            }
        }, 0));
        return handler;
    }

    @Override
    public void applySaveRetains(PassengerChatNotifyFragment master, Bundle bundle) {
        // Save and restore use the same key; restoring from a Bundle without that key sets
        // retainContext to null.
        bundle.putSerializable("PassengerChatNotifyFragment_retainContext", master.retainContext);
    }

    @Override
    public void applyRestoreRetains(PassengerChatNotifyFragment master, Bundle bundle) {
        master.retainContext = (PassengerChatNotifyFragment.RetainContext) bundle.getSerializable("PassengerChatNotifyFragment_retainContext");
    }

    @Override
    public void inject(final MetaScope<?> scope, final PassengerChatNotifyFragment master) {
        // The two checks are independent: a scope assignable to both fills all three fields, and
        // one assignable to neither leaves them unset.
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl scopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.actionExecutor = scopeImpl.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            master.bus = scopeImpl.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl scopeImpl = (DriverAppScope_Metacode.MetaScopeImpl) scope;
            master.alertManager = scopeImpl.com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_DriverAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Nothing to fill, since this fragment builds itself with new in newInstance and declares no
     * static provider.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

}
