/*
 * Connects a DriverRefreshBidsPresenter to the Jeta framework. It gives the presenter a named
 * logger and registers six event-bus observers that forward matching events to the presenter's
 * handler methods. It fills four app-scoped fields when the scope allows it. MetaProducerImpl
 * hands out a single presenter per producer, created on the first request and bound to the session
 * scope the producer was built with.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.bids;

import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode;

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

public class DriverRefreshBidsPresenter_Metacode
    implements   Metacode<DriverRefreshBidsPresenter>,
                 LogMetacode<DriverRefreshBidsPresenter>,
                 SubscriberMetacode<DriverRefreshBidsPresenter>,
                 InjectMetacode<DriverRefreshBidsPresenter>
{
    @Override
    public Class<DriverRefreshBidsPresenter> getMasterClass() {
        return DriverRefreshBidsPresenter.class;
    }

    @Override
    public void applyLogger(DriverRefreshBidsPresenter master, NamedLoggerProvider<?> provider) {
        // The logger name is a fixed string, so renaming the class does not change it. The cast
        // assumes the provider yields this app's Logger type.
        master.logger = (Logger) provider.get("DriverRefreshBidsPresenter");
    }

    @SuppressWarnings("unchecked")
    @Override
    public SubscriptionHandler applySubscribers(EventBus bus, final DriverRefreshBidsPresenter master) {
        // Every registration is added to this handler under its event class, and the handler is
        // returned so the caller keeps hold of all six subscriptions together.
        SubscriptionHandler h = new SubscriptionHandler();
        // Three observers register for GcmMessageReceivedEvent. Each one receives every such event
        // and passes it on only if its own topic filter accepts it, so the topic decides which
        // presenter method runs.
        h.add(FcmMessageService.GcmMessageReceivedEvent.class, bus.register(FcmMessageService.GcmMessageReceivedEvent.class, new EventObserver<FcmMessageService.GcmMessageReceivedEvent>() {
            @Override
            public void onEvent(FcmMessageService.GcmMessageReceivedEvent event) {
                // A new filter is built for each event. accepts is given null for its first two
                // arguments and only the event itself.
                if (new TopicsFilter("40").accepts(null, null, event))
            { master.onBidsUpdatedGcmMessageEvent(event); }
            }
        }, 0));
        h.add(FcmMessageService.GcmMessageReceivedEvent.class, bus.register(FcmMessageService.GcmMessageReceivedEvent.class, new EventObserver<FcmMessageService.GcmMessageReceivedEvent>() {
            @Override
            public void onEvent(FcmMessageService.GcmMessageReceivedEvent event) {
                // Same event class as above, but only topic "51" reaches
                // onBidTakenExGcmMessageEvent.
                if (new TopicsFilter("51").accepts(null, null, event))
            { master.onBidTakenExGcmMessageEvent(event); }
            }
        }, 0));
        h.add(PerformInstructionAction.SuccessfullyPerformedInstructionEvent.class, bus.register(PerformInstructionAction.SuccessfullyPerformedInstructionEvent.class, new EventObserver<PerformInstructionAction.SuccessfullyPerformedInstructionEvent>() {
            @Override
            public void onEvent(PerformInstructionAction.SuccessfullyPerformedInstructionEvent event) {
                // IdsFilter is built with three ids here. An instruction event is forwarded when
                // the filter accepts it for any of 10, 15 or 20.
                if (new IdsFilter(10, 15, 20).accepts(null, null, event))
            { master.onSuccessfullyPerformedInstructionEvent(event); }
            }
        }, 0));
        h.add(InstructionManager.HandledInstructionEvent.class, bus.register(InstructionManager.HandledInstructionEvent.class, new EventObserver<InstructionManager.HandledInstructionEvent>() {
            @Override
            public void onEvent(InstructionManager.HandledInstructionEvent event) {
                // Only handled instructions that pass the filter for id 90 reach
                // onBidRejectedHandledInstructionEvent.
                if (new IdsFilter(90).accepts(null, null, event))
            { master.onBidRejectedHandledInstructionEvent(event); }
            }
        }, 0));
        h.add(BaseDialogFragment.DialogEvent.class, bus.register(BaseDialogFragment.DialogEvent.class, new EventObserver<BaseDialogFragment.DialogEvent>() {
            @Override
            public void onEvent(BaseDialogFragment.DialogEvent event) {
                // Dialog events from any dialog arrive here, and only those passing the filter for
                // id 1024 are forwarded.
                if (new IdsFilter(1024).accepts(null, null, event))
            { master.onRejectedDialogEvent(event); }
            }
        }, 0));
        h.add(FcmMessageService.GcmMessageReceivedEvent.class, bus.register(FcmMessageService.GcmMessageReceivedEvent.class, new EventObserver<FcmMessageService.GcmMessageReceivedEvent>() {
            @Override
            public void onEvent(FcmMessageService.GcmMessageReceivedEvent event) {
                // The third GCM observer, registered last, forwards topic "50" to
                // onBidTakenGcmMessageEvent.
                if (new TopicsFilter("50").accepts(null, null, event))
            { master.onBidTakenGcmMessageEvent(event); }
            }
        }, 0));
        return h;
    }

    @Override
    public void inject(final MetaScope<?> scope,final DriverRefreshBidsPresenter master) {
        // Injection happens only for a scope assignable to ChinaAppScope. For any other scope, the
        // four fields are left as they were.
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The cast assumes that an assignable scope object is
            // ChinaAppScope_Metacode.MetaScopeImpl. A different implementation would throw
            // ClassCastException.
            ChinaAppScope_Metacode.MetaScopeImpl<?> chinaAppScopeScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            // Each field comes from its own producer's getInstance on the same scope object, in
            // the order written.
            master.uiUtils = (com.telsaria.china.utils.UiUtils) chinaAppScopeScope.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
            master.actionExecutor = (com.telsaria.china.actions.ActionExecutor) chinaAppScopeScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = (android.content.SharedPreferences) chinaAppScopeScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.app = (android.app.Application) chinaAppScopeScope.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The presenter has no static fields to inject, so this does nothing.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {

    }

    public static class MetaProducerImpl implements SessionScope_Metacode.com_telsaria_taxi_mobile_driver_ui_presenters_bids_DriverRefreshBidsPresenter_MetaProducer {

        /**
         * The field is volatile so that a thread taking the unlocked fast path in getInstance sees
         * a fully constructed presenter.
         */
        private volatile DriverRefreshBidsPresenter instance;

        public SessionScope __scope__;

        /**
         * This session scope is kept and passed to the presenter constructor on the first
         * getInstance call.
         */
        public MetaProducerImpl(SessionScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends DriverRefreshBidsPresenter> getEntityClass() {
            return DriverRefreshBidsPresenter.class;
        }

        /**
         * Lazy loading and double-checked instance locking
         */
        @Override
        public DriverRefreshBidsPresenter getInstance() {
            // The outer check avoids taking the lock once the presenter exists. The inner check,
            // under the lock, stops two threads that both saw null from each constructing a
            // presenter.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new DriverRefreshBidsPresenter(__scope__);
                    }
                }
            }
            return instance;
        }

        @Override
        public boolean isImplemented() {
            // Returning true tells the framework this producer can supply instances.
            return true;
        }
    }
}
