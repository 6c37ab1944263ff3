/*
 * Connects BaseChatFragment to its supporting services. It fills two named loggers and four
 * input-bar views. It registers three event-bus observers that pass filtered events to the
 * fragment's package-private handlers. It saves and restores driverId through a Bundle, and it
 * injects services from the application scopes. Each piece writes straight into the fragment's
 * fields, so the fragment's methods depend on these being applied before they run.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.os.EventAsyncTask;
import com.telsaria.china.ui.dialogs.MenuDialogFragment;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.ui.DriverAlertManager;

import java.util.UUID;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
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

@SuppressWarnings({"unchecked"})
public class BaseChatFragment_Metacode
    implements Metacode<BaseChatFragment>, LogMetacode<BaseChatFragment>,
            FindViewMetacode<BaseChatFragment>, SubscriberMetacode<BaseChatFragment>,
            RetainMetacode<BaseChatFragment>, InjectMetacode<BaseChatFragment> {

    @Override
    public Class<BaseChatFragment> getMasterClass() {
        return BaseChatFragment.class;
    }

    @Override
    public void applyLogger(BaseChatFragment master, NamedLoggerProvider<?> namedLoggerProvider) {
        // Send-button clicks are logged through daLogger, so they appear under the
        // "DriverActivity" name and not under the fragment's name.
        master.logger = (Logger) namedLoggerProvider.get("BaseChatFragment");
        master.daLogger = (Logger) namedLoggerProvider.get("DriverActivity");
    }

    @Override
    public void applyFindViews(final BaseChatFragment master, Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(final BaseChatFragment master, View view) {
        // The ids are looked up under the given root. A missing id leaves the field null, and the
        // fragment then fails when it sets visibility or listeners.
        master.sendMessageLayout = (LinearLayout) (view.findViewById(R.id.baseChatFragment_sendMessageLayout));
        master.templatesButton = (ImageButton) (view.findViewById(R.id.baseChatFragment_templatesButton));
        master.messageEditText = (EditText) (view.findViewById(R.id.baseChatFragment_messageEditText));
        master.sendButton = (ImageButton) (view.findViewById(R.id.baseChatFragment_sendButton));
    }

    // Every registration is added to one SubscriptionHandler under its event class. Two observers
    // listen for the same AsyncTaskResultEvent class, so every task result reaches both of them.
    // Each one drops the result unless its id filter matches: 140 goes to the send handler and 141
    // to the template handler.
    @Override
    public SubscriptionHandler applySubscribers(final EventBus bus, final BaseChatFragment master) {
        SubscriptionHandler subscriptionHandler = new SubscriptionHandler();
        subscriptionHandler.add(EventAsyncTask.AsyncTaskResultEvent.class,
            bus.register(EventAsyncTask.AsyncTaskResultEvent.class, new EventObserver<EventAsyncTask.AsyncTaskResultEvent>() {
                @Override
                public void onEvent(EventAsyncTask.AsyncTaskResultEvent event) {
                    if (!new IdsFilter(140).accepts(null, null, event)) return;
                    master.onSendChatMsgAsyncTaskResultEvent(event);
                }
            }, 0));
        subscriptionHandler.add(MenuDialogFragment.OnMenuItemClickEvent.class,
            bus.register(MenuDialogFragment.OnMenuItemClickEvent.class, new EventObserver<MenuDialogFragment.OnMenuItemClickEvent>() {
                @Override
                public void onEvent(MenuDialogFragment.OnMenuItemClickEvent event) {
                    // The topic matches the tag used when BaseChatFragment shows the templates
                    // dialog. Menu clicks from other dialogs are ignored.
                    if (!new TopicsFilter("SHOW_CHAT_TEMPLATES").accepts(null, null, event)) return;
                    master.onChatTemplatesMenuItemClickEvent(event);
                }
            }, 0));
        subscriptionHandler.add(EventAsyncTask.AsyncTaskResultEvent.class,
            bus.register(EventAsyncTask.AsyncTaskResultEvent.class, new EventObserver<EventAsyncTask.AsyncTaskResultEvent>() {
                @Override
                public void onEvent(EventAsyncTask.AsyncTaskResultEvent event) {
                    if (!new IdsFilter(141).accepts(null, null, event)) return;
                    master.onLoadTemplateAsyncTaskResultEvent(event);
                }
            }, 0));
        return subscriptionHandler;
    }

    @Override
    public void applySaveRetains(BaseChatFragment master, Bundle outState) {
        // The save and restore methods must use the same key string. UUID is Serializable, so it
        // can be stored directly in the Bundle.
        outState.putSerializable("BaseChatFragment_driverId", master.driverId);
    }

    @Override
    public void applyRestoreRetains(BaseChatFragment master, Bundle outState) {
        master.driverId = (UUID) outState.getSerializable("BaseChatFragment_driverId");
    }

    @Override
    public void inject(final MetaScope<?> scope, final BaseChatFragment master) {
        // The scope is checked separately for each interface, so one scope can supply both groups
        // of fields. If neither check passes, the injected fields stay null.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.timeProvider = scopeImpl.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.actionExecutor = scopeImpl.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            master.bus = scopeImpl.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            // DriverAppScope supplies only the alert manager. The time provider, executor and bus
            // come from the ChinaAppScope branch.
            DriverAppScope_Metacode.MetaScopeImpl scopeImpl = (DriverAppScope_Metacode.MetaScopeImpl) scope;
            master.alertManager = (DriverAlertManager) scopeImpl.com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

}
