package com.telsaria.taxi.mobile.driver.meta;

import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.actions.chat.controller.ReceiveChatMessagesAction;
import com.telsaria.taxi.mobile.driver.actions.chat.controller.SendChatMessageAction;
import com.telsaria.taxi.mobile.driver.actions.chat.passenger.SyncAsReadPassengerChatMessageAction;
import com.telsaria.taxi.mobile.driver.actions.driver.GetDriverStatusAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.ProcessInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DeclineJobAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.CommitNewStopAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.GetStopAndWaitTsAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.SetPickupArrivedTimeAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.StartPickupStopAndWaitTimerAction;
import com.telsaria.taxi.mobile.driver.actions.map.GetRouteToChargerAction;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.log.DriverLoggerProvider;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory;
import com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatSyncTime;
import com.telsaria.taxi.mobile.driver.prefs.DriverSharedPreferencesInitializer;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.services.DriverFcmMessageService;
import com.telsaria.taxi.mobile.driver.ui.activities.MainActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.PreferenceActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.DriverPaymentActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryItemActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.AcceptJobActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.ConfirmJobActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.NewJobNotificationActivity;
import com.telsaria.taxi.mobile.driver.ui.dialogs.JobSwitcherDialogFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.RelateToAreaFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.StatusBarFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobEditorFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.SignatureFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.login.PasswordLoginFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.payment.PaymentFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneListFragment;
import com.telsaria.taxi.mobile.driver.ui.presenters.TaximeterPresenter;
import com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager;
import com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankNotifyPresenter;
import com.telsaria.taxi.mobile.driver.utils.DriverRouteUtils;
import com.telsaria.taxi.mobile.driver.utils.PaymentUtils;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScopeMetacode;
import retrofit.client.Client;

/**
 * Holds nested producer interfaces, one for each app-scope type,
 * each exposing the factory methods used to create that type's instances.
 */
public class DriverAppScope_Metacode implements Metacode<DriverAppScope>, MetaScopeMetacode<DriverAppScope> {

    /**
     * This is a no-argument producer. Every instance comes from getInstance() with nothing passed
     * in, so any state the fragment needs has to be set after the call.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_login_PasswordLoginFragment_MetaProducer extends MetaProducer<PasswordLoginFragment> {
        public PasswordLoginFragment getInstance();
    }

	public interface com_telsaria_taxi_mobile_driver_ui_activities_PreferenceActivity_MetaProducer extends MetaProducer<PreferenceActivity> {
	    public PreferenceActivity getInstance();
	}

    /**
     * This declares no getInstance of its own, so it only inherits the method from the base
     * producer and returns whatever type that method declares. A caller gets no narrower type
     * here, unlike the other overriding producers in this class.
     */
    public interface com_telsaria_taxi_mobile_driver_gcm_DriverGcmMessageType_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_gcm_GcmMessageType_MetaProducer {
    }

    public interface com_telsaria_taxi_mobile_driver_utils_PaymentUtils_MetaProducer extends MetaProducer<PaymentUtils> {
        public PaymentUtils getInstance();
    }

