/*
 * Connects a MainActivity instance to the Jeta framework's runtime hooks. It gives the activity
 * its two named loggers and finds its views by resource id. It registers the activity's handler
 * methods on an EventBus and saves or restores its retained context through a Bundle. It also
 * injects services, presenters and activity classes from whichever scopes the given MetaScope can
 * be assigned to. Every method writes straight into the activity's fields or calls its handler
 * methods, so those members must stay visible from this package. The nested producer lets
 * DriverAppScope supply MainActivity instances and the MainActivity class.
 */
package com.telsaria.taxi.mobile.driver.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.os.EventAsyncTask;
import com.telsaria.china.services.VoiceControlService;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.MenuDialogFragment;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.login.LoginAction;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode;
import com.telsaria.taxi.mobile.driver.services.ChatService;
import com.telsaria.taxi.mobile.driver.services.NotificationService;
import com.telsaria.taxi.mobile.driver.services.RemoteControlService;
import com.telsaria.taxi.mobile.driver.services.UpdatesService;
import com.telsaria.taxi.mobile.driver.ui.activities.job.DoingJobDetailsActivity;
import com.telsaria.taxi.mobile.driver.ui.dialogs.JobSwitcherDialogFragment;
import com.telsaria.taxi.mobile.driver.ui.dialogs.LineJobServiceListDialogFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.AlertViewFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.MapFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.NotificationFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobDetailsFragment;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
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

/**
 * Implements six Jeta hook interfaces for one master type, MainActivity. Each hook is a separate
 * entry point, so the framework can call them independently and in whatever order its lifecycle
 * needs, e.g. views after the layout is set, retains around a Bundle.
 */
