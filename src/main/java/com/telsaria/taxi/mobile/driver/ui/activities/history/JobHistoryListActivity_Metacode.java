/*
 * Wires JobHistoryListActivity into the annotation-driven framework. It assigns the two named
 * loggers, registers the activity's four event handlers on an event bus and returns a handler
 * holding those subscriptions, and injects dependencies from whichever scope types the given scope
 * is assignable to. A nested producer lets the driver app scope hand out the activity class or a
 * new instance.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.history;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.os.EventAsyncTask;
import com.telsaria.china.services.VoiceControlService;
import com.telsaria.china.ui.fragments.list.CollectionFragment;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobDetailsFragment;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

@SuppressWarnings("unchecked")
public class JobHistoryListActivity_Metacode implements Metacode<JobHistoryListActivity>,
        LogMetacode<JobHistoryListActivity>, SubscriberMetacode<JobHistoryListActivity>,
        InjectMetacode<JobHistoryListActivity> {

    @Override
    public Class<JobHistoryListActivity> getMasterClass() {
        return JobHistoryListActivity.class;
    }

    @Override
    public void applyLogger(JobHistoryListActivity master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("JobHistoryListActivity");
        // The second logger is looked up under DriverActivity rather than the class name; the
        // activity uses it for its item-click and back-press messages.
        master.daLogger = (Logger) provider.get("DriverActivity");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus eventBus, final JobHistoryListActivity master) {
        // Each registration result is added to this handler under its event type, and the caller
        // keeps the returned handler to manage these subscriptions.
        SubscriptionHandler handler = new SubscriptionHandler();

        handler.add(CollectionFragment.OnCollectionItemClickEvent.class,
                eventBus.register(CollectionFragment.OnCollectionItemClickEvent.class,
                        new EventObserver<CollectionFragment.OnCollectionItemClickEvent>() {
                            @Override
                            public void onEvent(CollectionFragment.OnCollectionItemClickEvent event) {
                                master.onCollectionItemClickEvent(event);
                            }
                        }, 0));

        // Unlike the other three registrations, this one passes 20 rather than 0 as the last
        // argument to register.
        handler.add(VoiceControlService.VoiceCommandEvent.class,
                eventBus.register(VoiceControlService.VoiceCommandEvent.class,
                        new EventObserver<VoiceControlService.VoiceCommandEvent>() {
                            @Override
                            public void onEvent(VoiceControlService.VoiceCommandEvent event) {
                                master.onVoiceCommandEvent(event);
                            }
                        }, 20));

        handler.add(EventAsyncTask.AsyncTaskResultEvent.class,
                eventBus.register(EventAsyncTask.AsyncTaskResultEvent.class,
                        new EventObserver<EventAsyncTask.AsyncTaskResultEvent>() {
                            @Override
                            public void onEvent(EventAsyncTask.AsyncTaskResultEvent event) {
                                master.onAsyncTaskResultEvent(event);
                            }
                        }, 0));

        handler.add(JobDetailsFragment.GotoStopEvent.class,
                eventBus.register(JobDetailsFragment.GotoStopEvent.class,
                        new EventObserver<JobDetailsFragment.GotoStopEvent>() {
                            @Override
                            public void onEvent(JobDetailsFragment.GotoStopEvent event) {
                                master.onGotoStopEvent(event);
                            }
                        }, 0));

        return handler;
    }

    @Override
    public void inject(final MetaScope<?> scope, final JobHistoryListActivity master) {
        // Each block runs only when the scope is assignable to that scope type, and casts it to
        // the matching MetaScopeImpl; a scope that matches none leaves these fields unset by this
        // method.
        if (scope.isAssignable(ActivityScope.class)) {
            master.dialogManager = ((ActivityScope_Metacode.MetaScopeImpl) scope)
                    .com_telsaria_china_ui_dialogs_DialogManager_ActivityScope_MetaProducer().getInstance();
        }

        if (scope.isAssignable(ChinaAppScope.class)) {
            master.executor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
                    .com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }

        // The driver scope supplies only the item screen's class, not an instance, because that
        // screen is started through an Intent; it also supplies the session manager.
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl<?> driverScope = (DriverAppScope_Metacode.MetaScopeImpl) scope;
            master.jobHistoryItemActivityClass = driverScope.com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryItemActivity_DriverAppScope_MetaProducer().getEntityClass();
            master.sessionManager = driverScope.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The activity has no static fields to inject, so the body is empty.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {

    }

    public static class MetaProducerImpl
            implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryListActivity_MetaProducer {

        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends JobHistoryListActivity> getEntityClass() {
            return JobHistoryListActivity.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public JobHistoryListActivity getInstance() {
            return new JobHistoryListActivity();
        }
    }
}
