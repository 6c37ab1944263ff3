/*
 * Connects a JobDetailsFragment to the meta library. It names the fragment's loggers, looks up its
 * layout views, subscribes its handler methods to event classes, and saves and restores its job id
 * across state bundles. It also fills its dependency fields from whatever scopes it is given.
 * Every apply and inject method writes straight into the fragment's fields, so those fields must
 * stay reachable from this package. MetaProducerImpl implements the DriverAppScope producer
 * interface for the fragment, and injectStatic reads that kind of producer back from a scope to
 * build the fragment's static provider.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.services.NotificationService;
import com.telsaria.taxi.mobile.driver.services.PassengerChatService;
import com.telsaria.taxi.mobile.driver.services.TaximeterService;

import java.util.UUID;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

/**
 * Implements each capability interface for the same master type, so the library can treat this one
 * object as the logger, view, subscriber, retain and inject handler for JobDetailsFragment.
 */
public class JobDetailsFragment_Metacode
        implements
        Metacode<JobDetailsFragment>,
        LogMetacode<JobDetailsFragment>,
        FindViewMetacode<JobDetailsFragment>,
        SubscriberMetacode<JobDetailsFragment>,
        RetainMetacode<JobDetailsFragment>,
        InjectMetacode<JobDetailsFragment> {

    /**
     * Ties this metacode to its master type; the library uses the class returned here to pair
     * metacode with the fragment.
     */
    @Override
    public Class<JobDetailsFragment> getMasterClass() {
        return JobDetailsFragment.class;
    }

    /**
     * Gives the fragment two loggers from one provider: one under its own name and one under
     * "DriverActivity", so daLogger output is filed under the activity's name rather than the
     * fragment's.
     */
    @Override
    public void applyLogger(final JobDetailsFragment master, NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("JobDetailsFragment");
        master.daLogger = (Logger) loggerProvider.get("DriverActivity");
    }

    /**
     * Searches the activity's whole window through its decor view, not just the fragment's own
     * layout; both overloads share one set of lookups.
     */
    @Override
    public void applyFindViews(final JobDetailsFragment master, Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    /**
     * Each field gets the view with the matching jobDetailsFragment_ id from the given root. A
     * missing id leaves that field null, and a cast throws ClassCastException only when the view
     * exists but has a different widget class than the field expects. This must run after the
     * layout is inflated, or every field ends up null.
     */
    @Override
    public void applyFindViews(final JobDetailsFragment master, View fragmentView) {
        master.destinationUnknownView = (TextView) fragmentView.findViewById(R.id.jobDetailsFragment_destinationUnknownView);
        master.driverPriceLayout = (LinearLayout) fragmentView.findViewById(R.id.jobDetailsFragment_driverPriceLayout);
        master.statusBox = (LinearLayout) fragmentView.findViewById(R.id.jobDetailsFragment_statusBox);
        master.largeBagNumberView = (TextView) fragmentView.findViewById(R.id.jobDetailsFragment_largeBagNumberView);
        master.accountBox = (LinearLayout) fragmentView.findViewById(R.id.jobDetailsFragment_accountBox);
        master.lineJobView = (TextView) fragmentView.findViewById(R.id.jobDetailsFragment_lineJobView);
        master.driverPriceTextView = (TextView) fragmentView.findViewById(R.id.jobDetailsFragment_driverPriceTextView);
        master.specialInstructionsLayout = (LinearLayout) fragmentView.findViewById(R.id.jobDetailsFragment_specialInstructionsLayout);
        master.asDirectedView = (TextView) fragmentView.findViewById(R.id.jobDetailsFragment_asDirectedView);
        master.passengersBox = (LinearLayout) fragmentView.findViewById(R.id.jobDetailsFragment_passengersBox);
        master.vehicleBox = (LinearLayout) fragmentView.findViewById(R.id.jobDetailsFragment_vehicleBox);
        master.accountView = (TextView) fragmentView.findViewById(R.id.jobDetailsFragment_accountView);
        master.serviceView = (TextView) fragmentView.findViewById(R.id.jobDetailsFragment_serviceView);
        master.stateTextView = (TextView) fragmentView.findViewById(R.id.jobDetailsFragment_stateTextView);
        master.luggageLayout = (LinearLayout) fragmentView.findViewById(R.id.jobDetailsFragment_luggageLayout);
        master.clientPriceTextView = (TextView) fragmentView.findViewById(R.id.jobDetailsFragment_clientPriceTextView);
        master.stopsTable = (LinearLayout) fragmentView.findViewById(R.id.jobDetailsFragment_stopsTable);
        master.pickupTimeView = (TextView) fragmentView.findViewById(R.id.jobDetailsFragment_pickupTimeView);
        master.specialInstructionsBox = (LinearLayout) fragmentView.findViewById(R.id.jobDetailsFragment_specialInstructionsBox);
        master.passengersLayout = (LinearLayout) fragmentView.findViewById(R.id.jobDetailsFragment_passengersLayout);
        master.regularBagImageView = (ImageView) fragmentView.findViewById(R.id.jobDetailsFragment_regularBagImageView);
        master.paymentTypeView = (TextView) fragmentView.findViewById(R.id.jobDetailsFragment_paymentTypeView);
        // stopsBox and clientPriceLayout are RelativeLayouts while the other boxes are
        // LinearLayouts; changing a widget type in the layout means changing the cast here too.
        master.stopsBox = (RelativeLayout) fragmentView.findViewById(R.id.jobDetailsFragment_stopsBox);
        master.alertBox = (LinearLayout) fragmentView.findViewById(R.id.jobDetailsFragment_alertBox);
        master.largeBagImageView = (ImageView) fragmentView.findViewById(R.id.jobDetailsFragment_largeBagImageView);
        master.vehicleTextView = (TextView) fragmentView.findViewById(R.id.jobDetailsFragment_vehicleTextView);
        master.regularBagNumberView = (TextView) fragmentView.findViewById(R.id.jobDetailsFragment_regularBagNumberView);
        master.waitAndReturnView = (TextView) fragmentView.findViewById(R.id.jobDetailsFragment_waitAndReturnView);
        master.jobNumberTextView = (TextView) fragmentView.findViewById(R.id.jobDetailsFragment_jobNumberTextView);
        master.priceBox = (LinearLayout) fragmentView.findViewById(R.id.jobDetailsFragment_priceBox);
        master.priceExtrasText = (TextView) fragmentView.findViewById(R.id.jobDetailsFragment_priceExtrasText);
        master.clientPriceLayout = (RelativeLayout) fragmentView.findViewById(R.id.jobDetailsFragment_clientPriceLayout);
        master.baseLayout = (LinearLayout) fragmentView.findViewById(R.id.jobDetailsFragment_baseLayout);
        master.routeInstructionsBox = (LinearLayout) fragmentView.findViewById(R.id.jobDetailsFragment_routeInstructionsBox);
        master.extrasBox = (LinearLayout) fragmentView.findViewById(R.id.jobDetailsFragment_extrasBox);
        master.setFareTextView = (TextView) fragmentView.findViewById(R.id.jobDetailsFragment_setFareTextView);
        master.noteBox = (LinearLayout) fragmentView.findViewById(R.id.jobDetailsFragment_noteBox);
        master.noteView = (TextView) fragmentView.findViewById(R.id.jobDetailsFragment_noteView);
        master.passengerNumberView = (TextView) fragmentView.findViewById(R.id.jobDetailsFragment_passengerNumberView);
        master.serviceBox = (LinearLayout) fragmentView.findViewById(R.id.jobDetailsFragment_serviceBox);
    }

    /**
     * Registers one observer per handler method and collects every registration in a fresh
     * SubscriptionHandler keyed by event class. The caller must keep the returned handler, because
     * it is the only record of these registrations.
     */
    @Override
    public SubscriptionHandler applySubscribers(EventBus eventBus, final JobDetailsFragment master) {
        SubscriptionHandler subscriptionHandler = new SubscriptionHandler();
        Class<PassengerChatService.OnNewChatMessagesEvent> onNewChatMessagesEventClass = PassengerChatService.OnNewChatMessagesEvent.class;
        // Each observer just forwards the event to a fragment method, so event handling logic
        // stays in the fragment. The value 0 is passed as the third argument to register for all
        // five registrations.
        subscriptionHandler.add(onNewChatMessagesEventClass, eventBus.register(onNewChatMessagesEventClass, new EventObserver<PassengerChatService.OnNewChatMessagesEvent>() {
            @Override
            public void onEvent(PassengerChatService.OnNewChatMessagesEvent event) {
                master.onNewChatMessagesEvent(event);
            }
        }, 0));
        // The event class name is used here exactly as InstructionManager declares it; the
        // fragment method it feeds is named after it.
        Class<InstructionManager.UselessButAffectsInstructionEvent> uselessButAffectsInstructionEventClass = InstructionManager.UselessButAffectsInstructionEvent.class;
        subscriptionHandler.add(uselessButAffectsInstructionEventClass, eventBus.register(uselessButAffectsInstructionEventClass, new EventObserver<InstructionManager.UselessButAffectsInstructionEvent>() {
            @Override
            public void onEvent(InstructionManager.UselessButAffectsInstructionEvent event) {
                master.onUselessButAffectsInstructionEvent(event);
            }
        }, 0));
        // NotificationEvent is registered here for onCallPassengerAvailableEvent and again further
        // down for onChatPassengerAvailableEvent. Each registration is a separate observer and is
        // added to the handler under the same class key.
        Class<NotificationService.NotificationEvent> callPassengerAvailableEventClass = NotificationService.NotificationEvent.class;
        subscriptionHandler.add(callPassengerAvailableEventClass, eventBus.register(callPassengerAvailableEventClass, new EventObserver<NotificationService.NotificationEvent>() {
            @Override
            public void onEvent(NotificationService.NotificationEvent event) {
                master.onCallPassengerAvailableEvent(event);
            }
        }, 0));
        // Taximeter data events are passed to onTaximeterPriceReceivedEvent.
        Class<TaximeterService.TaximeterDataReceivedEvent> taximeterPriceReceivedEventClass = TaximeterService.TaximeterDataReceivedEvent.class;
        subscriptionHandler.add(taximeterPriceReceivedEventClass, eventBus.register(taximeterPriceReceivedEventClass, new EventObserver<TaximeterService.TaximeterDataReceivedEvent>() {
            @Override
            public void onEvent(TaximeterService.TaximeterDataReceivedEvent event) {
                master.onTaximeterPriceReceivedEvent(event);
            }
        }, 0));
        // This is the second, independent registration for NotificationEvent, matching the one for
        // onCallPassengerAvailableEvent above.
        Class<NotificationService.NotificationEvent> chatPassengerAvailableEventClass = NotificationService.NotificationEvent.class;
        subscriptionHandler.add(chatPassengerAvailableEventClass, eventBus.register(chatPassengerAvailableEventClass, new EventObserver<NotificationService.NotificationEvent>() {
            @Override
            public void onEvent(NotificationService.NotificationEvent event) {
                master.onChatPassengerAvailableEvent(event);
            }
        }, 0));
        return subscriptionHandler;
    }

    /**
     * Only jobId is kept across state saves; all the other fields are rebuilt by the view, logger
     * and inject steps. UUID is Serializable, so it can go into the bundle as is.
     */
    @Override
    public void applySaveRetains(JobDetailsFragment master, Bundle outState) {
        outState.putSerializable("JobDetailsFragment_jobId", master.jobId);
    }

    /**
     * Reads the key written in applySaveRetains, so the two string keys must stay the same. If the
     * bundle has no such entry, getSerializable returns null and jobId becomes null.
     */
    @Override
    public void applyRestoreRetains(JobDetailsFragment master, Bundle savedInstanceState) {
        master.jobId = (UUID) savedInstanceState.getSerializable("JobDetailsFragment_jobId");
    }

    /**
     * The four scope checks are separate ifs, not else-ifs. A scope that is assignable to several
     * scope types fills the field group for each of them, and the fields of any scope type that
     * does not match are left as they were.
     */
    @Override
    public void inject(final MetaScope<?> scope, final JobDetailsFragment master) {
        if (scope.isAssignable(ActivityScope.class)) {
            // Only the LayoutInflater comes from ActivityScope; the cast gives access to its
            // producer method.
            master.inflater = ((ActivityScope_Metacode.MetaScopeImpl) scope).android_view_LayoutInflater_ActivityScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The scope is cast once and reused to read the five app-wide singletons this fragment
            // depends on.
            ChinaAppScope_Metacode.MetaScopeImpl<?> chinaAppScope__ = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.prefs = chinaAppScope__.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.bus = chinaAppScope__.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
            master.uiUtils = chinaAppScope__.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
            master.actionExecutor = chinaAppScope__.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            master.timeProvider = chinaAppScope__.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl<?> driverAppScope__ = (DriverAppScope_Metacode.MetaScopeImpl) scope;
            // fsm gets the InstructionManager instance, the same type that declares one of the
            // events subscribed above.
            master.fsm = driverAppScope__.com_telsaria_taxi_mobile_driver_fsm_InstructionManager_DriverAppScope_MetaProducer().getInstance();
            master.sessionManager = driverAppScope__.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
            master.availability = driverAppScope__.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
            master.drivers = driverAppScope__.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
            master.jobs = driverAppScope__.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
            // getEntityClass, not getInstance, is called here: the fragment receives the chat
            // activity's class from the producer, not an object.
            master.passengerChatActivityClass = driverAppScope__.com_telsaria_taxi_mobile_driver_ui_activities_chat_PassengerChatActivity_DriverAppScope_MetaProducer().getEntityClass();
        }
        if (scope.isAssignable(DriverActivityScope.class)) {
            // driverDelegator is filled only when the scope is a DriverActivityScope, so it stays
            // unset when injection runs with app scopes alone.
            master.driverDelegator = ((DriverActivityScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_ui_DriverFragmentDelegator_DriverActivityScope_MetaProducer().getInstance();
        }
    }

    /**
     * Sets the fragment's static provider, and only when the scope is a DriverAppScope; otherwise
     * that static field is left unchanged.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
        if (scope.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl driverAppScope__ = (DriverAppScope_Metacode.MetaScopeImpl) scope;
            // The provider keeps the scope and looks up the producer on each get() call, instead
            // of resolving it once at injection time.
            JobDetailsFragment.provider = new Provider<JobDetailsFragment>() {
                @Override
                public JobDetailsFragment get() {
                    return driverAppScope__.com_telsaria_taxi_mobile_driver_ui_fragments_job_JobDetailsFragment_DriverAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    /**
     * Supplies JobDetailsFragment to DriverAppScope through the scope's producer interface for
     * this fragment.
     */
    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_job_JobDetailsFragment_MetaProducer {

        /**
         * Holds the scope passed to the constructor.
         */
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        /**
         * Always reports JobDetailsFragment itself, the same class that getMasterClass returns.
         */
        @Override
        public Class<? extends JobDetailsFragment> getEntityClass() {
            return JobDetailsFragment.class;
        }

        /**
         * Creates a new fragment on every call, with no caching and no injection done here; its
         * fields stay empty until inject is run on it.
         */
        @Override
        public JobDetailsFragment getInstance() {
            return new JobDetailsFragment();
        }

        /**
         * Always returns true for this producer.
         */
        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