public class MainActivity_Metacode implements Metacode<MainActivity>,
        LogMetacode<MainActivity>,
        SubscriberMetacode<MainActivity>,
        RetainMetacode<MainActivity>,
        InjectMetacode<MainActivity>,
        FindViewMetacode<MainActivity> {

    /**
     * Ties every hook in this class to MainActivity. Callers can use it to match this hook class
     * with the activity it serves.
     */
    @Override
    public Class<MainActivity> getMasterClass() {
        return MainActivity.class;
    }

    @Override
    public void applyLogger(MainActivity m, NamedLoggerProvider<?> p) {
        // Both loggers come from the same provider under fixed names, so "DriverActivity" and
        // "MainActivity" select two separately named loggers. The casts assume the provider
        // returns Logger objects; any other type fails here with a ClassCastException.
        m.daLogger = (Logger) p.get("DriverActivity");
        m.logger = (Logger) p.get("MainActivity");
    }

    @Override
    public void applyFindViews(MainActivity m, Activity root) {
        // The decor view is the root of the whole window, so the View overload below can search
        // every view in the window, including the drawer. If the content layout has not been set
        // yet, the lookups find nothing and leave the fields null.
        applyFindViews(m, root.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(MainActivity m, View root) {
        // shieldView keeps the plain View type, so it needs no cast. Each other lookup is cast to
        // the widget type MainActivity declares. If an id is missing from the layout, the field
        // becomes null. If an id belongs to a different widget class, that line throws a
        // ClassCastException.
        m.shieldView = root.findViewById(R.id.mainActivity_shieldView);
        m.dockMenuListView = (ListView) root.findViewById(R.id.mainActivity_dockMenuListView);
        m.hotButton = (Button) root.findViewById(R.id.mainActivity_hotButton);
        m.driverBidsButton = (RelativeLayout) root.findViewById(R.id.mainActivity_driverBidsButton);
        m.drawerMenuListView = (ListView) root.findViewById(R.id.mainActivity_drawerMenuListView);
        m.jobDetailsButton = (ImageButton) root.findViewById(R.id.mainActivity_jobDetailsButton);
        m.jobSwitcherButton = (ImageButton) root.findViewById(R.id.mainActivity_jobSwitcherButton);
        m.heatMapButton = (ImageButton) root.findViewById(R.id.mainActivity_heatMapButton);
        // The DrawerLayout is looked up like the widgets it contains, with no ordering between
        // them. Any field can be found independently, since each lookup starts again from the same
        // root view.
        m.drawerLayout = (DrawerLayout) root.findViewById(R.id.mainActivity_drawerLayout);
        m.prebookZonesButton = (ImageButton) root.findViewById(R.id.mainActivity_prebookZonesButton);
        m.menuButton = (ImageButton) root.findViewById(R.id.mainActivity_menuButton);
        m.taximeterButton = (ImageButton) root.findViewById(R.id.mainActivity_taximeterButton);
        m.rankServiceQueuesButton = (ImageButton) root.findViewById(R.id.mainActivity_rankServiceQueuesButton);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SubscriptionHandler applySubscribers(EventBus eventBus, final MainActivity m) {
        // Collects every registration made below, keyed by its event class, so the caller gets all
        // of MainActivity's subscriptions back as one object.
        SubscriptionHandler sh = new SubscriptionHandler();
        // Each block follows the same pattern: register an EventObserver for one event class with
        // an int as the last argument, then store the value register returns in the handler under
        // that class. Nearly every block passes 0; the voice command and app update blocks are the
        // exceptions.
        sh.add(JobDetailsFragment.GotoStopEvent.class, eventBus.register(JobDetailsFragment.GotoStopEvent.class, new EventObserver<JobDetailsFragment.GotoStopEvent>() {
            @Override
            public void onEvent(JobDetailsFragment.GotoStopEvent event) {
                // The anonymous observer captures the final parameter m. The bus therefore keeps
                // the activity reachable for as long as it holds this observer, and the event is
                // forwarded unchanged to the activity's handler.
                m.onGotoStopEvent(event);
            }
        }, 0));
        sh.add(InstructionManager.UnhandledInstructionEvent.class, eventBus.register(InstructionManager.UnhandledInstructionEvent.class, new EventObserver<InstructionManager.UnhandledInstructionEvent>() {
            @Override
            public void onEvent(InstructionManager.UnhandledInstructionEvent event) {
                m.onUnhandledInstructionEvent(event);
            }
        }, 0));
        sh.add(LoginAction.SuccessLoginEvent.class, eventBus.register(LoginAction.SuccessLoginEvent.class, new EventObserver<LoginAction.SuccessLoginEvent>() {
            @Override
            public void onEvent(LoginAction.SuccessLoginEvent event) {
                m.onSuccessLoginEvent(event);
            }
        }, 0));
        sh.add(MapFragment.ChargerSelectionChangedEvent.class, eventBus.register(MapFragment.ChargerSelectionChangedEvent.class, new EventObserver<MapFragment.ChargerSelectionChangedEvent>() {
            @Override
            public void onEvent(MapFragment.ChargerSelectionChangedEvent event) {
                m.onChargerSelectionChangedEvent(event);
            }
        }, 0));
        sh.add(MapFragment.RouteUpdatedEvent.class, eventBus.register(MapFragment.RouteUpdatedEvent.class, new EventObserver<MapFragment.RouteUpdatedEvent>() {
            @Override
            public void onEvent(MapFragment.RouteUpdatedEvent event) {
                m.onRouteUpdatedEvent(event);
            }
        }, 0));
        sh.add(MenuDialogFragment.OnMenuItemClickEvent.class, eventBus.register(MenuDialogFragment.OnMenuItemClickEvent.class, new EventObserver<MenuDialogFragment.OnMenuItemClickEvent>() {
            @Override
            public void onEvent(MenuDialogFragment.OnMenuItemClickEvent event) {
                // A new filter is built on every delivery. It is asked with two nulls and the
                // event itself. Only menu clicks it accepts for the topics CALL_PASSENGERS or
                // MEETING_BOARD_PASSENGER_SELECT reach onOnMenuItemClickEvent; every other menu
                // click returns here silently.
                TopicsFilter f = new TopicsFilter("CALL_PASSENGERS", "MEETING_BOARD_PASSENGER_SELECT");
                if (!f.accepts(null, null, event)) return;

                m.onOnMenuItemClickEvent(event);
            }
        }, 0));
        // Unlike most registrations here, this one passes 10 as the last register argument instead
        // of 0, so voice commands are registered with a different value from most events in this
        // method.
        sh.add(VoiceControlService.VoiceCommandEvent.class, eventBus.register(VoiceControlService.VoiceCommandEvent.class, new EventObserver<VoiceControlService.VoiceCommandEvent>() {
            @Override
            public void onEvent(VoiceControlService.VoiceCommandEvent event) {
                m.onVoiceCommandEvent(event);
            }
        }, 10));
        sh.add(DoingJobDetailsActivity.OnOpenFinishJobActivityEvent.class, eventBus.register(DoingJobDetailsActivity.OnOpenFinishJobActivityEvent.class, new EventObserver<DoingJobDetailsActivity.OnOpenFinishJobActivityEvent>() {
            @Override
            public void onEvent(DoingJobDetailsActivity.OnOpenFinishJobActivityEvent event) {
                // The handler's name starts with a capital letter and matches the event name. It
                // is called exactly as MainActivity declares it, so renaming either side requires
                // the other to follow.
                m.OnOpenFinishJobActivityEvent(event);
            }
        }, 0));
        sh.add(RemoteControlService.RemoteControlDeviceCapturedEvent.class, eventBus.register(RemoteControlService.RemoteControlDeviceCapturedEvent.class, new EventObserver<RemoteControlService.RemoteControlDeviceCapturedEvent>() {
            @Override
            public void onEvent(RemoteControlService.RemoteControlDeviceCapturedEvent event) {
                m.onRemoteControlDeviceCapturedEvent(event);
            }
        }, 0));
        sh.add(InstructionManager.UnresolvedInstructionEvent.class, eventBus.register(InstructionManager.UnresolvedInstructionEvent.class, new EventObserver<InstructionManager.UnresolvedInstructionEvent>() {
            @Override
            public void onEvent(InstructionManager.UnresolvedInstructionEvent event) {
                m.onUnresolvedInstructionEvent(event);
            }
        }, 0));
        // App update events are registered with 100, the largest value passed in this method,
        // compared with 10 for voice commands and 0 for everything else.
        sh.add(UpdatesService.AppUpdateEvent.class, eventBus.register(UpdatesService.AppUpdateEvent.class, new EventObserver<UpdatesService.AppUpdateEvent>() {
            @Override
            public void onEvent(UpdatesService.AppUpdateEvent event) {
                m.onAppUpdateEvent(event);
            }
        }, 100));
        sh.add(ChatService.OnNewChatMessagesEvent.class, eventBus.register(ChatService.OnNewChatMessagesEvent.class, new EventObserver<ChatService.OnNewChatMessagesEvent>() {
            @Override
            public void onEvent(ChatService.OnNewChatMessagesEvent event) {
                m.onNewChatMessagesEvent(event);
            }
        }, 0));
        sh.add(BaseDialogFragment.DialogEvent.class, eventBus.register(BaseDialogFragment.DialogEvent.class, new EventObserver<BaseDialogFragment.DialogEvent>() {
            @Override
            public void onEvent(BaseDialogFragment.DialogEvent event) {
                // Dialog events pass only when the filter accepts them for one of these nine
                // topics. Dialog results with any other topic never reach onDialogEvent, so a new
                // dialog that MainActivity must react to needs its topic added to this list.
                TopicsFilter f = new TopicsFilter("SHOW_OVERLAY_WIDGET_SETTING", "REQUEST_LINE_JOB_CONFIRM", "EXIT_CONFIRM", "LOGOUT_CONFIRM", "RESTART_APP_APPLY_AUTH_SETTINGS", "DEVICE_REASSIGNED", "JOINED_RANK", "MAIN_SETTINGS_PASSWORD", "SQUAREUP_APPLICATION_NOT_INSTALLED");
                if (!f.accepts(null, null, event)) return;

                m.onDialogEvent(event);
            }
        }, 0));
        sh.add(NotificationFragment.NotificationAlertEvent.class, eventBus.register(NotificationFragment.NotificationAlertEvent.class, new EventObserver<NotificationFragment.NotificationAlertEvent>() {
            @Override
            public void onEvent(NotificationFragment.NotificationAlertEvent event) {
                m.onNotificationAlertEvent(event);
            }
        }, 0));
        sh.add(C.events.JobChangedEvent.class, eventBus.register(C.events.JobChangedEvent.class, new EventObserver<C.events.JobChangedEvent>() {
            @Override
            public void onEvent(C.events.JobChangedEvent event) {
                // Job changes are forwarded only when the filter accepts them for the JOB_EDITOR
                // topic. Job change events under any other topic are dropped before reaching the
                // activity.
                TopicsFilter f = new TopicsFilter("JOB_EDITOR");
                if (!f.accepts(null, null, event)) return;

                m.onJobChangedEvent(event);
            }
        }, 0));
        sh.add(LineJobServiceListDialogFragment.OnLineJobServiceItemClickEvent.class, eventBus.register(LineJobServiceListDialogFragment.OnLineJobServiceItemClickEvent.class, new EventObserver<LineJobServiceListDialogFragment.OnLineJobServiceItemClickEvent>() {
            @Override
            public void onEvent(LineJobServiceListDialogFragment.OnLineJobServiceItemClickEvent event) {
                // Like the finish-job handler, this method name starts with a capital letter and
                // mirrors the event class name.
                m.OnLineJobServiceItemClickEvent(event);
            }
        }, 0));
        sh.add(InstructionManager.HandledInstructionEvent.class, eventBus.register(InstructionManager.HandledInstructionEvent.class, new EventObserver<InstructionManager.HandledInstructionEvent>() {
            @Override
            public void onEvent(InstructionManager.HandledInstructionEvent event) {
                m.onHandledInstructionEvent(event);
            }
        }, 0));
        sh.add(NotificationService.NotificationEvent.class, eventBus.register(NotificationService.NotificationEvent.class, new EventObserver<NotificationService.NotificationEvent>() {
            @Override
            public void onEvent(NotificationService.NotificationEvent event) {
                // Every NotificationEvent is forwarded, with no filter, to the handler named
                // onCallPassengerAvailableEvent; the event type and the handler name differ.
                m.onCallPassengerAvailableEvent(event);
            }
        }, 0));
        sh.add(JobSwitcherDialogFragment.JobSwitchedEvent.class, eventBus.register(JobSwitcherDialogFragment.JobSwitchedEvent.class, new EventObserver<JobSwitcherDialogFragment.JobSwitchedEvent>() {
            @Override
            public void onEvent(JobSwitcherDialogFragment.JobSwitchedEvent event) {
                m.onJobSwitchedEvent(event);
            }
        }, 0));
        sh.add(MainActivity.NeedLogoutEvent.class, eventBus.register(MainActivity.NeedLogoutEvent.class, new EventObserver<MainActivity.NeedLogoutEvent>() {
            @Override
            public void onEvent(MainActivity.NeedLogoutEvent event) {
                // MainActivity subscribes to an event class nested in itself. Any code that posts
                // a NeedLogoutEvent on this bus reaches onNeedLogoutEvent while the registration
                // is held.
                m.onNeedLogoutEvent(event);
            }
        }, 0));
        sh.add(PreferenceActivity.SwitchToNightModeAutomaticallyEvent.class, eventBus.register(PreferenceActivity.SwitchToNightModeAutomaticallyEvent.class, new EventObserver<PreferenceActivity.SwitchToNightModeAutomaticallyEvent>() {
            @Override
            public void onEvent(PreferenceActivity.SwitchToNightModeAutomaticallyEvent event) {
                m.onSwitchToNightModeAutomaticallyEvent(event);
            }
        }, 0));
        sh.add(EventAsyncTask.AsyncTaskResultEvent.class, eventBus.register(EventAsyncTask.AsyncTaskResultEvent.class, new EventObserver<EventAsyncTask.AsyncTaskResultEvent>() {
            @Override
            public void onEvent(EventAsyncTask.AsyncTaskResultEvent event) {
                // Async task results are shared by many tasks, so only results the filter accepts
                // for these four ids are passed on. Results from tasks with any other id return
                // here without calling the activity.
                IdsFilter f = new IdsFilter(130, 131, 101, 102);
                if (!f.accepts(null, null, event)) return;

                m.onAsyncTaskResultEvent(event);
            }
        }, 0));
        // Holds one entry for each of the twenty event classes registered above, in registration
        // order.
        return sh;
    }

    @Override
    public void applySaveRetains(MainActivity m, Bundle b) {
        // Stores the whole retain context under one fixed key. putSerializable accepts null, so an
        // activity without a context saves a null entry rather than failing.
        b.putSerializable("MainActivity_retainContext", m.retainContext);
    }

    @Override
    public void applyRestoreRetains(MainActivity m, Bundle b) {
        // Reads back the same key used when saving. If the Bundle has no such entry,
        // getSerializable yields null, the cast passes, and retainContext becomes null, so
        // MainActivity must handle a missing context.
        m.retainContext = (MainActivity.RetainContext) b.getSerializable("MainActivity_retainContext");
    }

    @Override
    public void inject(MetaScope<?> scope, MainActivity m) {
        // The four checks are separate ifs, not else-if. A scope assignable to several of these
        // types fills each matching group of fields, and a scope matching none leaves every field
        // unchanged. Each cast assumes that a scope assignable to a type is that type's
        // MetaScopeImpl; otherwise the cast throws.
        if (scope.isAssignable(ActivityScope.class)) {
            ActivityScope_Metacode.MetaScopeImpl metaScopeImpl = (ActivityScope_Metacode.MetaScopeImpl) scope;
            // Only the dialog manager comes from the activity-level scope, so it is tied to that
            // scope rather than to the app or session scopes below.
            m.dialogManager = metaScopeImpl.com_telsaria_china_ui_dialogs_DialogManager_ActivityScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl metaScopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            // App-wide services from ChinaAppScope: the action executor, shared preferences, UI
            // helpers, the REST manager and the time provider, each taken from its producer's
            // getInstance.
            m.actionExecutor = metaScopeImpl.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            m.prefs = metaScopeImpl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            m.uiUtils = metaScopeImpl.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
            m.rest = metaScopeImpl.com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer().getInstance();
            m.timeProvider = metaScopeImpl.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(SessionScope.class)) {
            SessionScope_Metacode.MetaScopeImpl metaScopeImpl = (SessionScope_Metacode.MetaScopeImpl) scope;
            // The five presenters are taken from SessionScope, so they are injected only when the
            // given scope is assignable to SessionScope.
            m.bidsStatusPresenter = metaScopeImpl.com_telsaria_taxi_mobile_driver_ui_presenters_bids_DriverBidsStatusPresenter_SessionScope_MetaProducer().getInstance();
            m.performInstructionPresenter = metaScopeImpl.com_telsaria_taxi_mobile_driver_ui_presenters_fsm_PerformInstructionPresenter_SessionScope_MetaProducer().getInstance();
            m.acceptJobsPresenter = metaScopeImpl.com_telsaria_taxi_mobile_driver_ui_presenters_job_AcceptJobsPresenter_SessionScope_MetaProducer().getInstance();
            m.driverStatePresenter = metaScopeImpl.com_telsaria_taxi_mobile_driver_ui_presenters_DriverStatePresenter_SessionScope_MetaProducer().getInstance();
            m.instructionNotifyPresenter = metaScopeImpl.com_telsaria_taxi_mobile_driver_ui_presenters_InstructionNotifyPresenter_SessionScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl metaScopeImpl = (DriverAppScope_Metacode.MetaScopeImpl) scope;
            // Fields named with a Class suffix, and newJobNotificationActivity, receive Class
            // objects from getEntityClass. The other fields receive objects from getInstance, so
            // these two kinds of field must not be swapped.
            m.paymentUtils = metaScopeImpl.com_telsaria_taxi_mobile_driver_utils_PaymentUtils_DriverAppScope_MetaProducer().getInstance();
            m.generalScreenPresenter = metaScopeImpl.com_telsaria_taxi_mobile_driver_ui_presenters_GeneralScreenPresenter_DriverAppScope_MetaProducer().getInstance();
            // Instead of a fixed fragment, the activity receives a Provider whose get asks the
            // scope's producer again on every call. The lookup is deferred until the fragment is
            // needed. The anonymous class captures metaScopeImpl, which is never reassigned after
            // its cast above.
            m.alertViewFragmentProvider = new Provider<AlertViewFragment>() { public AlertViewFragment get() { return metaScopeImpl.com_telsaria_taxi_mobile_driver_ui_fragments_AlertViewFragment_DriverAppScope_MetaProducer().getInstance(); }};
            m.drivers = metaScopeImpl.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
            m.acceptJobActivityClass = metaScopeImpl.com_telsaria_taxi_mobile_driver_ui_activities_job_AcceptJobActivity_DriverAppScope_MetaProducer().getEntityClass();
            m.jobHistoryListActivityClass = metaScopeImpl.com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryListActivity_DriverAppScope_MetaProducer().getEntityClass();
            m.sessionManager = metaScopeImpl.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
            m.taximeterActivityClass = metaScopeImpl.com_telsaria_taxi_mobile_driver_ui_activities_job_TaximeterActivity_DriverAppScope_MetaProducer().getEntityClass();
            m.rankNotifyPresenter = metaScopeImpl.com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankNotifyPresenter_DriverAppScope_MetaProducer().getInstance();
            m.availability = metaScopeImpl.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
            m.jobs = metaScopeImpl.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
            m.preferenceActivityClass = metaScopeImpl.com_telsaria_taxi_mobile_driver_ui_activities_PreferenceActivity_DriverAppScope_MetaProducer().getEntityClass();
            m.telephonyManager = metaScopeImpl.com_telsaria_taxi_mobile_driver_ui_presenters_base_DriverTelephonyManager_DriverAppScope_MetaProducer().getInstance();
            m.finishJobActivityClass = metaScopeImpl.com_telsaria_taxi_mobile_driver_ui_activities_job_FinishJobActivity_DriverAppScope_MetaProducer().getEntityClass();
            m.rankServiceQueuesActivityClass = metaScopeImpl.com_telsaria_taxi_mobile_driver_ui_activities_zones_RankServiceQueuesActivity_DriverAppScope_MetaProducer().getEntityClass();
            m.statementActivityClass = metaScopeImpl.com_telsaria_taxi_mobile_driver_ui_activities_statement_StatementActivity_DriverAppScope_MetaProducer().getEntityClass();
            m.doingJobDetailsActivityClass = metaScopeImpl.com_telsaria_taxi_mobile_driver_ui_activities_job_DoingJobDetailsActivity_DriverAppScope_MetaProducer().getEntityClass();
            m.taximeterPresenter = metaScopeImpl.com_telsaria_taxi_mobile_driver_ui_presenters_TaximeterPresenter_DriverAppScope_MetaProducer().getInstance();
            m.newJobNotificationActivity = metaScopeImpl.com_telsaria_taxi_mobile_driver_ui_activities_job_NewJobNotificationActivity_DriverAppScope_MetaProducer().getEntityClass();
            m.alertManager = metaScopeImpl.com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_DriverAppScope_MetaProducer().getInstance();
            m.confirmJobActivityClass = metaScopeImpl.com_telsaria_taxi_mobile_driver_ui_activities_job_ConfirmJobActivity_DriverAppScope_MetaProducer().getEntityClass();
            m.driverPaymentActivityClass = metaScopeImpl.com_telsaria_taxi_mobile_driver_ui_activities_driver_payment_DriverPaymentActivity_DriverAppScope_MetaProducer().getEntityClass();
        }
    }

    /**
     * For any scope, this leaves every static field untouched; only the instance fields set in
     * inject are filled for MainActivity.
     */
    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }

    /**
     * Lets DriverAppScope produce MainActivity objects and report their class. The scope passed to
     * the constructor is stored on the producer, and getInstance itself does not read it.
     */
    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_activities_MainActivity_MetaProducer {
        /**
         * Public and set only by the constructor. It holds the DriverAppScope this producer was
         * created for.
         */
        public DriverAppScope __scope__;

        @Override
        public MainActivity getInstance() {
            // Each call builds a fresh MainActivity with its no-argument constructor. Nothing is
            // injected at this point, so the fields set by inject stay unset until inject runs on
            // the new object.
            return new MainActivity();
        }

        @Override
        public boolean isImplemented() {
            // Always reports true, telling the scope this producer can supply MainActivity.
            return true;
        }

        @Override
        public Class<? extends MainActivity> getEntityClass() {
            // Returns MainActivity.class itself, the same class getMasterClass returns above, so
            // both report one type.
            return MainActivity.class;
        }

        /**
         * The scope is kept as given. Nothing in this producer reads it when creating instances or
         * reporting the class.
         */
        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }
    }

}