    /**
     * Both leading parameters are UUIDs, so calls are bound only by position. If the two arguments
     * are swapped, the code still compiles and builds the action with the ids reversed. The
     * three-argument form differs only by the trailing Date, and Java picks between the two forms
     * from the argument count at compile time.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_job_stop_GetStopAndWaitTsAction_MetaProducer extends MetaProducer<GetStopAndWaitTsAction> {
        public GetStopAndWaitTsAction getInstance(java.util.UUID param0, java.util.UUID param1);
        public GetStopAndWaitTsAction getInstance(java.util.UUID param0, java.util.UUID param1, java.util.Date param2);
    }

    public interface com_telsaria_taxi_mobile_driver_orm_JobProvider_MetaProducer extends MetaProducer<JobProvider> {
        public JobProvider getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_orm_entity_PassengerChatSyncTime_MetaProducer extends MetaProducer<PassengerChatSyncTime> {
        public PassengerChatSyncTime getInstance();
    }

    /**
     * The one-argument form and the two-argument form differ only by the trailing Date. Adding a
     * parameter to either form changes which call sites still compile.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_job_stop_StartPickupStopAndWaitTimerAction_MetaProducer extends MetaProducer<StartPickupStopAndWaitTimerAction> {
        public StartPickupStopAndWaitTimerAction getInstance(java.util.UUID param0);
        public StartPickupStopAndWaitTimerAction getInstance(java.util.UUID param0, java.util.Date param1);
    }

    /**
     * This has the same simple name as the producer it extends in ChinaAppScope_Metacode. The
     * outer class name is the only thing that tells the two apart in code that imports both. Keep
     * the return type as Client, because a different type would no longer match the overridden
     * method.
     */
    public interface retrofit_client_Client_MetaProducer extends ChinaAppScope_Metacode.retrofit_client_Client_MetaProducer {
        @Override
        public Client getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryItemActivity_MetaProducer extends MetaProducer<JobHistoryItemActivity> {
        public JobHistoryItemActivity getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_activities_MainActivity_MetaProducer extends MetaProducer<MainActivity> {
        public MainActivity getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_actions_fsm_ProcessInstructionAction_MetaProducer extends MetaProducer<ProcessInstructionAction> {
        public ProcessInstructionAction getInstance();
    }

	public interface com_telsaria_taxi_mobile_driver_log_DriverLoggerProvider_MetaProducer extends MetaProducer<DriverLoggerProvider> {
	    public DriverLoggerProvider getInstance();
	}

    public interface com_telsaria_taxi_mobile_driver_actions_chat_passenger_SyncAsReadPassengerChatMessageAction_MetaProducer extends MetaProducer<SyncAsReadPassengerChatMessageAction> {
        public SyncAsReadPassengerChatMessageAction getInstance();
    }

    /**
     * This has a single form, so both the UUID and the Stop must be supplied on every call. Their
     * types differ, so swapped arguments fail to compile.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_job_stop_CommitNewStopAction_MetaProducer extends MetaProducer<CommitNewStopAction> {
        public CommitNewStopAction getInstance(java.util.UUID param0, com.telsaria.taxi.mobile.driver.orm.entity.Stop param1);
    }

    public interface com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneListFragment_MetaProducer extends MetaProducer<PrebooksHeatZoneListFragment> {
        public PrebooksHeatZoneListFragment getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_dialogs_JobSwitcherDialogFragment_MetaProducer extends MetaProducer<JobSwitcherDialogFragment> {
        public JobSwitcherDialogFragment getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_fragments_job_SignatureFragment_MetaProducer extends MetaProducer<SignatureFragment> {
        public SignatureFragment getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_activities_job_AcceptJobActivity_MetaProducer extends MetaProducer<AcceptJobActivity> {
        public AcceptJobActivity getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_fragments_payment_PaymentFragment_MetaProducer extends MetaProducer<PaymentFragment> {
        public PaymentFragment getInstance();
    }

    /**
     * Entity types such as Job are produced with no arguments, like the other no-argument
     * producers here. Any field values are assigned after getInstance returns.
     */
    public interface com_telsaria_taxi_mobile_driver_orm_entity_Job_MetaProducer extends MetaProducer<Job> {
        public Job getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_services_DriverFcmMessageService_MetaProducer extends MetaProducer<DriverFcmMessageService> {
        public DriverFcmMessageService getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_activities_job_NewJobNotificationActivity_MetaProducer extends MetaProducer<NewJobNotificationActivity> {
        public NewJobNotificationActivity getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_actions_chat_controller_ReceiveChatMessagesAction_MetaProducer extends MetaProducer<ReceiveChatMessagesAction> {
        public ReceiveChatMessagesAction getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_MetaProducer extends MetaProducer<PerformInstructionAction> {
        public PerformInstructionAction getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DeclineJobAction_MetaProducer extends MetaProducer<DeclineJobAction> {
        public DeclineJobAction getInstance();
    }

    /**
     * This producer narrows getInstance to DriverSharedPreferencesInitializer. It stays assignable
     * to the base SharedPreferencesInitializer producer it extends.
     */
    public interface com_telsaria_taxi_mobile_driver_prefs_DriverSharedPreferencesInitializer_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer {
        public DriverSharedPreferencesInitializer getInstance();
    }

    /**
     * The narrowed return type lets code holding this producer get a DriverRestManager without a
     * cast. The producer can still be passed anywhere the base RestManager producer is accepted.
     */
    public interface com_telsaria_taxi_mobile_driver_rest_DriverRestManager_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_rest_RestManager_MetaProducer {
        public DriverRestManager getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_orm_DriverProvider_MetaProducer extends MetaProducer<DriverProvider> {
        public DriverProvider getInstance();
    }

    /**
     * This has a single form that takes a UUID then a String, both given by position. No shorter
     * form exists for calls that lack either value.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_chat_controller_SendChatMessageAction_MetaProducer extends MetaProducer<SendChatMessageAction> {
        public SendChatMessageAction getInstance(java.util.UUID param0, java.lang.String param1);
    }

    /**
     * These two forms have the same shape as the StartPickupStopAndWaitTimerAction producer: a
     * UUID, plus an optional trailing Date chosen by argument count.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_job_stop_SetPickupArrivedTimeAction_MetaProducer extends MetaProducer<SetPickupArrivedTimeAction> {
        public SetPickupArrivedTimeAction getInstance(java.util.UUID param0);
        public SetPickupArrivedTimeAction getInstance(java.util.UUID param0, java.util.Date param1);
    }

    public interface com_telsaria_taxi_mobile_driver_fsm_InstructionManager_MetaProducer extends MetaProducer<InstructionManager> {
        public InstructionManager getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_orm_entity_ExecutionHistory_MetaProducer extends MetaProducer<ExecutionHistory> {
        public ExecutionHistory getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_activities_job_ConfirmJobActivity_MetaProducer extends MetaProducer<ConfirmJobActivity> {
        public ConfirmJobActivity getInstance();
    }

    /**
     * This narrows getInstance to DriverTelephonyManager. It stays usable as the base
     * TelephonyManager producer.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_presenters_base_DriverTelephonyManager_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_ui_presenters_TelephonyManager_MetaProducer {
        public DriverTelephonyManager getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_fragments_RelateToAreaFragment_MetaProducer extends MetaProducer<RelateToAreaFragment> {
        public RelateToAreaFragment getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_fragments_job_JobEditorFragment_MetaProducer extends MetaProducer<JobEditorFragment> {
        public JobEditorFragment getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_presenters_TaximeterPresenter_MetaProducer extends MetaProducer<TaximeterPresenter> {
        public TaximeterPresenter getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_activities_driver_payment_DriverPaymentActivity_MetaProducer extends MetaProducer<DriverPaymentActivity> {
        public DriverPaymentActivity getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_actions_map_GetRouteToChargerAction_MetaProducer extends MetaProducer<GetRouteToChargerAction> {
        public GetRouteToChargerAction getInstance();
    }

    /**
     * The second parameter is a primitive boolean, so callers of the two-argument form must always
     * pass a value and cannot pass null. The one-argument form is the only way to leave that value
     * unspecified.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_driver_GetDriverStatusAction_MetaProducer extends MetaProducer<GetDriverStatusAction> {
        public GetDriverStatusAction getInstance(java.util.UUID param0);
        public GetDriverStatusAction getInstance(java.util.UUID param0, boolean param1);
    }

    public interface com_telsaria_taxi_mobile_driver_ui_fragments_StatusBarFragment_MetaProducer extends MetaProducer<StatusBarFragment> {
        public StatusBarFragment getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankNotifyPresenter_MetaProducer extends MetaProducer<RankNotifyPresenter> {
        public RankNotifyPresenter getInstance();
    }

    /**
     * This narrows getInstance to DriverRouteUtils. It stays usable as the base RouteUtils
     * producer.
     */
    public interface com_telsaria_taxi_mobile_driver_utils_DriverRouteUtils_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_utils_RouteUtils_MetaProducer {
        public DriverRouteUtils getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_orm_entity_ExtraTemplate_MetaProducer extends MetaProducer<ExtraTemplate> {
        public ExtraTemplate getInstance();
    }

    /**
     * This is the last producer in the class. Declaration order has no effect on lookup, because
     * each producer is reached by its own nested interface name.
     */
    public interface com_telsaria_taxi_mobile_driver_app_SessionManager_MetaProducer extends MetaProducer<SessionManager> {
        public SessionManager getInstance();
    }


}
