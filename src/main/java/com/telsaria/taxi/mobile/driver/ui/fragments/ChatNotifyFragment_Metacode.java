/*
 * Connects ChatNotifyFragment to logging, the event bus, saved state and dependency injection by
 * writing directly into its fields. applySubscribers routes dialog events for the two chat topics
 * and all new-message events to the fragment's handlers. The retain methods save and restore
 * RetainContext under one Bundle key, inject fills the fragment's services from the app scopes,
 * and injectStatic installs the provider behind newInstance. Topic strings, the key and field
 * names here must match the fragment's.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.services.ChatService;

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

public class ChatNotifyFragment_Metacode implements Metacode<ChatNotifyFragment>
        , LogMetacode<ChatNotifyFragment>, SubscriberMetacode<ChatNotifyFragment>,
        RetainMetacode<ChatNotifyFragment>, InjectMetacode<ChatNotifyFragment> {

    @Override
    public Class<ChatNotifyFragment> getMasterClass() {
        return ChatNotifyFragment.class;
    }

    @Override
    public void applyLogger(ChatNotifyFragment master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("ChatNotifyFragment");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus bus, final ChatNotifyFragment master) {
        SubscriptionHandler handler = new SubscriptionHandler();
        handler.add(BaseDialogFragment.DialogEvent.class, bus.register(BaseDialogFragment.DialogEvent.class,
                new EventObserver<BaseDialogFragment.DialogEvent>() {
            // These topics must match the ones used in updateViews and dismissOldDialogs. A dialog
            // under any other topic never reaches the fragment.
            private TopicsFilter topicsFilter = new TopicsFilter("NEW_CHAT_MESSAGE", "NEW_CHAT_MESSAGES");

            @Override
            public void onEvent(BaseDialogFragment.DialogEvent event) {
                if (!topicsFilter.accepts(null, null, event))
                    return;
                master.onNewChatMsgDialogEvent(event);
            }
        }, 0));
        handler.add(ChatService.OnNewChatMessagesEvent.class, bus.register(ChatService.OnNewChatMessagesEvent.class,
                new EventObserver<ChatService.OnNewChatMessagesEvent>() {
            @Override
            public void onEvent(ChatService.OnNewChatMessagesEvent event) {
                // New-message events pass through unfiltered; the fragment checks emptiness and
                // the handled flag itself.
                master.onNewChatMessagesEvent(event);
            }
        }, 0));
        return handler;
    }

    @Override
    public void applySaveRetains(ChatNotifyFragment master, Bundle data) {
        // Uses the same key as the restore below; if the two differ, restore yields null.
        data.putSerializable("ChatNotifyFragment_retainContext", master.retainContext);
    }

    @Override
    public void applyRestoreRetains(ChatNotifyFragment master, Bundle data) {
        // Replaces the context created in initRetains. A Bundle without this key gives null here.
        master.retainContext = (ChatNotifyFragment.RetainContext) data.getSerializable("ChatNotifyFragment_retainContext");
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final ChatNotifyFragment master) {
        // The two scope checks are independent. A scope assignable to both types fills all six
        // services, while one assignable to only one type leaves the other three null.
        if(metaScope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl scope = ChinaAppScope_Metacode.MetaScopeImpl.class.cast(metaScope);
            master.actionExecutor =
                    scope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer()
                            .getInstance();
            master.prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.bus = scope.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer()
                    .getInstance();
        }
        if(metaScope.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl scope = DriverAppScope_Metacode.MetaScopeImpl.class.cast(metaScope);
            master.sessionManager = scope.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
            master.alertManager =
                    scope.com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_DriverAppScope_MetaProducer()
                            .getInstance();
            master.availability =
                    scope.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer()
                            .getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
        if(metaScope.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl scope = DriverAppScope_Metacode.MetaScopeImpl.class.cast(metaScope);
            // The provider asks the scope's producer on every get(), so each newInstance call goes
            // through the driver scope.
            ChatNotifyFragment.provider =
                    new Provider<ChatNotifyFragment>() {
                        @Override
                        public ChatNotifyFragment get() {
                            return
                                    scope.com_telsaria_taxi_mobile_driver_ui_fragments_ChatNotifyFragment_DriverAppScope_MetaProducer()
                                            .getInstance();
                        }
                    };
        }
    }

    /**
     * Producer type for the driver scope. It keeps the scope but does not use it, returning a new
     * fragment with unset fields on each call.
     */
    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_ChatNotifyFragment_MetaProducer
    {
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends ChatNotifyFragment> getEntityClass() {
            return ChatNotifyFragment.class;
        }

        @Override
        public ChatNotifyFragment getInstance() {
            {
                return new ChatNotifyFragment();
            }
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
