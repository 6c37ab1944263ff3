/*
 * Wires the dependency-injection scope for DriverAppScope using the Jeta library. Each injectable
 * type gets a producer interface here, and MetaScopeImpl builds the matching producer
 * implementation on first request, caches it in an instance field, and hands it out through a
 * typed accessor or through getMetaProducer, which matches on the exact Class. Where the driver
 * app replaces a type of the parent ChinaAppScope_Metacode scope, the driver interface extends the
 * parent one and an override returns the driver's cached producer, so parent and driver lookups
 * share one object. A caller first obtains a MetaScopeImpl from getMetaScope and then asks it for
 * producers; every producer is built with that scope's DriverAppScope, and caches last only as
 * long as that MetaScopeImpl.
 */
package com.telsaria.taxi.mobile.driver.meta;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.AllocatedJobAction;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateLineJobDropoffAction;
import com.telsaria.taxi.mobile.driver.actions.map.GetDirectionDataAction;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.app.SessionManager_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate;
import com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Signature;
import com.telsaria.taxi.mobile.driver.rest.DriverOkHttpClientInterceptor;
import com.telsaria.taxi.mobile.driver.rest.pojo.LocationPoint;
import com.telsaria.taxi.mobile.driver.ui.TaximeterOverlayWidget;
import com.telsaria.taxi.mobile.driver.ui.activities.RequestPermissionsActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryListActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.ViewJobActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.attachment.JobPhotosActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.statement.StatementActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.AlertViewFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.ChatNotifyFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.RelateToAreaFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.history.JobHistoryListFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.EditJobDetailsFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.login.DeviceIdLoginFragment;
import com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager;
import java.util.UUID;
import com.telsaria.taxi.mobile.driver.actions.chat.controller.ReceiveChatMessagesAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.chat.controller.SendChatMessageAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.driver.GetDriverStatusAction;
import com.telsaria.taxi.mobile.driver.actions.driver.GetDriverStatusAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DeclineJobAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.job.stop.SetPickupArrivedTimeAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.map.GetRouteToChargerAction;
import com.telsaria.taxi.mobile.driver.actions.map.GetRouteToChargerAction_Metacode;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager_Metacode;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory_Metacode;
import com.telsaria.taxi.mobile.driver.prefs.DriverSharedPreferencesInitializer_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.DriverPaymentActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.DriverPaymentActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.job.ConfirmJobActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.ConfirmJobActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.job.NewJobNotificationActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.RelateToAreaFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.StatusBarFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.StatusBarFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobEditorFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobEditorFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.presenters.TaximeterPresenter;
import com.telsaria.taxi.mobile.driver.ui.presenters.TaximeterPresenter_Metacode;
import com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager_Metacode;
import com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankNotifyPresenter;
import com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankNotifyPresenter_Metacode;
import com.telsaria.taxi.mobile.driver.utils.DriverRouteUtils;
import com.telsaria.taxi.mobile.driver.utils.DriverRouteUtils_Metacode;
import com.telsaria.taxi.mobile.driver.actions.chat.passenger.SyncAsReadPassengerChatMessageAction;
import com.telsaria.taxi.mobile.driver.actions.chat.passenger.SyncAsReadPassengerChatMessageAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.fsm.ProcessInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.ProcessInstructionAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.job.stop.CommitNewStopAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.CommitNewStopAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.job.stop.GetStopAndWaitTsAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.job.stop.StartPickupStopAndWaitTimerAction_Metacode;
import com.telsaria.taxi.mobile.driver.gcm.DriverGcmMessageType_Metacode;
import com.telsaria.taxi.mobile.driver.log.DriverLoggerProvider;
import com.telsaria.taxi.mobile.driver.log.DriverLoggerProvider_Metacode;
import com.telsaria.taxi.mobile.driver.orm.JobProvider_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Job_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatSyncTime_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.services.DriverFcmMessageService;
import com.telsaria.taxi.mobile.driver.services.DriverFcmMessageService_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.LoginActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.MainActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.MainActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.PreferenceActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryItemActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryItemActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.job.AcceptJobActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.AcceptJobActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.dialogs.JobSwitcherDialogFragment;
import com.telsaria.taxi.mobile.driver.ui.dialogs.JobSwitcherDialogFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.SignatureFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.SignatureFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.login.PasswordLoginFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.payment.PaymentFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.payment.PaymentFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneListFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneListFragment_Metacode;
import com.telsaria.taxi.mobile.driver.utils.PaymentUtils_Metacode;
import com.telsaria.taxi.mobile.driver.actions.fsm.SyncInstructionAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverAtPickupAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverAtPickupAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.StatusChangedAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.StatusChangedAction_Metacode;
import com.telsaria.taxi.mobile.driver.orm.DriverDbManager;
import com.telsaria.taxi.mobile.driver.orm.DriverDbManager_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Extra;
import com.telsaria.taxi.mobile.driver.orm.entity.MeetingBoard;
import com.telsaria.taxi.mobile.driver.orm.entity.MeetingBoard_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Price_Metacode;
import com.telsaria.taxi.mobile.driver.rest.pojo.JobHistoryItem_Metacode;
import com.telsaria.taxi.mobile.driver.ui.DriverAlertManager;
import com.telsaria.taxi.mobile.driver.ui.DriverAlertManager_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.chat.PassengerChatActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.job.FinishJobActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.FinishJobActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.zones.RankServiceQueuesActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.dialogs.DeclineJobDialogFragment;
import com.telsaria.taxi.mobile.driver.ui.dialogs.DeclineJobDialogFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.EditExtraDialog;
import com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.EditExtraDialog_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.MapFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.MapFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.chat.PassengerChatFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.chat.PassengerChatFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobDetailsFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment_FinishJobConfirmDialog_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.payment.FinalPriceDialogFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.presenters.GeneralScreenPresenter;
import com.telsaria.taxi.mobile.driver.ui.presenters.GeneralScreenPresenter_Metacode;
import java.util.List;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.AllocatedJobAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateLineJobDropoffAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.map.GetDirectionDataAction_Metacode;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.Availability_Metacode;
import com.telsaria.taxi.mobile.driver.fsm.InstructionTypeFactory;
import com.telsaria.taxi.mobile.driver.fsm.InstructionTypeFactory_Metacode;
import com.telsaria.taxi.mobile.driver.json.DriverJsonManager;
import com.telsaria.taxi.mobile.driver.json.DriverJsonManager_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Signature_Metacode;
import com.telsaria.taxi.mobile.driver.rest.DriverOkHttpClientInterceptor_Metacode;
import com.telsaria.taxi.mobile.driver.ui.TaximeterOverlayWidget_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.RequestPermissionsActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryListActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.job.ViewJobActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.job.attachment.JobPhotosActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.statement.StatementActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.AlertViewFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.ChatNotifyFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.CountdownTimerFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.CountdownTimerFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.history.JobHistoryListFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.EditJobDetailsFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.login.DeviceIdLoginFragment_Metacode;
import com.telsaria.taxi.mobile.driver.utils.StopsController;
import com.telsaria.taxi.mobile.driver.utils.StopsController_Metacode;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.chat.controller.SyncAsReadChatMessagesAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.SyncInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoOnlineAction;
import com.telsaria.taxi.mobile.driver.actions.job.CheckActiveJobsAction;
import com.telsaria.taxi.mobile.driver.actions.job.SyncJobAction;
import com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplatesAction;
import com.telsaria.taxi.mobile.driver.app.payment.StripeCCProviderManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Account;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue;
import com.telsaria.taxi.mobile.driver.orm.entity.Service;
import com.telsaria.taxi.mobile.driver.orm.entity.SignatureMethod;
import com.telsaria.taxi.mobile.driver.rest.pojo.JobHistoryItem;
import com.telsaria.taxi.mobile.driver.rest.pojo.PrebooksHeatZoneDriverInfo;
import com.telsaria.taxi.mobile.driver.rest.pojo.SystemSettings;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.DriverBalance;
import com.telsaria.taxi.mobile.driver.services.RelateToAreaService;
import com.telsaria.taxi.mobile.driver.ui.activities.LoginActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.chat.PassengerChatActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.DoingJobDetailsActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.OfferJobActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.TaximeterActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.zones.RankServiceQueuesActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.VoiceControlFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.EditStopFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobDetailsFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.TaximeterFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.payment.FinalPriceDialogFragment;
import com.telsaria.taxi.mobile.driver.utils.AndroidUtils;
import com.telsaria.taxi.mobile.driver.actions.chat.controller.ReceiveChatMessagesAction;
import com.telsaria.taxi.mobile.driver.actions.chat.controller.SendChatMessageAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DeclineJobAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.GetStopAndWaitTsAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.SetPickupArrivedTimeAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.StartPickupStopAndWaitTimerAction;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatSyncTime;
import com.telsaria.taxi.mobile.driver.prefs.DriverSharedPreferencesInitializer;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.ui.activities.PreferenceActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.NewJobNotificationActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.login.PasswordLoginFragment;
import com.telsaria.taxi.mobile.driver.utils.PaymentUtils;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeMetacode;
import retrofit.converter.Converter;
import retrofit.client.Client;
import retrofit.RequestInterceptor;

/**
 * Ties DriverAppScope to its producer table: getMasterClass names the scope class, getMetaScope
 * wraps a live scope object, and the nested interfaces plus MetaScopeImpl supply the producers for
 * every type this scope injects.
 */
public class DriverAppScope_Metacode implements Metacode<DriverAppScope>, MetaScopeMetacode<DriverAppScope> {

    /**
     * Contract for ChatNotifyFragment producers; the narrowed getInstance lets injection sites
     * receive a ChatNotifyFragment without a cast. Built as
     * ChatNotifyFragment_Metacode.MetaProducerImpl and cached in entity116.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_ChatNotifyFragment_MetaProducer extends MetaProducer<ChatNotifyFragment> {
        ChatNotifyFragment getInstance();

    }
    /**
     * Producer contract for StatementActivity, filled by
     * StatementActivity_Metacode.MetaProducerImpl and cached in entity115 of MetaScopeImpl.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_activities_statement_StatementActivity_MetaProducer extends MetaProducer<StatementActivity> {
        StatementActivity getInstance();

    }
    /**
     * Producer contract for AllocatedJobAction with a no-argument getInstance; its implementation
     * is cached in entity114.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_fsm_handlers_AllocatedJobAction_MetaProducer extends MetaProducer<AllocatedJobAction> {
        AllocatedJobAction getInstance();

    }
    /**
     * Producer contract for JobPhotosActivity, separate from the JobPhotosFragment contract
     * further down; cached in entity113.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_activities_job_attachment_JobPhotosActivity_MetaProducer extends MetaProducer<JobPhotosActivity> {
        JobPhotosActivity getInstance();

    }
    /**
     * Producer contract for the Signature entity, distinct from the SignatureMethod and
     * SignatureFragment contracts; cached in entity112.
     */
    public interface com_telsaria_taxi_mobile_driver_orm_entity_Signature_MetaProducer extends MetaProducer<Signature> {
        Signature getInstance();

    }
    /**
     * Producer contract for UpdateLineJobDropoffAction; unlike most contracts here it has no
     * no-argument form, so every instance needs its inputs at the call. Cached in entity111.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_job_UpdateLineJobDropoffAction_MetaProducer extends MetaProducer<UpdateLineJobDropoffAction> {
        /**
         * Arguments are positional: job id, a LocationPoint, the end Address, then the isDropoff2
         * flag. The producer object is shared, while these values travel with each call.
         */
        public UpdateLineJobDropoffAction getInstance(
                UUID jobId,
                LocationPoint location,
                Address endAddress,
                boolean isDropoff2
        );
        
    }
    /**
     * Producer contract for RequestPermissionsActivity; its implementation lives in entity110 once
     * first requested.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_activities_RequestPermissionsActivity_MetaProducer extends MetaProducer<RequestPermissionsActivity> {
        RequestPermissionsActivity getInstance();

    }
    /**
     * Producer contract for DeviceIdLoginFragment, the sibling of the PasswordLoginFragment
     * contract; cached in entity109.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_login_DeviceIdLoginFragment_MetaProducer extends MetaProducer<DeviceIdLoginFragment> {
        DeviceIdLoginFragment getInstance();

    }
    /**
     * Extends the parent scope's ChinaOkHttpClientInterceptor producer contract, so a driver
     * producer can be handed to code that asks for the parent one; the override near the end of
     * MetaScopeImpl does exactly that with entity108.
     */
    public interface com_telsaria_taxi_mobile_driver_rest_DriverOkHttpClientInterceptor_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer {
        /**
         * Narrows the inherited getInstance to DriverOkHttpClientInterceptor; Java accepts this
         * only if that type is a subtype of what the parent contract's getInstance returns.
         */
        public DriverOkHttpClientInterceptor getInstance();
        
    }


    /**
     * Producer contract for GetDirectionDataAction, no arguments; cached in entity107.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_map_GetDirectionDataAction_MetaProducer extends MetaProducer<GetDirectionDataAction> {
        GetDirectionDataAction getInstance();
    }
    /**
     * Re-declares the parent scope's retrofit Converter contract under the driver scope; the
     * implementation comes from DriverAppProviders_ConverterProvider_Metacode rather than from a
     * Converter metacode, and is cached in entity106.
     */
    public interface retrofit_converter_Converter_MetaProducer extends ChinaAppScope_Metacode.retrofit_converter_Converter_MetaProducer {
        @Override
        Converter getInstance();

    }
    /**
     * Producer contract for JobHistoryListFragment; cached in entity105, apart from the
     * JobHistoryListActivity contract.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_history_JobHistoryListFragment_MetaProducer extends MetaProducer<JobHistoryListFragment> {
        JobHistoryListFragment getInstance();

    }
    /**
     * Producer contract for AlertViewFragment; cached in entity104.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_AlertViewFragment_MetaProducer extends MetaProducer<AlertViewFragment> {
        AlertViewFragment getInstance();

    }
    /**
     * Producer contract for TaximeterOverlayWidget; cached in entity103.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_TaximeterOverlayWidget_MetaProducer extends MetaProducer<TaximeterOverlayWidget> {
        TaximeterOverlayWidget getInstance();

    }
    /**
     * Producer contract for JobHistoryListActivity; cached in entity102.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryListActivity_MetaProducer extends MetaProducer<JobHistoryListActivity> {
        JobHistoryListActivity getInstance();

    }
    /**
     * Producer contract for ViewJobActivity; cached in entity101.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_activities_job_ViewJobActivity_MetaProducer extends MetaProducer<ViewJobActivity> {
        ViewJobActivity getInstance();

    }
    /**
     * Producer contract for EditJobDetailsFragment, distinct from JobDetailsFragment and
     * JobEditorFragment; cached in entity100.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_job_EditJobDetailsFragment_MetaProducer extends MetaProducer<EditJobDetailsFragment> {
        EditJobDetailsFragment getInstance();

    }
    /**
     * Extends the parent TelephonyManager producer contract so the DriverTelephonyManager producer
     * in entity11 can stand in wherever the parent scope asks for its telephony producer.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_presenters_base_DriverTelephonyManager_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_ui_presenters_TelephonyManager_MetaProducer {
        DriverTelephonyManager getInstance();

    }
    /**
     * Producer contract for RelateToAreaFragment; cached in entity10, separate from the
     * RelateToAreaService contract.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_RelateToAreaFragment_MetaProducer extends MetaProducer<RelateToAreaFragment> {
        RelateToAreaFragment getInstance();

    }
    /**
     * Producer contract for the ExtraTemplate entity; cached in entity1. The EditExtraDialog
     * contract takes lists of this type as input.
     */
    public interface com_telsaria_taxi_mobile_driver_orm_entity_ExtraTemplate_MetaProducer extends MetaProducer<ExtraTemplate> {
        ExtraTemplate getInstance();

    }

    /**
     * Producer contract for SessionManager; cached in entity0, the first field filled by the first
     * accessor in MetaScopeImpl.
     */
    public interface com_telsaria_taxi_mobile_driver_app_SessionManager_MetaProducer extends MetaProducer<SessionManager> {
        public SessionManager getInstance();
    }

    /**
     * Extends the parent RouteUtils producer contract; the DriverRouteUtils producer in entity2 is
     * returned for both the driver and the parent RouteUtils accessor.
     */
    public interface com_telsaria_taxi_mobile_driver_utils_DriverRouteUtils_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_utils_RouteUtils_MetaProducer {
        public DriverRouteUtils getInstance();

    }

    /**
     * Producer contract for RankNotifyPresenter; cached in entity3, which is declared next to its
     * accessor rather than in the main field block.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankNotifyPresenter_MetaProducer extends MetaProducer<RankNotifyPresenter> {
        public RankNotifyPresenter getInstance();

    }

    /**
     * Producer contract for StatusBarFragment; cached in entity4.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_StatusBarFragment_MetaProducer extends MetaProducer<StatusBarFragment> {
        public StatusBarFragment getInstance();

    }

    /**
     * Producer contract for GetDriverStatusAction with two overloads, so one cached producer
     * (entity5) serves calls with and without the extra boolean.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_driver_GetDriverStatusAction_MetaProducer extends MetaProducer<GetDriverStatusAction> {
        /**
         * Single-argument form: only the UUID is given.
         */
        public GetDriverStatusAction getInstance(java.util.UUID param0);
        /**
         * Two-argument form adds a boolean after the UUID; which overload a caller picks is
         * decided at compile time by the argument count.
         */
        public GetDriverStatusAction getInstance(java.util.UUID param0, boolean param1);
    }

    /**
     * Producer contract for GetRouteToChargerAction; cached in entity6.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_map_GetRouteToChargerAction_MetaProducer extends MetaProducer<GetRouteToChargerAction> {
        public GetRouteToChargerAction getInstance();

    }

    /**
     * Producer contract for DriverPaymentActivity; cached in entity7. The DriverBalance contract
     * is a separate producer.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_activities_driver_payment_DriverPaymentActivity_MetaProducer extends MetaProducer<DriverPaymentActivity> {
        public DriverPaymentActivity getInstance();

    }

    /**
     * Producer contract for TaximeterPresenter; cached in entity8.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_presenters_TaximeterPresenter_MetaProducer extends MetaProducer<TaximeterPresenter> {
        public TaximeterPresenter getInstance();

    }

    /**
     * Producer contract for JobEditorFragment; cached in entity9.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_job_JobEditorFragment_MetaProducer extends MetaProducer<JobEditorFragment> {
        public JobEditorFragment getInstance();

    }

    /**
     * Producer contract for the ExecutionHistory entity; cached in entity13.
     */
    public interface com_telsaria_taxi_mobile_driver_orm_entity_ExecutionHistory_MetaProducer extends MetaProducer<ExecutionHistory> {
        public ExecutionHistory getInstance();

    }

    /**
     * Producer contract for ConfirmJobActivity; cached in entity12.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_activities_job_ConfirmJobActivity_MetaProducer extends MetaProducer<ConfirmJobActivity> {
        public ConfirmJobActivity getInstance();

    }

    /**
     * Producer contract for InstructionManager; cached in entity14. InstructionTypeFactory has its
     * own contract and field.
     */
    public interface com_telsaria_taxi_mobile_driver_fsm_InstructionManager_MetaProducer extends MetaProducer<InstructionManager> {
        public InstructionManager getInstance();

    }

    /**
     * Re-declares the parent retrofit Client contract; the driver implementation comes from
     * DriverAppProviders_ClientProvider_Metacode and is cached in entity37, which the
     * parent-facing override also returns.
     */
    public interface retrofit_client_Client_MetaProducer extends ChinaAppScope_Metacode.retrofit_client_Client_MetaProducer {
        @Override
        public Client getInstance();
    }

    /**
     * Producer contract for JobHistoryItemActivity; cached in entity36. The JobHistoryItem data
     * class has a separate contract.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryItemActivity_MetaProducer extends MetaProducer<JobHistoryItemActivity> {
        JobHistoryItemActivity getInstance();
    }

    /**
     * Producer contract for MainActivity; cached in entity35.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_activities_MainActivity_MetaProducer extends MetaProducer<MainActivity> {
        MainActivity getInstance();
    }

    /**
     * Producer contract for ProcessInstructionAction; cached in entity34.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_fsm_ProcessInstructionAction_MetaProducer extends MetaProducer<ProcessInstructionAction> {
        ProcessInstructionAction getInstance();
    }

    /**
     * Producer contract for DriverLoggerProvider, which is its own type and field (entity33),
     * separate from the Logger contract served through entity62.
     */
    public interface com_telsaria_taxi_mobile_driver_log_DriverLoggerProvider_MetaProducer extends MetaProducer<DriverLoggerProvider> {
        DriverLoggerProvider getInstance();
    }

    /**
     * Producer contract for SyncAsReadPassengerChatMessageAction; cached in entity32, apart from
     * SyncAsReadChatMessagesAction in entity79.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_chat_passenger_SyncAsReadPassengerChatMessageAction_MetaProducer extends MetaProducer<SyncAsReadPassengerChatMessageAction> {
        SyncAsReadPassengerChatMessageAction getInstance();
    }

    /**
     * Producer contract for CommitNewStopAction; it has only an argument-taking getInstance.
     * Cached in entity31.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_job_stop_CommitNewStopAction_MetaProducer extends MetaProducer<CommitNewStopAction> {
        /**
         * The first argument is named job but is the job's UUID; the second is the Stop to commit.
         * Both are supplied per call.
         */
        CommitNewStopAction getInstance(UUID job, Stop stop);
    }

    /**
     * Producer contract for PrebooksHeatZoneListFragment; cached in entity30.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneListFragment_MetaProducer extends MetaProducer<PrebooksHeatZoneListFragment> {
        PrebooksHeatZoneListFragment getInstance();
    }

    /**
     * Producer contract for JobSwitcherDialogFragment; cached in entity29.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_dialogs_JobSwitcherDialogFragment_MetaProducer extends MetaProducer<JobSwitcherDialogFragment> {
        JobSwitcherDialogFragment getInstance();
    }

    /**
     * Producer contract for SignatureFragment; cached in entity28.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_job_SignatureFragment_MetaProducer extends MetaProducer<SignatureFragment> {
        SignatureFragment getInstance();
    }

    /**
     * Producer contract for AcceptJobActivity; cached in entity27.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_activities_job_AcceptJobActivity_MetaProducer extends MetaProducer<AcceptJobActivity> {
        AcceptJobActivity getInstance();
    }

    /**
     * Producer contract for PaymentFragment; cached in entity26. FinalPriceDialogFragment has its
     * own contract.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_payment_PaymentFragment_MetaProducer extends MetaProducer<PaymentFragment> {
        PaymentFragment getInstance();
    }

    /**
     * Producer contract for the Job entity; cached in entity25.
     */
    public interface com_telsaria_taxi_mobile_driver_orm_entity_Job_MetaProducer extends MetaProducer<Job> {
        public Job getInstance();
    }

    /**
     * Producer contract for DriverFcmMessageService; cached in entity24.
     */
    public interface com_telsaria_taxi_mobile_driver_services_DriverFcmMessageService_MetaProducer extends MetaProducer<DriverFcmMessageService> {
        DriverFcmMessageService getInstance();
    }
    /**
     * Producer contract for EditExtraDialog with an empty form and a four-argument form, both
     * served by the single producer in entity59.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_dialogs_job_editor_EditExtraDialog_MetaProducer extends MetaProducer<EditExtraDialog> {
        /**
         * No-argument form; nothing about templates or the extra is passed.
         */
        public EditExtraDialog getInstance();
        
        /**
         * Four positional inputs: the ExtraTemplate list, an int named
         * extraTemplatePositionInCache, the Extra, and the jpoHash string. They are passed on each
         * call and are not kept by the shared producer object.
         */
        public EditExtraDialog getInstance(
                List<ExtraTemplate> extraTemplates,
                int extraTemplatePositionInCache,
                Extra extra,
                String jpoHash
        );
        
    }

    /**
     * Extends the parent AlertManager producer contract so the DriverAlertManager producer in
     * entity58 also answers the parent scope's alert-manager accessor.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_ui_AlertManager_MetaProducer {
        DriverAlertManager getInstance();
    }

    /**
     * Producer contract for FinishJobActivity; cached in entity57.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_activities_job_FinishJobActivity_MetaProducer extends MetaProducer<FinishJobActivity> {
        FinishJobActivity getInstance();
    }

    /**
     * Producer contract for DriverAtPickupAction; cached in entity56.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DriverAtPickupAction_MetaProducer extends MetaProducer<DriverAtPickupAction> {
        DriverAtPickupAction getInstance();
    }

    /**
     * Producer contract for PassengerChatFragment; cached in entity55, separate from
     * PassengerChatActivity in entity69.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_chat_PassengerChatFragment_MetaProducer extends MetaProducer<PassengerChatFragment> {
        PassengerChatFragment getInstance();
    }

    /**
     * Producer contract for PrebooksHeatZoneFragment; cached in entity54, separate from the list
     * fragment and from the PrebooksHeatZoneDriverInfo data producer.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneFragment_MetaProducer extends MetaProducer<PrebooksHeatZoneFragment> {
        PrebooksHeatZoneFragment getInstance();
    }

    /**
     * Producer contract for GeneralScreenPresenter; cached in entity53.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_presenters_GeneralScreenPresenter_MetaProducer extends MetaProducer<GeneralScreenPresenter> {
        GeneralScreenPresenter getInstance();
    }

    /**
     * Producer contract for DeclineJobDialogFragment; cached in entity52. DeclineJobAction is
     * produced separately in entity20.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_dialogs_DeclineJobDialogFragment_MetaProducer extends MetaProducer<DeclineJobDialogFragment> {
        DeclineJobDialogFragment getInstance();
    }

    /**
     * Producer contract for StatusChangedAction; cached in entity51.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_fsm_handlers_StatusChangedAction_MetaProducer extends MetaProducer<StatusChangedAction> {
        StatusChangedAction getInstance();
    }

    /**
     * Producer contract for the MeetingBoard entity; cached in entity50.
     */
    public interface com_telsaria_taxi_mobile_driver_orm_entity_MeetingBoard_MetaProducer extends MetaProducer<MeetingBoard> {
        MeetingBoard getInstance();
    }
    /**
     * Producer contract for the nested FinishJobConfirmDialog inside JobFinisherFragment; the
     * outer fragment has its own contract and field (entity97), while this one is cached in
     * entity49.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_FinishJobConfirmDialog_MetaProducer extends MetaProducer<JobFinisherFragment.FinishJobConfirmDialog> {
        public JobFinisherFragment.FinishJobConfirmDialog getInstance();
        
    }
    /**
     * Producer contract for DriverDbManager; its only getInstance takes a database name and
     * version. It is distinct from the DbManager contract, which is satisfied by a different
     * producer in entity91.
     */
    public interface com_telsaria_taxi_mobile_driver_orm_DriverDbManager_MetaProducer extends MetaProducer<DriverDbManager> {
        /**
         * Both values must come from the caller on every call; the cached producer in entity48
         * holds neither.
         */
        public DriverDbManager getInstance(
                String name,
                int version
        );
        
    }

    /**
     * Producer contract for MapFragment; cached in entity47, declared beside its accessor.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_MapFragment_MetaProducer extends MetaProducer<MapFragment> {
        MapFragment getInstance();
    }


    /**
     * Producer contract for JobPhotosFragment written with the fully qualified name even though
     * the type is imported; the two spellings name the same class. Cached in entity70.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_attachment_JobPhotosFragment_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosFragment> {
        com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosFragment getInstance();
    }

    /**
     * Producer contract for GoOnlineAction, also fully qualified; cached in entity71.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_fsm_handlers_GoOnlineAction_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoOnlineAction> {
        com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoOnlineAction getInstance();
    }

    /**
     * Producer contract for the RankServiceQueue entity; cached in entity72, separate from
     * RankServiceQueuesActivity in entity67.
     */
    public interface com_telsaria_taxi_mobile_driver_orm_entity_RankServiceQueue_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue> {
        com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue getInstance();
    }

    /**
     * Producer contract for RelateToAreaService; cached in entity73.
     */
    public interface com_telsaria_taxi_mobile_driver_services_RelateToAreaService_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.services.RelateToAreaService> {
        com.telsaria.taxi.mobile.driver.services.RelateToAreaService getInstance();
    }

    /**
     * Producer contract for VoiceControlFragment; cached in entity74.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_VoiceControlFragment_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.ui.fragments.VoiceControlFragment> {
        com.telsaria.taxi.mobile.driver.ui.fragments.VoiceControlFragment getInstance();
    }
    /**
     * Producer contract for GetExtraTemplatesAction with a default form and a forceRefresh form,
     * both served by entity75.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_job_extra_GetExtraTemplatesAction_MetaProducer extends MetaProducer<GetExtraTemplatesAction> {
        /**
         * Form without arguments.
         */
        public GetExtraTemplatesAction getInstance();
        /**
         * Form that takes the forceRefresh flag explicitly.
         */
        public GetExtraTemplatesAction getInstance(
                boolean forceRefresh
        );
        
    }

    /**
     * Producer contract for TaximeterFragment; cached in entity76, separate from
     * TaximeterActivity, TaximeterPresenter and TaximeterOverlayWidget.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_job_TaximeterFragment_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.ui.fragments.job.TaximeterFragment> {
        com.telsaria.taxi.mobile.driver.ui.fragments.job.TaximeterFragment getInstance();
    }

    /**
     * Producer contract for EditStopFragment; cached in entity77.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_job_EditStopFragment_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.ui.fragments.job.EditStopFragment> {
        com.telsaria.taxi.mobile.driver.ui.fragments.job.EditStopFragment getInstance();
    }

    /**
     * Producer contract for OfferJobActivity; cached in entity78.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_activities_job_OfferJobActivity_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.ui.activities.job.OfferJobActivity> {
        com.telsaria.taxi.mobile.driver.ui.activities.job.OfferJobActivity getInstance();
    }

    /**
     * Producer contract for SyncAsReadChatMessagesAction; cached in entity79.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_chat_controller_SyncAsReadChatMessagesAction_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.actions.chat.controller.SyncAsReadChatMessagesAction> {
        com.telsaria.taxi.mobile.driver.actions.chat.controller.SyncAsReadChatMessagesAction getInstance();
    }

    /**
     * Producer contract for StripeCCProviderManager; cached in entity80.
     */
    public interface com_telsaria_taxi_mobile_driver_app_payment_StripeCCProviderManager_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.app.payment.StripeCCProviderManager> {
        com.telsaria.taxi.mobile.driver.app.payment.StripeCCProviderManager getInstance();
    }

    /**
     * Producer contract for DoingJobDetailsActivity; cached in entity81.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_activities_job_DoingJobDetailsActivity_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.ui.activities.job.DoingJobDetailsActivity> {
        com.telsaria.taxi.mobile.driver.ui.activities.job.DoingJobDetailsActivity getInstance();
    }

    /**
     * Producer contract for the Stop entity; cached in entity82. CommitNewStopAction takes a Stop
     * as an argument rather than asking this producer.
     */
    public interface com_telsaria_taxi_mobile_driver_orm_entity_Stop_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.orm.entity.Stop> {
        com.telsaria.taxi.mobile.driver.orm.entity.Stop getInstance();
    }

    /**
     * Producer contract for CheckActiveJobsAction; cached in entity83.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_job_CheckActiveJobsAction_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.actions.job.CheckActiveJobsAction> {
        com.telsaria.taxi.mobile.driver.actions.job.CheckActiveJobsAction getInstance();
    }

    /**
     * Producer contract for Availability; cached in entity99.
     */
    public interface com_telsaria_taxi_mobile_driver_app_Availability_MetaProducer extends MetaProducer<Availability> {
        Availability getInstance();
    }

    /**
     * Producer contract for StopsController; cached in entity98.
     */
    public interface com_telsaria_taxi_mobile_driver_utils_StopsController_MetaProducer extends MetaProducer<StopsController> {
        StopsController getInstance();
    }

    /**
     * Producer contract for JobFinisherFragment; cached in entity97.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_MetaProducer extends MetaProducer<JobFinisherFragment> {
        JobFinisherFragment getInstance();
    }

    /**
     * Producer contract for InstructionTypeFactory; cached in entity96.
     */
    public interface com_telsaria_taxi_mobile_driver_fsm_InstructionTypeFactory_MetaProducer extends MetaProducer<InstructionTypeFactory> {
        InstructionTypeFactory getInstance();
    }

    /**
     * Producer contract for CountdownTimerFragment; cached in entity95.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_CountdownTimerFragment_MetaProducer extends MetaProducer<CountdownTimerFragment> {
        CountdownTimerFragment getInstance();
    }

    /**
     * Extends the parent JsonManager producer contract so that the DriverJsonManager producer in
     * entity94 is also what the parent scope's JSON accessor returns.
     */
    public interface com_telsaria_taxi_mobile_driver_json_DriverJsonManager_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_json_JsonManager_MetaProducer {
        DriverJsonManager getInstance();
    }
    /**
     * Producer contract for the Address entity; cached in entity93. UpdateLineJobDropoffAction
     * receives an Address as a call argument instead.
     */
    public interface com_telsaria_taxi_mobile_driver_orm_entity_Address_MetaProducer extends MetaProducer<Address> {
        public Address getInstance();
        
    }
    /**
     * Producer contract for PrebooksHeatZoneDriverInfo; cached in entity92.
     */
    public interface com_telsaria_taxi_mobile_driver_rest_pojo_PrebooksHeatZoneDriverInfo_MetaProducer extends MetaProducer<PrebooksHeatZoneDriverInfo> {
        public PrebooksHeatZoneDriverInfo getInstance();
        
    }
    /**
     * Re-declares the parent DbManager contract with a no-argument getInstance; the implementation
     * is DriverDbManagerProvider_Metacode and is cached in entity91, so a request for DbManager
     * never goes through the two-argument DriverDbManager producer.
     */
    public interface com_telsaria_china_orm_DbManager_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_orm_DbManager_MetaProducer {
        @Override
        public DbManager getInstance();
        
    }
    /**
     * Producer contract for DriverBalance; cached in entity90.
     */
    public interface com_telsaria_taxi_mobile_driver_rest_pojo_driver_payment_DriverBalance_MetaProducer extends MetaProducer<DriverBalance> {
        public DriverBalance getInstance();
        
    }
    /**
     * Producer contract for SystemSettings; cached in entity89.
     */
    public interface com_telsaria_taxi_mobile_driver_rest_pojo_SystemSettings_MetaProducer extends MetaProducer<SystemSettings> {
        public SystemSettings getInstance();
        
    }
    /**
     * Producer contract for SignatureMethod; cached in entity88.
     */
    public interface com_telsaria_taxi_mobile_driver_orm_entity_SignatureMethod_MetaProducer extends MetaProducer<SignatureMethod> {
        public SignatureMethod getInstance();
        
    }
    /**
     * Producer contract for AndroidUtils; cached in entity87.
     */
    public interface com_telsaria_taxi_mobile_driver_utils_AndroidUtils_MetaProducer extends MetaProducer<AndroidUtils> {
        public AndroidUtils getInstance();
        
    }
    /**
     * Producer contract for the Driver entity; cached in entity86, apart from the DriverProvider
     * producer in entity17.
     */
    public interface com_telsaria_taxi_mobile_driver_orm_entity_Driver_MetaProducer extends MetaProducer<Driver> {
        public Driver getInstance();
        
    }
    /**
     * Producer contract for TaximeterActivity; cached in entity85.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_activities_job_TaximeterActivity_MetaProducer extends MetaProducer<TaximeterActivity> {
        public TaximeterActivity getInstance();
        
    }
    /**
     * Producer contract for SyncJobAction with three argument-taking forms and no empty form; all
     * share the producer in entity84.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_job_SyncJobAction_MetaProducer extends MetaProducer<SyncJobAction> {
        /**
         * Six positional inputs; the last three are all boolean (job, forced, eta), so swapping
         * two of them still compiles and passes the wrong flags.
         */
        public SyncJobAction getInstance(
                UUID jobId,
                Account account,
                Service service,
                boolean job,
                boolean forced,
                boolean eta
        );
        /**
         * Shortest form: job id and the forced flag only; the other flags are left to the producer
         * implementation.
         */
        public SyncJobAction getInstance(
                UUID jobId,
                boolean forced
        );
        /**
         * Job id followed by three booleans in the order forced, notifyAboutChanges,
         * checkGlobalSettings; as with the six-argument form, order is the only guard.
         */
        public SyncJobAction getInstance(
                UUID jobId,
                boolean forced,
                boolean notifyAboutChanges,
                boolean checkGlobalSettings
        );
        
    }
    /**
     * Producer contract for PassengerChatActivity; cached in entity69.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_activities_chat_PassengerChatActivity_MetaProducer extends MetaProducer<PassengerChatActivity> {
        public PassengerChatActivity getInstance();
        
    }
    /**
     * Producer contract for the Price entity; cached in entity68.
     */
    public interface com_telsaria_taxi_mobile_driver_orm_entity_Price_MetaProducer extends MetaProducer<Price> {
        public Price getInstance();
        
    }
    /**
     * Producer contract for RankServiceQueuesActivity; cached in entity67.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_activities_zones_RankServiceQueuesActivity_MetaProducer extends MetaProducer<RankServiceQueuesActivity> {
        public RankServiceQueuesActivity getInstance();
        
    }
    /**
     * Producer contract for the JobHistoryItem data class; cached in entity66.
     */
    public interface com_telsaria_taxi_mobile_driver_rest_pojo_JobHistoryItem_MetaProducer extends MetaProducer<JobHistoryItem> {
        public JobHistoryItem getInstance();
        
    }
    /**
     * Producer contract for the Passenger entity; cached in entity65.
     */
    public interface com_telsaria_taxi_mobile_driver_orm_entity_Passenger_MetaProducer extends MetaProducer<Passenger> {
        public Passenger getInstance();
        
    }
    /**
     * Producer contract for SyncInstructionAction; cached in entity64.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_fsm_SyncInstructionAction_MetaProducer extends MetaProducer<SyncInstructionAction> {
        public SyncInstructionAction getInstance();
        
    }
    /**
     * Producer contract for FinalPriceDialogFragment; cached in entity63.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_payment_FinalPriceDialogFragment_MetaProducer extends MetaProducer<FinalPriceDialogFragment> {
        public FinalPriceDialogFragment getInstance();
        
    }
    /**
     * Re-declares the parent Logger contract; the driver implementation comes from
     * DriverAppProviders_LoggerProvider_Metacode, is cached in entity62, and is also returned by
     * the parent-facing Logger override.
     */
    public interface com_telsaria_china_log_Logger_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_log_Logger_MetaProducer {
        @Override
        public Logger getInstance();
        
    }
    /**
     * Re-declares the parent retrofit RequestInterceptor contract; the implementation is
     * DriverAppProviders_RequestInterceptorProvider_Metacode, cached in entity61.
     */
    public interface retrofit_RequestInterceptor_MetaProducer extends ChinaAppScope_Metacode.retrofit_RequestInterceptor_MetaProducer {
        @Override
        public RequestInterceptor getInstance();
        
    }
    /**
     * Producer contract for JobDetailsFragment; cached in entity60, declared beside its accessor.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_job_JobDetailsFragment_MetaProducer extends MetaProducer<JobDetailsFragment> {
        public JobDetailsFragment getInstance();
        
    }
    /**
     * Producer contract for LoginActivity; cached in entity46.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_activities_LoginActivity_MetaProducer extends MetaProducer<LoginActivity> {
        public LoginActivity getInstance();
        
    }


    /**
     * Producer contract for PasswordLoginFragment; cached in entity45.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_login_PasswordLoginFragment_MetaProducer extends MetaProducer<PasswordLoginFragment> {
        public PasswordLoginFragment getInstance();
    }

    /**
     * Producer contract for PreferenceActivity; cached in entity44.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_activities_PreferenceActivity_MetaProducer extends MetaProducer<PreferenceActivity> {
        public PreferenceActivity getInstance();
    }

    /**
     * Declares no members of its own: getInstance and everything else come from the parent
     * GcmMessageType contract. Its producer, DriverGcmMessageType_Metacode.MetaProducerImpl in
     * entity43, is what the parent-facing GCM accessor returns.
     */
    public interface com_telsaria_taxi_mobile_driver_gcm_DriverGcmMessageType_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_gcm_GcmMessageType_MetaProducer {
    }

    /**
     * Producer contract for PaymentUtils; cached in entity42.
     */
    public interface com_telsaria_taxi_mobile_driver_utils_PaymentUtils_MetaProducer extends MetaProducer<PaymentUtils> {
        public PaymentUtils getInstance();
    }

    /**
     * Producer contract for GetStopAndWaitTsAction; both forms need arguments, and both are served
     * by entity41.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_job_stop_GetStopAndWaitTsAction_MetaProducer extends MetaProducer<GetStopAndWaitTsAction> {
        /**
         * Two UUIDs of the same type; the compiler cannot catch them swapped, so callers must keep
         * their order.
         */
        public GetStopAndWaitTsAction getInstance(java.util.UUID param0, java.util.UUID param1);
        /**
         * Same two UUIDs plus a Date; adding the Date selects this overload at compile time.
         */
        public GetStopAndWaitTsAction getInstance(java.util.UUID param0, java.util.UUID param1, java.util.Date param2);
    }

    /**
     * Producer contract for JobProvider; cached in entity40.
     */
    public interface com_telsaria_taxi_mobile_driver_orm_JobProvider_MetaProducer extends MetaProducer<JobProvider> {
        public JobProvider getInstance();
    }

    /**
     * Producer contract for PassengerChatSyncTime; cached in entity39.
     */
    public interface com_telsaria_taxi_mobile_driver_orm_entity_PassengerChatSyncTime_MetaProducer extends MetaProducer<PassengerChatSyncTime> {
        public PassengerChatSyncTime getInstance();
    }

    /**
     * Producer contract for StartPickupStopAndWaitTimerAction; cached in entity38.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_job_stop_StartPickupStopAndWaitTimerAction_MetaProducer extends MetaProducer<StartPickupStopAndWaitTimerAction> {
        /**
         * UUID-only form.
         */
        public StartPickupStopAndWaitTimerAction getInstance(java.util.UUID param0);
        /**
         * UUID plus a Date; the Date form and the UUID-only form share the one cached producer.
         */
        public StartPickupStopAndWaitTimerAction getInstance(java.util.UUID param0, java.util.Date param1);
    }

    /**
     * Producer contract for NewJobNotificationActivity; cached in entity23.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_activities_job_NewJobNotificationActivity_MetaProducer extends MetaProducer<NewJobNotificationActivity> {
        public NewJobNotificationActivity getInstance();
    }

    /**
     * Producer contract for ReceiveChatMessagesAction; cached in entity22.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_chat_controller_ReceiveChatMessagesAction_MetaProducer extends MetaProducer<ReceiveChatMessagesAction> {
        public ReceiveChatMessagesAction getInstance();
    }

    /**
     * Producer contract for PerformInstructionAction; cached in entity21.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_MetaProducer extends MetaProducer<PerformInstructionAction> {
        public PerformInstructionAction getInstance();
    }

    /**
     * Producer contract for DeclineJobAction; cached in entity20.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DeclineJobAction_MetaProducer extends MetaProducer<DeclineJobAction> {
        public DeclineJobAction getInstance();
    }

    /**
     * Extends the parent SharedPreferencesInitializer contract so the driver initializer producer
     * in entity19 is what the parent scope gets too.
     */
    public interface com_telsaria_taxi_mobile_driver_prefs_DriverSharedPreferencesInitializer_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer {
        public DriverSharedPreferencesInitializer getInstance();
    }

    /**
     * Extends the parent RestManager contract; the implementation is
     * DriverAppProviders_RestManagerProvider_Metacode in entity18, returned for both the driver
     * and the parent rest-manager accessors.
     */
    public interface com_telsaria_taxi_mobile_driver_rest_DriverRestManager_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_rest_RestManager_MetaProducer {
        public DriverRestManager getInstance();
    }

    /**
     * Producer contract for DriverProvider; cached in entity17.
     */
    public interface com_telsaria_taxi_mobile_driver_orm_DriverProvider_MetaProducer extends MetaProducer<DriverProvider> {
        public DriverProvider getInstance();
    }

    /**
     * Producer contract for SendChatMessageAction; it exists only in an argument-taking form.
     * Cached in entity16.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_chat_controller_SendChatMessageAction_MetaProducer extends MetaProducer<SendChatMessageAction> {
        /**
         * A UUID followed by a String, both supplied per call.
         */
        public SendChatMessageAction getInstance(java.util.UUID param0, java.lang.String param1);
    }

    /**
     * Producer contract for SetPickupArrivedTimeAction; cached in entity15.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_job_stop_SetPickupArrivedTimeAction_MetaProducer extends MetaProducer<SetPickupArrivedTimeAction> {
        /**
         * UUID-only form.
         */
        public SetPickupArrivedTimeAction getInstance(java.util.UUID param0);
        /**
         * UUID plus a Date; both forms are answered by the same cached producer.
         */
        public SetPickupArrivedTimeAction getInstance(java.util.UUID param0, java.util.Date param1);
    }
    /**
     * Reports DriverAppScope as the class this metacode serves, which matches the type parameter
     * given to both implemented interfaces.
     */
    @Override
    public Class<DriverAppScope> getMasterClass() {
        return DriverAppScope.class;
    }

    /**
     * Each call wraps the scope in a fresh MetaScopeImpl, so the producer caches belong to the
     * returned object: two calls give two independent caches and, for the same type, two distinct
     * producer objects. Callers wanting one producer per type must keep and reuse the returned
     * MetaScope.
     */
    @Override
    public MetaScope<DriverAppScope> getMetaScope(final DriverAppScope scope) {
        return new MetaScopeImpl<DriverAppScope>(scope);
    }

    /**
     * Holds one lazily filled field per producer type and serves them through typed accessors and
     * the class-keyed getMetaProducer. It extends the parent scope's MetaScopeImpl, so types not
     * listed here still resolve there, and it overrides the parent accessors for the types the
     * driver app replaces. S is bounded by DriverAppScope so a subclass scope can reuse this
     * class.
     */
    public static class MetaScopeImpl<S extends DriverAppScope> extends ChinaAppScope_Metacode.MetaScopeImpl<S> {
        // Lazily created producers, one per scoped type
        private com_telsaria_taxi_mobile_driver_app_SessionManager_MetaProducer entity0;
        /**
         * Field suffixes follow no order by type, and each pairs with exactly one accessor below;
         * for example entity116 belongs to ChatNotifyFragment. A few (entity2, entity3, entity47,
         * entity60, entity70, entity71, entity84, entity94) are declared beside their accessors
         * instead of in this block.
         */
        private com_telsaria_taxi_mobile_driver_orm_entity_ExtraTemplate_MetaProducer entity1;
        private com_telsaria_taxi_mobile_driver_ui_fragments_RelateToAreaFragment_MetaProducer entity10;
        private com_telsaria_taxi_mobile_driver_ui_fragments_job_EditJobDetailsFragment_MetaProducer entity100;
        private com_telsaria_taxi_mobile_driver_ui_activities_job_ViewJobActivity_MetaProducer entity101;
        private com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryListActivity_MetaProducer entity102;
        private com_telsaria_taxi_mobile_driver_ui_TaximeterOverlayWidget_MetaProducer entity103;
        private com_telsaria_taxi_mobile_driver_ui_fragments_AlertViewFragment_MetaProducer entity104;
        private com_telsaria_taxi_mobile_driver_ui_fragments_history_JobHistoryListFragment_MetaProducer entity105;
        private retrofit_converter_Converter_MetaProducer entity106;
        private com_telsaria_taxi_mobile_driver_actions_map_GetDirectionDataAction_MetaProducer entity107;
        private com_telsaria_taxi_mobile_driver_rest_DriverOkHttpClientInterceptor_MetaProducer entity108;
        private com_telsaria_taxi_mobile_driver_ui_fragments_login_DeviceIdLoginFragment_MetaProducer entity109;
        private com_telsaria_taxi_mobile_driver_ui_presenters_base_DriverTelephonyManager_MetaProducer entity11;
        private com_telsaria_taxi_mobile_driver_ui_activities_RequestPermissionsActivity_MetaProducer entity110;
        private com_telsaria_taxi_mobile_driver_actions_job_UpdateLineJobDropoffAction_MetaProducer entity111;
        private com_telsaria_taxi_mobile_driver_orm_entity_Signature_MetaProducer entity112;
        private com_telsaria_taxi_mobile_driver_ui_activities_job_attachment_JobPhotosActivity_MetaProducer entity113;
        private com_telsaria_taxi_mobile_driver_actions_fsm_handlers_AllocatedJobAction_MetaProducer entity114;
        private com_telsaria_taxi_mobile_driver_ui_activities_statement_StatementActivity_MetaProducer entity115;
        private com_telsaria_taxi_mobile_driver_ui_fragments_ChatNotifyFragment_MetaProducer entity116;
        private com_telsaria_taxi_mobile_driver_ui_activities_job_ConfirmJobActivity_MetaProducer entity12;
        private com_telsaria_taxi_mobile_driver_orm_entity_ExecutionHistory_MetaProducer entity13;
        private com_telsaria_taxi_mobile_driver_fsm_InstructionManager_MetaProducer entity14;
        private com_telsaria_taxi_mobile_driver_actions_job_stop_SetPickupArrivedTimeAction_MetaProducer entity15;
        private com_telsaria_taxi_mobile_driver_actions_chat_controller_SendChatMessageAction_MetaProducer entity16;
        private com_telsaria_taxi_mobile_driver_orm_DriverProvider_MetaProducer entity17;
        private com_telsaria_taxi_mobile_driver_rest_DriverRestManager_MetaProducer entity18;
        private com_telsaria_taxi_mobile_driver_prefs_DriverSharedPreferencesInitializer_MetaProducer entity19;
        private com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DeclineJobAction_MetaProducer entity20;
        private com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_MetaProducer entity21;
        private com_telsaria_taxi_mobile_driver_actions_chat_controller_ReceiveChatMessagesAction_MetaProducer entity22;
        private com_telsaria_taxi_mobile_driver_ui_activities_job_NewJobNotificationActivity_MetaProducer entity23;
        private com_telsaria_taxi_mobile_driver_services_DriverFcmMessageService_MetaProducer entity24;
        private com_telsaria_taxi_mobile_driver_orm_entity_Job_MetaProducer entity25;
        private com_telsaria_taxi_mobile_driver_ui_fragments_payment_PaymentFragment_MetaProducer entity26;
        private com_telsaria_taxi_mobile_driver_ui_activities_job_AcceptJobActivity_MetaProducer entity27;
        private com_telsaria_taxi_mobile_driver_ui_fragments_job_SignatureFragment_MetaProducer entity28;
        private com_telsaria_taxi_mobile_driver_ui_dialogs_JobSwitcherDialogFragment_MetaProducer entity29;
        private com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneListFragment_MetaProducer entity30;
        private com_telsaria_taxi_mobile_driver_actions_job_stop_CommitNewStopAction_MetaProducer entity31;
        private com_telsaria_taxi_mobile_driver_actions_chat_passenger_SyncAsReadPassengerChatMessageAction_MetaProducer entity32;
        private com_telsaria_taxi_mobile_driver_log_DriverLoggerProvider_MetaProducer entity33;
        private com_telsaria_taxi_mobile_driver_actions_fsm_ProcessInstructionAction_MetaProducer entity34;
        private com_telsaria_taxi_mobile_driver_ui_activities_MainActivity_MetaProducer entity35;
        private com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryItemActivity_MetaProducer entity36;
        private retrofit_client_Client_MetaProducer entity37;
        private com_telsaria_taxi_mobile_driver_actions_job_stop_StartPickupStopAndWaitTimerAction_MetaProducer entity38;
        private com_telsaria_taxi_mobile_driver_orm_entity_PassengerChatSyncTime_MetaProducer entity39;
        private com_telsaria_taxi_mobile_driver_ui_fragments_StatusBarFragment_MetaProducer entity4;
        private com_telsaria_taxi_mobile_driver_orm_JobProvider_MetaProducer entity40;
        private com_telsaria_taxi_mobile_driver_actions_job_stop_GetStopAndWaitTsAction_MetaProducer entity41;
        private com_telsaria_taxi_mobile_driver_utils_PaymentUtils_MetaProducer entity42;
        private com_telsaria_taxi_mobile_driver_gcm_DriverGcmMessageType_MetaProducer entity43;
        private com_telsaria_taxi_mobile_driver_ui_activities_PreferenceActivity_MetaProducer entity44;
        private com_telsaria_taxi_mobile_driver_ui_fragments_login_PasswordLoginFragment_MetaProducer entity45;
        private com_telsaria_taxi_mobile_driver_ui_activities_LoginActivity_MetaProducer entity46;
        private com_telsaria_taxi_mobile_driver_orm_DriverDbManager_MetaProducer entity48;
        private com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_FinishJobConfirmDialog_MetaProducer entity49;
        private com_telsaria_taxi_mobile_driver_actions_driver_GetDriverStatusAction_MetaProducer entity5;
        private com_telsaria_taxi_mobile_driver_orm_entity_MeetingBoard_MetaProducer entity50;
        private com_telsaria_taxi_mobile_driver_actions_fsm_handlers_StatusChangedAction_MetaProducer entity51;
        private com_telsaria_taxi_mobile_driver_ui_dialogs_DeclineJobDialogFragment_MetaProducer entity52;
        private com_telsaria_taxi_mobile_driver_ui_presenters_GeneralScreenPresenter_MetaProducer entity53;
        private com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneFragment_MetaProducer entity54;
        private com_telsaria_taxi_mobile_driver_ui_fragments_chat_PassengerChatFragment_MetaProducer entity55;
        private com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DriverAtPickupAction_MetaProducer entity56;
        private com_telsaria_taxi_mobile_driver_ui_activities_job_FinishJobActivity_MetaProducer entity57;
        private com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_MetaProducer entity58;
        private com_telsaria_taxi_mobile_driver_ui_dialogs_job_editor_EditExtraDialog_MetaProducer entity59;
        private com_telsaria_taxi_mobile_driver_actions_map_GetRouteToChargerAction_MetaProducer entity6;
        private retrofit_RequestInterceptor_MetaProducer entity61;
        private com_telsaria_china_log_Logger_MetaProducer entity62;
        private com_telsaria_taxi_mobile_driver_ui_fragments_payment_FinalPriceDialogFragment_MetaProducer entity63;
        private com_telsaria_taxi_mobile_driver_actions_fsm_SyncInstructionAction_MetaProducer entity64;
        private com_telsaria_taxi_mobile_driver_orm_entity_Passenger_MetaProducer entity65;
        private com_telsaria_taxi_mobile_driver_rest_pojo_JobHistoryItem_MetaProducer entity66;
        private com_telsaria_taxi_mobile_driver_ui_activities_zones_RankServiceQueuesActivity_MetaProducer entity67;
        private com_telsaria_taxi_mobile_driver_orm_entity_Price_MetaProducer entity68;
        private com_telsaria_taxi_mobile_driver_ui_activities_chat_PassengerChatActivity_MetaProducer entity69;
        private com_telsaria_taxi_mobile_driver_ui_activities_driver_payment_DriverPaymentActivity_MetaProducer entity7;
        private com_telsaria_taxi_mobile_driver_orm_entity_RankServiceQueue_MetaProducer entity72;
        private com_telsaria_taxi_mobile_driver_services_RelateToAreaService_MetaProducer entity73;
        private com_telsaria_taxi_mobile_driver_ui_fragments_VoiceControlFragment_MetaProducer entity74;
        private com_telsaria_taxi_mobile_driver_actions_job_extra_GetExtraTemplatesAction_MetaProducer entity75;
        private com_telsaria_taxi_mobile_driver_ui_fragments_job_TaximeterFragment_MetaProducer entity76;
        private com_telsaria_taxi_mobile_driver_ui_fragments_job_EditStopFragment_MetaProducer entity77;
        private com_telsaria_taxi_mobile_driver_ui_activities_job_OfferJobActivity_MetaProducer entity78;
        private com_telsaria_taxi_mobile_driver_actions_chat_controller_SyncAsReadChatMessagesAction_MetaProducer entity79;
        private com_telsaria_taxi_mobile_driver_ui_presenters_TaximeterPresenter_MetaProducer entity8;
        private com_telsaria_taxi_mobile_driver_app_payment_StripeCCProviderManager_MetaProducer entity80;
        private com_telsaria_taxi_mobile_driver_ui_activities_job_DoingJobDetailsActivity_MetaProducer entity81;
        private com_telsaria_taxi_mobile_driver_orm_entity_Stop_MetaProducer entity82;
        private com_telsaria_taxi_mobile_driver_actions_job_CheckActiveJobsAction_MetaProducer entity83;
        private com_telsaria_taxi_mobile_driver_ui_activities_job_TaximeterActivity_MetaProducer entity85;
        private com_telsaria_taxi_mobile_driver_orm_entity_Driver_MetaProducer entity86;
        private com_telsaria_taxi_mobile_driver_utils_AndroidUtils_MetaProducer entity87;
        private com_telsaria_taxi_mobile_driver_orm_entity_SignatureMethod_MetaProducer entity88;
        private com_telsaria_taxi_mobile_driver_rest_pojo_SystemSettings_MetaProducer entity89;
        private com_telsaria_taxi_mobile_driver_ui_fragments_job_JobEditorFragment_MetaProducer entity9;
        private com_telsaria_taxi_mobile_driver_rest_pojo_driver_payment_DriverBalance_MetaProducer entity90;
        private com_telsaria_china_orm_DbManager_MetaProducer entity91;
        private com_telsaria_taxi_mobile_driver_rest_pojo_PrebooksHeatZoneDriverInfo_MetaProducer entity92;
        private com_telsaria_taxi_mobile_driver_orm_entity_Address_MetaProducer entity93;
        private com_telsaria_taxi_mobile_driver_ui_fragments_CountdownTimerFragment_MetaProducer entity95;
        private com_telsaria_taxi_mobile_driver_fsm_InstructionTypeFactory_MetaProducer entity96;
        private com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_MetaProducer entity97;
        private com_telsaria_taxi_mobile_driver_utils_StopsController_MetaProducer entity98;
        private com_telsaria_taxi_mobile_driver_app_Availability_MetaProducer entity99;
        /**
         * Kept here typed as S so getScope can return the driver scope type; the same object is
         * also given to the parent constructor.
         */
        private final S scope;

        /**
         * Calls super first, as Java requires, then stores the scope. No producer is built here;
         * each one is created on its first request.
         */
        public MetaScopeImpl(S scope) {
            super(scope);
            this.scope = scope;
        }

        /**
         * Every producer implementation below is constructed with this value, so all of them see
         * the same DriverAppScope object that was passed to getMetaScope.
         */
        @Override
        public S getScope() {
            return scope;
        }

        /**
         * An exact identity test: DriverAppScope.class itself is accepted here, and any other
         * class, including a subclass of DriverAppScope, is true only if the parent implementation
         * accepts it.
         */
        @Override
        public boolean isAssignable(Class scopeClass) {
            return scopeClass == DriverAppScope.class || super.isAssignable(scopeClass);
        }

        /**
         * Lazy creation with a double check: the first call finds entity0 null, takes the lock,
         * checks again, builds SessionManager_Metacode.MetaProducerImpl with the scope and stores
         * it. Every later call sees entity0 set and returns it without locking.
         */
        public com_telsaria_taxi_mobile_driver_app_SessionManager_MetaProducer com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer() {
            if (this.entity0 == null) {
                // The lock is the interface's Class object, which is shared by every MetaScopeImpl
                // instance. Two scopes building this producer at the same moment therefore take
                // turns, while accessors for other types use other locks and do not block this
                // one.
                synchronized (com_telsaria_taxi_mobile_driver_app_SessionManager_MetaProducer.class) {
                    // Second check: a thread that waited on the lock finds the producer the first
                    // thread just stored and keeps it, so entity0 is assigned once rather than
                    // overwritten by a second producer.
                    if (this.entity0 == null) {
                        this.entity0 = new SessionManager_Metacode.MetaProducerImpl(this.getScope());
                    }
                }
            }
            // Returns the cached producer; what its getInstance returns, and whether that is a new
            // SessionManager each time, is decided by the implementation, not by this scope.
            return this.entity0;
        }

        /**
         * Same pattern, writing entity1 and locking on the ExtraTemplate contract's Class;
         * getMetaProducer(ExtraTemplate.class) returns this same object.
         */
        public com_telsaria_taxi_mobile_driver_orm_entity_ExtraTemplate_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_ExtraTemplate_DriverAppScope_MetaProducer() {
            if (this.entity1 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_entity_ExtraTemplate_MetaProducer.class) {
                    if (this.entity1 == null) {
                        // The this. prefix here and in the SessionManager accessor is only style;
                        // the later accessors reach the same fields without it.
                        this.entity1 = new ExtraTemplate_Metacode.MetaProducerImpl(this.getScope());
                    }
                }
            }
            return this.entity1;
        }


        /**
         * Declared beside its accessor rather than in the field block; as an instance field it
         * still starts null, which is the state the null checks rely on.
         */
        private com_telsaria_taxi_mobile_driver_utils_DriverRouteUtils_MetaProducer entity2;
        /**
         * Caches the DriverRouteUtils producer in entity2. The override below passes this same
         * object to callers asking for the parent RouteUtils producer, so both lookups share one
         * producer.
         */
        public com_telsaria_taxi_mobile_driver_utils_DriverRouteUtils_MetaProducer com_telsaria_taxi_mobile_driver_utils_DriverRouteUtils_DriverAppScope_MetaProducer() {
            if (entity2 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_utils_DriverRouteUtils_MetaProducer.class) {
                    if (entity2 == null) {
                        entity2 = new DriverRouteUtils_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity2;
        }
        /**
         * Replaces the parent scope's RouteUtils producer with the driver one, which compiles
         * because the driver contract extends the parent's. Example: a first call here creates
         * entity2, and a later call to the driver accessor returns that same object without
         * building another.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_utils_RouteUtils_MetaProducer com_telsaria_china_utils_RouteUtils_ChinaAppScope_MetaProducer() {
            return com_telsaria_taxi_mobile_driver_utils_DriverRouteUtils_DriverAppScope_MetaProducer();
        }

        /**
         * Also declared beside its accessor; it stays null until the first request for
         * RankNotifyPresenter.
         */
        private com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankNotifyPresenter_MetaProducer entity3;
        /**
         * Builds RankNotifyPresenter_Metacode.MetaProducerImpl on first use and returns the cached
         * one afterwards. No parent accessor maps to this type, so only driver code and
         * getMetaProducer reach it.
         */
        public com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankNotifyPresenter_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankNotifyPresenter_DriverAppScope_MetaProducer() {
            if (entity3 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankNotifyPresenter_MetaProducer.class) {
                    if (entity3 == null) {
                        entity3 = new RankNotifyPresenter_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity3;
        }
        /**
         * Fills entity4 once per MetaScopeImpl. The StatusBarFragment_Metacode implementation
         * receives getScope(), that is the DriverAppScope, not this MetaScopeImpl.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_StatusBarFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_StatusBarFragment_DriverAppScope_MetaProducer() {
            if (entity4 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_StatusBarFragment_MetaProducer.class) {
                    if (entity4 == null) {
                        entity4 = new StatusBarFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity4;
        }
        /**
         * One cached producer serves both GetDriverStatusAction overloads. Because the UUID and
         * the optional boolean are passed on each getInstance call, caching the producer does not
         * fix those values.
         */
        public com_telsaria_taxi_mobile_driver_actions_driver_GetDriverStatusAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_driver_GetDriverStatusAction_DriverAppScope_MetaProducer() {
            if (entity5 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_driver_GetDriverStatusAction_MetaProducer.class) {
                    if (entity5 == null) {
                        entity5 = new GetDriverStatusAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity5;
        }
        /**
         * Lazily builds the GetRouteToChargerAction producer into entity6; the lock is the
         * matching contract's Class, so it does not contend with the direction-data producer in
         * entity107.
         */
        public com_telsaria_taxi_mobile_driver_actions_map_GetRouteToChargerAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_map_GetRouteToChargerAction_DriverAppScope_MetaProducer() {
            if (entity6 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_map_GetRouteToChargerAction_MetaProducer.class) {
                    if (entity6 == null) {
                        entity6 = new GetRouteToChargerAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity6;
        }
        /**
         * Creates the DriverPaymentActivity producer on the first request from this scope and
         * reuses it for every later one.
         */
        public com_telsaria_taxi_mobile_driver_ui_activities_driver_payment_DriverPaymentActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_driver_payment_DriverPaymentActivity_DriverAppScope_MetaProducer() {
            if (entity7 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_driver_payment_DriverPaymentActivity_MetaProducer.class) {
                    if (entity7 == null) {
                        entity7 = new DriverPaymentActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity7;
        }
        /**
         * Caches the TaximeterPresenter producer in entity8; the other taximeter types each have
         * their own fields and locks, so building one does not build the others.
         */
        public com_telsaria_taxi_mobile_driver_ui_presenters_TaximeterPresenter_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_TaximeterPresenter_DriverAppScope_MetaProducer() {
            if (entity8 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_TaximeterPresenter_MetaProducer.class) {
                    if (entity8 == null) {
                        entity8 = new TaximeterPresenter_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity8;
        }
        /**
         * Fills entity9 with the JobEditorFragment producer; requests for EditJobDetailsFragment
         * or JobDetailsFragment go to different fields.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_job_JobEditorFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_job_JobEditorFragment_DriverAppScope_MetaProducer() {
            if (entity9 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_job_JobEditorFragment_MetaProducer.class) {
                    if (entity9 == null) {
                        entity9 = new JobEditorFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity9;
        }
        /**
         * Creates the RelateToAreaFragment producer once per scope object; RelateToAreaService is
         * handled separately in entity73.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_RelateToAreaFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_RelateToAreaFragment_DriverAppScope_MetaProducer() {
            if (entity10 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_RelateToAreaFragment_MetaProducer.class) {
                    if (entity10 == null) {
                        entity10 = new RelateToAreaFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity10;
        }
        /**
         * entity11 backs both this accessor and the parent TelephonyManager override just below,
         * so whichever is called first creates the single DriverTelephonyManager producer for this
         * scope.
         */
        public com_telsaria_taxi_mobile_driver_ui_presenters_base_DriverTelephonyManager_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_base_DriverTelephonyManager_DriverAppScope_MetaProducer() {
            if (entity11 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_base_DriverTelephonyManager_MetaProducer.class) {
                    if (entity11 == null) {
                        entity11 = new DriverTelephonyManager_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity11;
        }
        /**
         * Answers the parent scope's request for a TelephonyManager producer with the driver
         * producer. Example: if parent code calls this first, entity11 is built here and the
         * driver accessor later returns that same object.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_ui_presenters_TelephonyManager_MetaProducer com_telsaria_china_ui_presenters_TelephonyManager_ChinaAppScope_MetaProducer() {
            return com_telsaria_taxi_mobile_driver_ui_presenters_base_DriverTelephonyManager_DriverAppScope_MetaProducer();
        }
        /**
         * Lazily builds the ConfirmJobActivity producer into entity12; note entity12 and entity13
         * are declared in the reverse order of their contracts.
         */
        public com_telsaria_taxi_mobile_driver_ui_activities_job_ConfirmJobActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_job_ConfirmJobActivity_DriverAppScope_MetaProducer() {
            if (entity12 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_job_ConfirmJobActivity_MetaProducer.class) {
                    if (entity12 == null) {
                        entity12 = new ConfirmJobActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity12;
        }
        /**
         * Caches the ExecutionHistory producer in entity13, created from ExecutionHistory_Metacode
         * with the scope.
         */
        public com_telsaria_taxi_mobile_driver_orm_entity_ExecutionHistory_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_ExecutionHistory_DriverAppScope_MetaProducer() {
            if (entity13 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_entity_ExecutionHistory_MetaProducer.class) {
                    if (entity13 == null) {
                        entity13 = new ExecutionHistory_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity13;
        }
        /**
         * Creates the InstructionManager producer on first request; InstructionTypeFactory is
         * separate, in entity96.
         */
        public com_telsaria_taxi_mobile_driver_fsm_InstructionManager_MetaProducer com_telsaria_taxi_mobile_driver_fsm_InstructionManager_DriverAppScope_MetaProducer() {
            if (entity14 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_fsm_InstructionManager_MetaProducer.class) {
                    if (entity14 == null) {
                        entity14 = new InstructionManager_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity14;
        }
        /**
         * One producer for both SetPickupArrivedTimeAction overloads; the UUID and optional Date
         * travel with each call.
         */
        public com_telsaria_taxi_mobile_driver_actions_job_stop_SetPickupArrivedTimeAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_job_stop_SetPickupArrivedTimeAction_DriverAppScope_MetaProducer() {
            if (entity15 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_job_stop_SetPickupArrivedTimeAction_MetaProducer.class) {
                    if (entity15 == null) {
                        entity15 = new SetPickupArrivedTimeAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity15;
        }
        /**
         * Caches the SendChatMessageAction producer in entity16; the UUID and text are given on
         * every getInstance call.
         */
        public com_telsaria_taxi_mobile_driver_actions_chat_controller_SendChatMessageAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_chat_controller_SendChatMessageAction_DriverAppScope_MetaProducer() {
            if (entity16 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_chat_controller_SendChatMessageAction_MetaProducer.class) {
                    if (entity16 == null) {
                        entity16 = new SendChatMessageAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity16;
        }

        /**
         * Lazily creates the DriverProvider producer; it is distinct from the Driver entity
         * producer in entity86 and has no parent-facing override.
         */
        public com_telsaria_taxi_mobile_driver_orm_DriverProvider_MetaProducer com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer() {
            if (entity17 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_DriverProvider_MetaProducer.class) {
                    if (entity17 == null) {
                        entity17 = new DriverProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity17;
        }

        /**
         * Uses DriverAppProviders_RestManagerProvider_Metacode rather than a DriverRestManager
         * metacode. The class is referenced without an import, so it lives in this file's package.
         */
        public com_telsaria_taxi_mobile_driver_rest_DriverRestManager_MetaProducer com_telsaria_taxi_mobile_driver_rest_DriverRestManager_DriverAppScope_MetaProducer() {
            if (entity18 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_rest_DriverRestManager_MetaProducer.class) {
                    if (entity18 == null) {
                        entity18 = new DriverAppProviders_RestManagerProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity18;
        }
        /**
         * Answers the parent RestManager request with the driver producer from entity18, so parent
         * and driver code use one rest-manager producer per scope object.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_rest_RestManager_MetaProducer com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer() {
            return com_telsaria_taxi_mobile_driver_rest_DriverRestManager_DriverAppScope_MetaProducer();
        }

        /**
         * Fills entity19 with the DriverSharedPreferencesInitializer producer, built from its own
         * metacode with the scope.
         */
        public com_telsaria_taxi_mobile_driver_prefs_DriverSharedPreferencesInitializer_MetaProducer com_telsaria_taxi_mobile_driver_prefs_DriverSharedPreferencesInitializer_DriverAppScope_MetaProducer() {
            if (entity19 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_prefs_DriverSharedPreferencesInitializer_MetaProducer.class) {
                    if (entity19 == null) {
                        entity19 = new DriverSharedPreferencesInitializer_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity19;
        }
        /**
         * Routes the parent SharedPreferencesInitializer request to the driver producer in
         * entity19; whichever accessor runs first creates it.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer com_telsaria_china_prefs_SharedPreferencesInitializer_ChinaAppScope_MetaProducer() {
            return com_telsaria_taxi_mobile_driver_prefs_DriverSharedPreferencesInitializer_DriverAppScope_MetaProducer();
        }

        /**
         * Builds the DeclineJobAction producer into entity20 on first request;
         * DeclineJobDialogFragment uses entity52.
         */
        public com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DeclineJobAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DeclineJobAction_DriverAppScope_MetaProducer() {
            if (entity20 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DeclineJobAction_MetaProducer.class) {
                    if (entity20 == null) {
                        entity20 = new DeclineJobAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity20;
        }

        /**
         * Caches the PerformInstructionAction producer in entity21; ProcessInstructionAction and
         * SyncInstructionAction use entity34 and entity64.
         */
        public com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer() {
            if (entity21 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_MetaProducer.class) {
                    if (entity21 == null) {
                        entity21 = new PerformInstructionAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity21;
        }

        /**
         * Lazily creates the ReceiveChatMessagesAction producer; requests that arrive before the
         * first one finishes wait on the contract's Class lock.
         */
        public com_telsaria_taxi_mobile_driver_actions_chat_controller_ReceiveChatMessagesAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_chat_controller_ReceiveChatMessagesAction_DriverAppScope_MetaProducer() {
            if (entity22 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_chat_controller_ReceiveChatMessagesAction_MetaProducer.class) {
                    if (entity22 == null) {
                        entity22 = new ReceiveChatMessagesAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity22;
        }

        /**
         * Fills entity23 with the NewJobNotificationActivity producer once per scope object.
         */
        public com_telsaria_taxi_mobile_driver_ui_activities_job_NewJobNotificationActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_job_NewJobNotificationActivity_DriverAppScope_MetaProducer() {
            if (entity23 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_job_NewJobNotificationActivity_MetaProducer.class) {
                    if (entity23 == null) {
                        entity23 = new NewJobNotificationActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity23;
        }

        /**
         * Caches the DriverFcmMessageService producer; it is a separate type and field from
         * DriverGcmMessageType in entity43.
         */
        public com_telsaria_taxi_mobile_driver_services_DriverFcmMessageService_MetaProducer com_telsaria_taxi_mobile_driver_services_DriverFcmMessageService_DriverAppScope_MetaProducer() {
            if (entity24 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_services_DriverFcmMessageService_MetaProducer.class) {
                    if (entity24 == null) {
                        entity24 = new DriverFcmMessageService_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity24;
        }

        /**
         * Creates the Job entity producer in entity25; Job_Metacode supplies the implementation.
         */
        public com_telsaria_taxi_mobile_driver_orm_entity_Job_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_Job_DriverAppScope_MetaProducer() {
            if (entity25 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_entity_Job_MetaProducer.class) {
                    if (entity25 == null) {
                        entity25 = new Job_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity25;
        }

        /**
         * Lazily builds the PaymentFragment producer; PaymentUtils has its own field, entity42.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_payment_PaymentFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_payment_PaymentFragment_DriverAppScope_MetaProducer() {
            if (entity26 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_payment_PaymentFragment_MetaProducer.class) {
                    if (entity26 == null) {
                        entity26 = new PaymentFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity26;
        }

        /**
         * Fills entity27 with the AcceptJobActivity producer on first request.
         */
        public com_telsaria_taxi_mobile_driver_ui_activities_job_AcceptJobActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_job_AcceptJobActivity_DriverAppScope_MetaProducer() {
            if (entity27 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_job_AcceptJobActivity_MetaProducer.class) {
                    if (entity27 == null) {
                        entity27 = new AcceptJobActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity27;
        }

        /**
         * Caches the SignatureFragment producer in entity28; the Signature entity uses entity112.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_job_SignatureFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_job_SignatureFragment_DriverAppScope_MetaProducer() {
            if (entity28 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_job_SignatureFragment_MetaProducer.class) {
                    if (entity28 == null) {
                        entity28 = new SignatureFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity28;
        }

        /**
         * Builds the JobSwitcherDialogFragment producer lazily and returns the stored one on every
         * later call.
         */
        public com_telsaria_taxi_mobile_driver_ui_dialogs_JobSwitcherDialogFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_dialogs_JobSwitcherDialogFragment_DriverAppScope_MetaProducer() {
            if (entity29 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_dialogs_JobSwitcherDialogFragment_MetaProducer.class) {
                    if (entity29 == null) {
                        entity29 = new JobSwitcherDialogFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity29;
        }

        /**
         * Creates the PrebooksHeatZoneListFragment producer into entity30.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneListFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneListFragment_DriverAppScope_MetaProducer() {
            if (entity30 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneListFragment_MetaProducer.class) {
                    if (entity30 == null) {
                        entity30 = new PrebooksHeatZoneListFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity30;
        }

        /**
         * One cached producer serves CommitNewStopAction; the job UUID and Stop come with each
         * getInstance call.
         */
        public com_telsaria_taxi_mobile_driver_actions_job_stop_CommitNewStopAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_job_stop_CommitNewStopAction_DriverAppScope_MetaProducer() {
            if (entity31 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_job_stop_CommitNewStopAction_MetaProducer.class) {
                    if (entity31 == null) {
                        entity31 = new CommitNewStopAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity31;
        }

        /**
         * Lazily fills entity32 for SyncAsReadPassengerChatMessageAction, a different type from
         * SyncAsReadChatMessagesAction in entity79.
         */
        public com_telsaria_taxi_mobile_driver_actions_chat_passenger_SyncAsReadPassengerChatMessageAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_chat_passenger_SyncAsReadPassengerChatMessageAction_DriverAppScope_MetaProducer() {
            if (entity32 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_chat_passenger_SyncAsReadPassengerChatMessageAction_MetaProducer.class) {
                    if (entity32 == null) {
                        entity32 = new SyncAsReadPassengerChatMessageAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity32;
        }

        /**
         * Caches the DriverLoggerProvider producer; requests for the Logger type itself go to
         * entity62, not here.
         */
        public com_telsaria_taxi_mobile_driver_log_DriverLoggerProvider_MetaProducer com_telsaria_taxi_mobile_driver_log_DriverLoggerProvider_DriverAppScope_MetaProducer() {
            if (entity33 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_log_DriverLoggerProvider_MetaProducer.class) {
                    if (entity33 == null) {
                        entity33 = new DriverLoggerProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity33;
        }

        /**
         * Builds the ProcessInstructionAction producer once per scope object into entity34.
         */
        public com_telsaria_taxi_mobile_driver_actions_fsm_ProcessInstructionAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_fsm_ProcessInstructionAction_DriverAppScope_MetaProducer() {
            if (entity34 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_fsm_ProcessInstructionAction_MetaProducer.class) {
                    if (entity34 == null) {
                        entity34 = new ProcessInstructionAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity34;
        }

        /**
         * Fills entity35 with the MainActivity producer on first request.
         */
        public com_telsaria_taxi_mobile_driver_ui_activities_MainActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_MainActivity_DriverAppScope_MetaProducer() {
            if (entity35 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_MainActivity_MetaProducer.class) {
                    if (entity35 == null) {
                        entity35 = new MainActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity35;
        }

        /**
         * Creates the JobHistoryItemActivity producer; the JobHistoryItem data producer is in
         * entity66.
         */
        public com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryItemActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryItemActivity_DriverAppScope_MetaProducer() {
            if (entity36 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryItemActivity_MetaProducer.class) {
                    if (entity36 == null) {
                        entity36 = new JobHistoryItemActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity36;
        }

        /**
         * Uses DriverAppProviders_ClientProvider_Metacode, an unqualified class from this package,
         * to produce the retrofit Client, and caches it in entity37.
         */
        public retrofit_client_Client_MetaProducer retrofit_client_Client_DriverAppScope_MetaProducer() {
            if (entity37 == null) {
                synchronized (retrofit_client_Client_MetaProducer.class) {
                    if (entity37 == null) {
                        entity37 = new DriverAppProviders_ClientProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity37;
        }

        /**
         * Answers the parent scope's Client request with entity37, so both scopes' code shares the
         * single client producer of this scope object.
         */
        @Override
        public ChinaAppScope_Metacode.retrofit_client_Client_MetaProducer retrofit_client_Client_ChinaAppScope_MetaProducer() {
            return retrofit_client_Client_DriverAppScope_MetaProducer();
        }

        /**
         * One producer for both StartPickupStopAndWaitTimerAction overloads, created on first
         * request.
         */
        public com_telsaria_taxi_mobile_driver_actions_job_stop_StartPickupStopAndWaitTimerAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_job_stop_StartPickupStopAndWaitTimerAction_DriverAppScope_MetaProducer() {
            if (entity38 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_job_stop_StartPickupStopAndWaitTimerAction_MetaProducer.class) {
                    if (entity38 == null) {
                        entity38 = new StartPickupStopAndWaitTimerAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity38;
        }

        /**
         * Lazily builds the PassengerChatSyncTime producer into entity39.
         */
        public com_telsaria_taxi_mobile_driver_orm_entity_PassengerChatSyncTime_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_PassengerChatSyncTime_DriverAppScope_MetaProducer() {
            if (entity39 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_entity_PassengerChatSyncTime_MetaProducer.class) {
                    if (entity39 == null) {
                        entity39 = new PassengerChatSyncTime_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity39;
        }

        /**
         * Caches the JobProvider producer in entity40; it has no parent-facing override.
         */
        public com_telsaria_taxi_mobile_driver_orm_JobProvider_MetaProducer com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer() {
            if (entity40 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_JobProvider_MetaProducer.class) {
                    if (entity40 == null) {
                        entity40 = new JobProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity40;
        }

        /**
         * Builds the GetStopAndWaitTsAction producer once; the two UUIDs and optional Date are
         * call arguments.
         */
        public com_telsaria_taxi_mobile_driver_actions_job_stop_GetStopAndWaitTsAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_job_stop_GetStopAndWaitTsAction_DriverAppScope_MetaProducer() {
            if (entity41 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_job_stop_GetStopAndWaitTsAction_MetaProducer.class) {
                    if (entity41 == null) {
                        entity41 = new GetStopAndWaitTsAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity41;
        }

        /**
         * Fills entity42 with the PaymentUtils producer on first request.
         */
        public com_telsaria_taxi_mobile_driver_utils_PaymentUtils_MetaProducer com_telsaria_taxi_mobile_driver_utils_PaymentUtils_DriverAppScope_MetaProducer() {
            if (entity42 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_utils_PaymentUtils_MetaProducer.class) {
                    if (entity42 == null) {
                        entity42 = new PaymentUtils_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity42;
        }

        /**
         * Creates DriverGcmMessageType_Metacode.MetaProducerImpl. Its contract adds nothing to the
         * parent GcmMessageType contract, so its methods are the parent's.
         */
        public com_telsaria_taxi_mobile_driver_gcm_DriverGcmMessageType_MetaProducer com_telsaria_taxi_mobile_driver_gcm_DriverGcmMessageType_DriverAppScope_MetaProducer() {
            if (entity43 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_gcm_DriverGcmMessageType_MetaProducer.class) {
                    if (entity43 == null) {
                        entity43 = new DriverGcmMessageType_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity43;
        }

        /**
         * Answers the parent GcmMessageType request with entity43; the return is legal because the
         * driver contract extends the parent one.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_gcm_GcmMessageType_MetaProducer com_telsaria_china_gcm_GcmMessageType_ChinaAppScope_MetaProducer() {
            return com_telsaria_taxi_mobile_driver_gcm_DriverGcmMessageType_DriverAppScope_MetaProducer();
        }

        /**
         * Lazily builds the PreferenceActivity producer into entity44.
         */
        public com_telsaria_taxi_mobile_driver_ui_activities_PreferenceActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_PreferenceActivity_DriverAppScope_MetaProducer() {
            if (entity44 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_PreferenceActivity_MetaProducer.class) {
                    if (entity44 == null) {
                        entity44 = new PreferenceActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity44;
        }

        /**
         * Caches the PasswordLoginFragment producer; DeviceIdLoginFragment is in entity109.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_login_PasswordLoginFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_login_PasswordLoginFragment_DriverAppScope_MetaProducer() {
            if (entity45 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_login_PasswordLoginFragment_MetaProducer.class) {
                    if (entity45 == null) {
                        entity45 = new PasswordLoginFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity45;
        }

        /**
         * Fills entity46 with the LoginActivity producer once per scope object.
         */
        public com_telsaria_taxi_mobile_driver_ui_activities_LoginActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_LoginActivity_DriverAppScope_MetaProducer() {
            if (entity46 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_LoginActivity_MetaProducer.class) {
                    if (entity46 == null) {
                        entity46 = new LoginActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity46;
        }


        /**
         * Declared beside its accessor; null until MapFragment is first requested.
         */
        private com_telsaria_taxi_mobile_driver_ui_fragments_MapFragment_MetaProducer entity47;

        /**
         * Builds the MapFragment producer from MapFragment_Metacode on first use and returns it
         * thereafter.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_MapFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_MapFragment_DriverAppScope_MetaProducer() {
            if (entity47 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_MapFragment_MetaProducer.class) {
                    if (entity47 == null) {
                        entity47 = new MapFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity47;
        }

        /**
         * Caches the DriverDbManager producer, whose getInstance needs a name and a version. A
         * request for DbManager does not come here; it gets the provider-based producer in
         * entity91.
         */
        public com_telsaria_taxi_mobile_driver_orm_DriverDbManager_MetaProducer com_telsaria_taxi_mobile_driver_orm_DriverDbManager_DriverAppScope_MetaProducer() {
            if (entity48 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_DriverDbManager_MetaProducer.class) {
                    if (entity48 == null) {
                        entity48 = new DriverDbManager_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity48;
        }

        /**
         * Creates the producer for the nested FinishJobConfirmDialog, locking on its own
         * contract's Class, so it never waits on the outer JobFinisherFragment's lock.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_FinishJobConfirmDialog_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_FinishJobConfirmDialog_DriverAppScope_MetaProducer() {
            if (entity49 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_FinishJobConfirmDialog_MetaProducer.class) {
                    if (entity49 == null) {
                        entity49 = new JobFinisherFragment_FinishJobConfirmDialog_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity49;
        }

        /**
         * Lazily fills entity50 with the MeetingBoard entity producer.
         */
        public com_telsaria_taxi_mobile_driver_orm_entity_MeetingBoard_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_MeetingBoard_DriverAppScope_MetaProducer() {
            if (entity50 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_entity_MeetingBoard_MetaProducer.class) {
                    if (entity50 == null) {
                        entity50 = new MeetingBoard_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity50;
        }

        /**
         * Caches the StatusChangedAction producer in entity51.
         */
        public com_telsaria_taxi_mobile_driver_actions_fsm_handlers_StatusChangedAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_fsm_handlers_StatusChangedAction_DriverAppScope_MetaProducer() {
            if (entity51 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_fsm_handlers_StatusChangedAction_MetaProducer.class) {
                    if (entity51 == null) {
                        entity51 = new StatusChangedAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity51;
        }

        /**
         * Builds the DeclineJobDialogFragment producer once per scope object.
         */
        public com_telsaria_taxi_mobile_driver_ui_dialogs_DeclineJobDialogFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_dialogs_DeclineJobDialogFragment_DriverAppScope_MetaProducer() {
            if (entity52 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_dialogs_DeclineJobDialogFragment_MetaProducer.class) {
                    if (entity52 == null) {
                        entity52 = new DeclineJobDialogFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity52;
        }

        /**
         * Fills entity53 with the GeneralScreenPresenter producer on first request.
         */
        public com_telsaria_taxi_mobile_driver_ui_presenters_GeneralScreenPresenter_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_GeneralScreenPresenter_DriverAppScope_MetaProducer() {
            if (entity53 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_GeneralScreenPresenter_MetaProducer.class) {
                    if (entity53 == null) {
                        entity53 = new GeneralScreenPresenter_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity53;
        }

        /**
         * Creates the PrebooksHeatZoneFragment producer; the list fragment uses entity30.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneFragment_DriverAppScope_MetaProducer() {
            if (entity54 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneFragment_MetaProducer.class) {
                    if (entity54 == null) {
                        entity54 = new PrebooksHeatZoneFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity54;
        }

        /**
         * Lazily caches the PassengerChatFragment producer in entity55.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_chat_PassengerChatFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_chat_PassengerChatFragment_DriverAppScope_MetaProducer() {
            if (entity55 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_chat_PassengerChatFragment_MetaProducer.class) {
                    if (entity55 == null) {
                        entity55 = new PassengerChatFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity55;
        }

        /**
         * Builds the DriverAtPickupAction producer into entity56 on first request.
         */
        public com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DriverAtPickupAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DriverAtPickupAction_DriverAppScope_MetaProducer() {
            if (entity56 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DriverAtPickupAction_MetaProducer.class) {
                    if (entity56 == null) {
                        entity56 = new DriverAtPickupAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity56;
        }

        /**
         * Caches the FinishJobActivity producer; the finisher fragment and its dialog have their
         * own fields.
         */
        public com_telsaria_taxi_mobile_driver_ui_activities_job_FinishJobActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_job_FinishJobActivity_DriverAppScope_MetaProducer() {
            if (entity57 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_job_FinishJobActivity_MetaProducer.class) {
                    if (entity57 == null) {
                        entity57 = new FinishJobActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity57;
        }

        /**
         * entity58 is shared with the parent AlertManager override below, so only one
         * DriverAlertManager producer exists per scope object.
         */
        public com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_MetaProducer com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_DriverAppScope_MetaProducer() {
            if (entity58 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_MetaProducer.class) {
                    if (entity58 == null) {
                        entity58 = new DriverAlertManager_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity58;
        }

        /**
         * Hands the driver alert-manager producer to parent requests; for example, parent code
         * asking first creates entity58 here.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_ui_AlertManager_MetaProducer com_telsaria_china_ui_AlertManager_ChinaAppScope_MetaProducer() {
            return com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_DriverAppScope_MetaProducer();
        }

        /**
         * One producer for both EditExtraDialog forms; the four-argument form's template list,
         * position, extra and jpoHash are given per call.
         */
        public com_telsaria_taxi_mobile_driver_ui_dialogs_job_editor_EditExtraDialog_MetaProducer com_telsaria_taxi_mobile_driver_ui_dialogs_job_editor_EditExtraDialog_DriverAppScope_MetaProducer() {
            if (entity59 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_dialogs_job_editor_EditExtraDialog_MetaProducer.class) {
                    if (entity59 == null) {
                        entity59 = new EditExtraDialog_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity59;
        }

        /**
         * Declared beside its accessor; null until JobDetailsFragment is first asked for.
         */
        private com_telsaria_taxi_mobile_driver_ui_fragments_job_JobDetailsFragment_MetaProducer entity60;

        /**
         * Builds the JobDetailsFragment producer lazily and returns the same one afterwards.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_job_JobDetailsFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_job_JobDetailsFragment_DriverAppScope_MetaProducer() {
            if (entity60 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_job_JobDetailsFragment_MetaProducer.class) {
                    if (entity60 == null) {
                        entity60 = new JobDetailsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity60;
        }

        /**
         * Uses DriverAppProviders_RequestInterceptorProvider_Metacode from this package to produce
         * the retrofit RequestInterceptor, cached in entity61.
         */
        public retrofit_RequestInterceptor_MetaProducer retrofit_RequestInterceptor_DriverAppScope_MetaProducer() {
            if (entity61 == null) {
                synchronized (retrofit_RequestInterceptor_MetaProducer.class) {
                    if (entity61 == null) {
                        entity61 = new DriverAppProviders_RequestInterceptorProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity61;
        }

        /**
         * Gives parent code the driver interceptor producer from entity61 instead of its own.
         */
        @Override
        public ChinaAppScope_Metacode.retrofit_RequestInterceptor_MetaProducer retrofit_RequestInterceptor_ChinaAppScope_MetaProducer() {
            return retrofit_RequestInterceptor_DriverAppScope_MetaProducer();
        }

        /**
         * Produces Logger through DriverAppProviders_LoggerProvider_Metacode;
         * DriverLoggerProvider, a separate type, is in entity33.
         */
        public com_telsaria_china_log_Logger_MetaProducer com_telsaria_china_log_Logger_DriverAppScope_MetaProducer() {
            if (entity62 == null) {
                synchronized (com_telsaria_china_log_Logger_MetaProducer.class) {
                    if (entity62 == null) {
                        entity62 = new DriverAppProviders_LoggerProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity62;
        }

        /**
         * Routes the parent Logger request to entity62, so parent and driver logging share one
         * producer per scope object.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_log_Logger_MetaProducer com_telsaria_china_log_Logger_ChinaAppScope_MetaProducer() {
            return com_telsaria_china_log_Logger_DriverAppScope_MetaProducer();
        }

        /**
         * Lazily builds the FinalPriceDialogFragment producer into entity63.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_payment_FinalPriceDialogFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_payment_FinalPriceDialogFragment_DriverAppScope_MetaProducer() {
            if (entity63 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_payment_FinalPriceDialogFragment_MetaProducer.class) {
                    if (entity63 == null) {
                        entity63 = new FinalPriceDialogFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity63;
        }

        /**
         * Caches the SyncInstructionAction producer in entity64.
         */
        public com_telsaria_taxi_mobile_driver_actions_fsm_SyncInstructionAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_fsm_SyncInstructionAction_DriverAppScope_MetaProducer() {
            if (entity64 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_fsm_SyncInstructionAction_MetaProducer.class) {
                    if (entity64 == null) {
                        entity64 = new SyncInstructionAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity64;
        }

        /**
         * Fills entity65 with the Passenger entity producer on first request.
         */
        public com_telsaria_taxi_mobile_driver_orm_entity_Passenger_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_Passenger_DriverAppScope_MetaProducer() {
            if (entity65 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_entity_Passenger_MetaProducer.class) {
                    if (entity65 == null) {
                        entity65 = new Passenger_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity65;
        }

        /**
         * Creates the JobHistoryItem producer; the history activities and fragment each have their
         * own fields.
         */
        public com_telsaria_taxi_mobile_driver_rest_pojo_JobHistoryItem_MetaProducer com_telsaria_taxi_mobile_driver_rest_pojo_JobHistoryItem_DriverAppScope_MetaProducer() {
            if (entity66 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_rest_pojo_JobHistoryItem_MetaProducer.class) {
                    if (entity66 == null) {
                        entity66 = new JobHistoryItem_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity66;
        }

        /**
         * Lazily builds the RankServiceQueuesActivity producer; the RankServiceQueue entity uses
         * entity72.
         */
        public com_telsaria_taxi_mobile_driver_ui_activities_zones_RankServiceQueuesActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_zones_RankServiceQueuesActivity_DriverAppScope_MetaProducer() {
            if (entity67 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_zones_RankServiceQueuesActivity_MetaProducer.class) {
                    if (entity67 == null) {
                        entity67 = new RankServiceQueuesActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity67;
        }

        /**
         * Caches the Price entity producer in entity68.
         */
        public com_telsaria_taxi_mobile_driver_orm_entity_Price_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_Price_DriverAppScope_MetaProducer() {
            if (entity68 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_entity_Price_MetaProducer.class) {
                    if (entity68 == null) {
                        entity68 = new Price_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity68;
        }

        /**
         * Fills entity69 with the PassengerChatActivity producer once per scope object.
         */
        public com_telsaria_taxi_mobile_driver_ui_activities_chat_PassengerChatActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_chat_PassengerChatActivity_DriverAppScope_MetaProducer() {
            if (entity69 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_chat_PassengerChatActivity_MetaProducer.class) {
                    if (entity69 == null) {
                        entity69 = new PassengerChatActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity69;
        }


        /**
         * The explicit null is the same as the default an instance field gets, so it changes
         * nothing about the first-call check.
         */
        private com_telsaria_taxi_mobile_driver_ui_fragments_attachment_JobPhotosFragment_MetaProducer entity70 = null;

        /**
         * Builds the JobPhotosFragment producer with a fully qualified metacode name; the lock is
         * the JobPhotosFragment contract's Class.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_attachment_JobPhotosFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_attachment_JobPhotosFragment_DriverAppScope_MetaProducer() {
            if(entity70 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_attachment_JobPhotosFragment_MetaProducer.class) {
                    if(entity70 == null) {
                        entity70 = new com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity70;
        }

        /**
         * Explicitly null like entity70; filled on the first GoOnlineAction request.
         */
        private com_telsaria_taxi_mobile_driver_actions_fsm_handlers_GoOnlineAction_MetaProducer entity71 = null;

        /**
         * Creates the GoOnlineAction producer once per scope object and returns the stored one
         * after.
         */
        public com_telsaria_taxi_mobile_driver_actions_fsm_handlers_GoOnlineAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_fsm_handlers_GoOnlineAction_DriverAppScope_MetaProducer() {
            if(entity71 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_fsm_handlers_GoOnlineAction_MetaProducer.class) {
                    if(entity71 == null) {
                        entity71 = new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoOnlineAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity71;
        }

        /**
         * Lazily builds the RankServiceQueue entity producer into entity72.
         */
        public com_telsaria_taxi_mobile_driver_orm_entity_RankServiceQueue_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_RankServiceQueue_DriverAppScope_MetaProducer() {
            if(entity72 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_entity_RankServiceQueue_MetaProducer.class) {
                    if(entity72 == null) {
                        entity72 = new com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity72;
        }

        /**
         * Caches the RelateToAreaService producer; the fragment of similar name uses entity10.
         */
        public com_telsaria_taxi_mobile_driver_services_RelateToAreaService_MetaProducer com_telsaria_taxi_mobile_driver_services_RelateToAreaService_DriverAppScope_MetaProducer() {
            if(entity73 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_services_RelateToAreaService_MetaProducer.class) {
                    if(entity73 == null) {
                        entity73 = new com.telsaria.taxi.mobile.driver.services.RelateToAreaService_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity73;
        }

        /**
         * Fills entity74 with the VoiceControlFragment producer on first request.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_VoiceControlFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_VoiceControlFragment_DriverAppScope_MetaProducer() {
            if(entity74 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_VoiceControlFragment_MetaProducer.class) {
                    if(entity74 == null) {
                        entity74 = new com.telsaria.taxi.mobile.driver.ui.fragments.VoiceControlFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity74;
        }

        /**
         * One producer for both GetExtraTemplatesAction forms; the forceRefresh flag, when given,
         * comes with each call.
         */
        public com_telsaria_taxi_mobile_driver_actions_job_extra_GetExtraTemplatesAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_job_extra_GetExtraTemplatesAction_DriverAppScope_MetaProducer() {
            if(entity75 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_job_extra_GetExtraTemplatesAction_MetaProducer.class) {
                    if(entity75 == null) {
                        entity75 = new com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplatesAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity75;
        }

        /**
         * Lazily builds the TaximeterFragment producer into entity76.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_job_TaximeterFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_job_TaximeterFragment_DriverAppScope_MetaProducer() {
            if(entity76 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_job_TaximeterFragment_MetaProducer.class) {
                    if(entity76 == null) {
                        entity76 = new com.telsaria.taxi.mobile.driver.ui.fragments.job.TaximeterFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity76;
        }

        /**
         * Caches the EditStopFragment producer in entity77.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_job_EditStopFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_job_EditStopFragment_DriverAppScope_MetaProducer() {
            if(entity77 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_job_EditStopFragment_MetaProducer.class) {
                    if(entity77 == null) {
                        entity77 = new com.telsaria.taxi.mobile.driver.ui.fragments.job.EditStopFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity77;
        }

        /**
         * Creates the OfferJobActivity producer once per scope object.
         */
        public com_telsaria_taxi_mobile_driver_ui_activities_job_OfferJobActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_job_OfferJobActivity_DriverAppScope_MetaProducer() {
            if(entity78 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_job_OfferJobActivity_MetaProducer.class) {
                    if(entity78 == null) {
                        entity78 = new com.telsaria.taxi.mobile.driver.ui.activities.job.OfferJobActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity78;
        }

        /**
         * Builds the SyncAsReadChatMessagesAction producer; the passenger variant is in entity32.
         */
        public com_telsaria_taxi_mobile_driver_actions_chat_controller_SyncAsReadChatMessagesAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_chat_controller_SyncAsReadChatMessagesAction_DriverAppScope_MetaProducer() {
            if(entity79 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_chat_controller_SyncAsReadChatMessagesAction_MetaProducer.class) {
                    if(entity79 == null) {
                        entity79 = new com.telsaria.taxi.mobile.driver.actions.chat.controller.SyncAsReadChatMessagesAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity79;
        }

        /**
         * Lazily fills entity80 with the StripeCCProviderManager producer.
         */
        public com_telsaria_taxi_mobile_driver_app_payment_StripeCCProviderManager_MetaProducer com_telsaria_taxi_mobile_driver_app_payment_StripeCCProviderManager_DriverAppScope_MetaProducer() {
            if(entity80 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_app_payment_StripeCCProviderManager_MetaProducer.class) {
                    if(entity80 == null) {
                        entity80 = new com.telsaria.taxi.mobile.driver.app.payment.StripeCCProviderManager_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity80;
        }

        /**
         * Caches the DoingJobDetailsActivity producer in entity81.
         */
        public com_telsaria_taxi_mobile_driver_ui_activities_job_DoingJobDetailsActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_job_DoingJobDetailsActivity_DriverAppScope_MetaProducer() {
            if(entity81 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_job_DoingJobDetailsActivity_MetaProducer.class) {
                    if(entity81 == null) {
                        entity81 = new com.telsaria.taxi.mobile.driver.ui.activities.job.DoingJobDetailsActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity81;
        }

        /**
         * Builds the Stop entity producer on first request into entity82.
         */
        public com_telsaria_taxi_mobile_driver_orm_entity_Stop_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_Stop_DriverAppScope_MetaProducer() {
            if(entity82 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_entity_Stop_MetaProducer.class) {
                    if(entity82 == null) {
                        entity82 = new com.telsaria.taxi.mobile.driver.orm.entity.Stop_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity82;
        }

        /**
         * Creates the CheckActiveJobsAction producer and reuses it for later requests.
         */
        public com_telsaria_taxi_mobile_driver_actions_job_CheckActiveJobsAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_job_CheckActiveJobsAction_DriverAppScope_MetaProducer() {
            if(entity83 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_job_CheckActiveJobsAction_MetaProducer.class) {
                    if(entity83 == null) {
                        entity83 = new com.telsaria.taxi.mobile.driver.actions.job.CheckActiveJobsAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity83;
        }

        /**
         * Declared beside its accessor with an explicit null; filled on the first SyncJobAction
         * request.
         */
        private com_telsaria_taxi_mobile_driver_actions_job_SyncJobAction_MetaProducer entity84 = null;

        /**
         * One producer serves all three SyncJobAction overloads; all job ids and flags are call
         * arguments.
         */
        public com_telsaria_taxi_mobile_driver_actions_job_SyncJobAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_job_SyncJobAction_DriverAppScope_MetaProducer() {
            if(entity84 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_job_SyncJobAction_MetaProducer.class) {
                    if(entity84 == null) {
                        entity84 = new com.telsaria.taxi.mobile.driver.actions.job.SyncJobAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity84;
        }

        /**
         * Lazily builds the TaximeterActivity producer into entity85.
         */
        public com_telsaria_taxi_mobile_driver_ui_activities_job_TaximeterActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_job_TaximeterActivity_DriverAppScope_MetaProducer() {
            if(entity85 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_job_TaximeterActivity_MetaProducer.class) {
                    if(entity85 == null) {
                        entity85 = new com.telsaria.taxi.mobile.driver.ui.activities.job.TaximeterActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity85;
        }

        /**
         * Caches the Driver entity producer; DriverProvider uses entity17.
         */
        public com_telsaria_taxi_mobile_driver_orm_entity_Driver_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_Driver_DriverAppScope_MetaProducer() {
            if(entity86 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_entity_Driver_MetaProducer.class) {
                    if(entity86 == null) {
                        entity86 = new com.telsaria.taxi.mobile.driver.orm.entity.Driver_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity86;
        }

        /**
         * Fills entity87 with the AndroidUtils producer on first request.
         */
        public com_telsaria_taxi_mobile_driver_utils_AndroidUtils_MetaProducer com_telsaria_taxi_mobile_driver_utils_AndroidUtils_DriverAppScope_MetaProducer() {
            if(entity87 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_utils_AndroidUtils_MetaProducer.class) {
                    if(entity87 == null) {
                        entity87 = new com.telsaria.taxi.mobile.driver.utils.AndroidUtils_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity87;
        }

        /**
         * Creates the SignatureMethod producer, separate from the Signature entity's entity112.
         */
        public com_telsaria_taxi_mobile_driver_orm_entity_SignatureMethod_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_SignatureMethod_DriverAppScope_MetaProducer() {
            if(entity88 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_entity_SignatureMethod_MetaProducer.class) {
                    if(entity88 == null) {
                        entity88 = new com.telsaria.taxi.mobile.driver.orm.entity.SignatureMethod_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity88;
        }

        /**
         * Lazily builds the SystemSettings producer into entity89.
         */
        public com_telsaria_taxi_mobile_driver_rest_pojo_SystemSettings_MetaProducer com_telsaria_taxi_mobile_driver_rest_pojo_SystemSettings_DriverAppScope_MetaProducer() {
            if(entity89 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_rest_pojo_SystemSettings_MetaProducer.class) {
                    if(entity89 == null) {
                        entity89 = new com.telsaria.taxi.mobile.driver.rest.pojo.SystemSettings_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity89;
        }

        /**
         * Caches the DriverBalance producer in entity90.
         */
        public com_telsaria_taxi_mobile_driver_rest_pojo_driver_payment_DriverBalance_MetaProducer com_telsaria_taxi_mobile_driver_rest_pojo_driver_payment_DriverBalance_DriverAppScope_MetaProducer() {
            if(entity90 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_rest_pojo_driver_payment_DriverBalance_MetaProducer.class) {
                    if(entity90 == null) {
                        entity90 = new com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.DriverBalance_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity90;
        }

        /**
         * Produces DbManager through DriverDbManagerProvider_Metacode in the orm package, not
         * through the DriverDbManager producer in entity48, so the two fields may hold different
         * producers for related types.
         */
        public com_telsaria_china_orm_DbManager_MetaProducer com_telsaria_china_orm_DbManager_DriverAppScope_MetaProducer() {
            if(entity91 == null) {
                synchronized (com_telsaria_china_orm_DbManager_MetaProducer.class) {
                    if(entity91 == null) {
                        entity91 = new com.telsaria.taxi.mobile.driver.orm.DriverDbManagerProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity91;
        }

        /**
         * Gives the parent DbManager request the driver provider-based producer in entity91.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_orm_DbManager_MetaProducer com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer() {
            return com_telsaria_china_orm_DbManager_DriverAppScope_MetaProducer();
        }

        /**
         * Lazily builds the PrebooksHeatZoneDriverInfo producer into entity92.
         */
        public com_telsaria_taxi_mobile_driver_rest_pojo_PrebooksHeatZoneDriverInfo_MetaProducer com_telsaria_taxi_mobile_driver_rest_pojo_PrebooksHeatZoneDriverInfo_DriverAppScope_MetaProducer() {
            if(entity92 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_rest_pojo_PrebooksHeatZoneDriverInfo_MetaProducer.class) {
                    if(entity92 == null) {
                        entity92 = new com.telsaria.taxi.mobile.driver.rest.pojo.PrebooksHeatZoneDriverInfo_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity92;
        }

        /**
         * Caches the Address entity producer in entity93.
         */
        public com_telsaria_taxi_mobile_driver_orm_entity_Address_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_Address_DriverAppScope_MetaProducer() {
            if(entity93 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_entity_Address_MetaProducer.class) {
                    if(entity93 == null) {
                        entity93 = new com.telsaria.taxi.mobile.driver.orm.entity.Address_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity93;
        }

        /**
         * Declared beside its accessor; null until DriverJsonManager or the parent JsonManager is
         * first requested.
         */
        private com_telsaria_taxi_mobile_driver_json_DriverJsonManager_MetaProducer entity94;

        /**
         * entity94 is shared with the parent JsonManager override below, so both requests get one
         * DriverJsonManager producer.
         */
        public com_telsaria_taxi_mobile_driver_json_DriverJsonManager_MetaProducer com_telsaria_taxi_mobile_driver_json_DriverJsonManager_DriverAppScope_MetaProducer() {
            if (entity94 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_json_DriverJsonManager_MetaProducer.class) {
                    if (entity94 == null) {
                        entity94 = new DriverJsonManager_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity94;
        }

        /**
         * Routes parent JsonManager requests to the driver producer; if this runs first it is what
         * creates entity94.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_json_JsonManager_MetaProducer com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer() {
            return com_telsaria_taxi_mobile_driver_json_DriverJsonManager_DriverAppScope_MetaProducer();
        }

        /**
         * Lazily builds the CountdownTimerFragment producer into entity95.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_CountdownTimerFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_CountdownTimerFragment_DriverAppScope_MetaProducer() {
            if (entity95 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_CountdownTimerFragment_MetaProducer.class) {
                    if (entity95 == null) {
                        entity95 = new CountdownTimerFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity95;
        }

        /**
         * Caches the InstructionTypeFactory producer; InstructionManager is in entity14.
         */
        public com_telsaria_taxi_mobile_driver_fsm_InstructionTypeFactory_MetaProducer com_telsaria_taxi_mobile_driver_fsm_InstructionTypeFactory_DriverAppScope_MetaProducer() {
            if (entity96 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_fsm_InstructionTypeFactory_MetaProducer.class) {
                    if (entity96 == null) {
                        entity96 = new InstructionTypeFactory_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity96;
        }

        /**
         * Creates the JobFinisherFragment producer; its nested confirm dialog uses entity49.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_DriverAppScope_MetaProducer() {
            if (entity97 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_MetaProducer.class) {
                    if (entity97 == null) {
                        entity97 = new JobFinisherFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity97;
        }

        /**
         * Fills entity98 with the StopsController producer on first request.
         */
        public com_telsaria_taxi_mobile_driver_utils_StopsController_MetaProducer com_telsaria_taxi_mobile_driver_utils_StopsController_DriverAppScope_MetaProducer() {
            if (entity98 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_utils_StopsController_MetaProducer.class) {
                    if (entity98 == null) {
                        entity98 = new StopsController_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity98;
        }

        /**
         * Lazily builds the Availability producer into entity99.
         */
        public com_telsaria_taxi_mobile_driver_app_Availability_MetaProducer com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer() {
            if (entity99 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_app_Availability_MetaProducer.class) {
                    if (entity99 == null) {
                        entity99 = new Availability_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity99;
        }

        /**
         * Caches the EditJobDetailsFragment producer in entity100.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_job_EditJobDetailsFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_job_EditJobDetailsFragment_DriverAppScope_MetaProducer() {
            if (entity100 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_job_EditJobDetailsFragment_MetaProducer.class) {
                    if (entity100 == null) {
                        entity100 = new EditJobDetailsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity100;
        }

        /**
         * Creates the ViewJobActivity producer once per scope object.
         */
        public com_telsaria_taxi_mobile_driver_ui_activities_job_ViewJobActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_job_ViewJobActivity_DriverAppScope_MetaProducer() {
            if (entity101 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_job_ViewJobActivity_MetaProducer.class) {
                    if (entity101 == null) {
                        entity101 = new ViewJobActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity101;
        }

        /**
         * Lazily builds the JobHistoryListActivity producer; the list fragment uses entity105.
         */
        public com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryListActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryListActivity_DriverAppScope_MetaProducer() {
            if (entity102 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryListActivity_MetaProducer.class) {
                    if (entity102 == null) {
                        entity102 = new JobHistoryListActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity102;
        }

        /**
         * Caches the TaximeterOverlayWidget producer in entity103.
         */
        public com_telsaria_taxi_mobile_driver_ui_TaximeterOverlayWidget_MetaProducer com_telsaria_taxi_mobile_driver_ui_TaximeterOverlayWidget_DriverAppScope_MetaProducer() {
            if (entity103 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_TaximeterOverlayWidget_MetaProducer.class) {
                    if (entity103 == null) {
                        entity103 = new TaximeterOverlayWidget_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity103;
        }

        /**
         * Fills entity104 with the AlertViewFragment producer on first request.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_AlertViewFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_AlertViewFragment_DriverAppScope_MetaProducer() {
            if (entity104 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_AlertViewFragment_MetaProducer.class) {
                    if (entity104 == null) {
                        entity104 = new AlertViewFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity104;
        }

        /**
         * Creates the JobHistoryListFragment producer and reuses it afterwards.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_history_JobHistoryListFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_history_JobHistoryListFragment_DriverAppScope_MetaProducer() {
            if (entity105 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_history_JobHistoryListFragment_MetaProducer.class) {
                    if (entity105 == null) {
                        entity105 = new JobHistoryListFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity105;
        }

        /**
         * Produces the retrofit Converter through DriverAppProviders_ConverterProvider_Metacode
         * from this package and caches it in entity106.
         */
        public retrofit_converter_Converter_MetaProducer retrofit_converter_Converter_DriverAppScope_MetaProducer() {
            if (entity106 == null) {
                synchronized (retrofit_converter_Converter_MetaProducer.class) {
                    if (entity106 == null) {
                        entity106 = new DriverAppProviders_ConverterProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity106;
        }

        /**
         * Gives the parent Converter request the driver producer in entity106.
         */
        @Override
        public ChinaAppScope_Metacode.retrofit_converter_Converter_MetaProducer retrofit_converter_Converter_ChinaAppScope_MetaProducer() {
            return retrofit_converter_Converter_DriverAppScope_MetaProducer();
        }

        /**
         * Lazily builds the GetDirectionDataAction producer into entity107.
         */
        public com_telsaria_taxi_mobile_driver_actions_map_GetDirectionDataAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_map_GetDirectionDataAction_DriverAppScope_MetaProducer() {
            if (entity107 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_map_GetDirectionDataAction_MetaProducer.class) {
                    if (entity107 == null) {
                        entity107 = new GetDirectionDataAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity107;
        }

        /**
         * entity108 is shared with the parent ChinaOkHttpClientInterceptor override below.
         */
        public com_telsaria_taxi_mobile_driver_rest_DriverOkHttpClientInterceptor_MetaProducer com_telsaria_taxi_mobile_driver_rest_DriverOkHttpClientInterceptor_DriverAppScope_MetaProducer() {
            if (entity108 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_rest_DriverOkHttpClientInterceptor_MetaProducer.class) {
                    if (entity108 == null) {
                        entity108 = new DriverOkHttpClientInterceptor_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity108;
        }

        /**
         * Routes the parent interceptor request to the driver producer; this compiles because the
         * driver contract extends the parent one.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer com_telsaria_china_rest_ChinaOkHttpClientInterceptor_ChinaAppScope_MetaProducer() {
            return com_telsaria_taxi_mobile_driver_rest_DriverOkHttpClientInterceptor_DriverAppScope_MetaProducer();
        }

        /**
         * Caches the DeviceIdLoginFragment producer in entity109.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_login_DeviceIdLoginFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_login_DeviceIdLoginFragment_DriverAppScope_MetaProducer() {
            if (entity109 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_login_DeviceIdLoginFragment_MetaProducer.class) {
                    if (entity109 == null) {
                        entity109 = new DeviceIdLoginFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity109;
        }

        /**
         * Creates the RequestPermissionsActivity producer once per scope object.
         */
        public com_telsaria_taxi_mobile_driver_ui_activities_RequestPermissionsActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_RequestPermissionsActivity_DriverAppScope_MetaProducer() {
            if (entity110 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_RequestPermissionsActivity_MetaProducer.class) {
                    if (entity110 == null) {
                        entity110 = new RequestPermissionsActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity110;
        }

        /**
         * One producer for UpdateLineJobDropoffAction; its four inputs come with each getInstance
         * call.
         */
        public com_telsaria_taxi_mobile_driver_actions_job_UpdateLineJobDropoffAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_job_UpdateLineJobDropoffAction_DriverAppScope_MetaProducer() {
            if (entity111 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_job_UpdateLineJobDropoffAction_MetaProducer.class) {
                    if (entity111 == null) {
                        entity111 = new UpdateLineJobDropoffAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity111;
        }

        /**
         * Lazily builds the Signature entity producer into entity112.
         */
        public com_telsaria_taxi_mobile_driver_orm_entity_Signature_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_Signature_DriverAppScope_MetaProducer() {
            if (entity112 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_entity_Signature_MetaProducer.class) {
                    if (entity112 == null) {
                        entity112 = new Signature_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity112;
        }

        /**
         * Caches the JobPhotosActivity producer; JobPhotosFragment is in entity70.
         */
        public com_telsaria_taxi_mobile_driver_ui_activities_job_attachment_JobPhotosActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_job_attachment_JobPhotosActivity_DriverAppScope_MetaProducer() {
            if (entity113 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_job_attachment_JobPhotosActivity_MetaProducer.class) {
                    if (entity113 == null) {
                        entity113 = new JobPhotosActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity113;
        }

        /**
         * Creates the AllocatedJobAction producer on first request.
         */
        public com_telsaria_taxi_mobile_driver_actions_fsm_handlers_AllocatedJobAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_fsm_handlers_AllocatedJobAction_DriverAppScope_MetaProducer() {
            if (entity114 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_fsm_handlers_AllocatedJobAction_MetaProducer.class) {
                    if (entity114 == null) {
                        entity114 = new AllocatedJobAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity114;
        }

        /**
         * Fills entity115 with the StatementActivity producer.
         */
        public com_telsaria_taxi_mobile_driver_ui_activities_statement_StatementActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_statement_StatementActivity_DriverAppScope_MetaProducer() {
            if (entity115 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_statement_StatementActivity_MetaProducer.class) {
                    if (entity115 == null) {
                        entity115 = new StatementActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity115;
        }

        /**
         * Last accessor: it lazily builds the ChatNotifyFragment producer into entity116.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_ChatNotifyFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_ChatNotifyFragment_DriverAppScope_MetaProducer() {
            if (entity116 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_ChatNotifyFragment_MetaProducer.class) {
                    if (entity116 == null) {
                        entity116 = new ChatNotifyFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity116;
        }


        // Classes not produced in this scope are looked up in the parent scope.
        @Override
        public <E> MetaProducer<? extends E> getMetaProducer(Class<E> entityClass) {
            // Each test uses ==, so only the exact Class object matches. For example,
            // SessionManager.class returns the entity0 producer, while a subclass of
            // SessionManager fails every test and reaches super. Each cast is unchecked; it is
            // only as sound as the pairing of the class in the test with the accessor in the
            // branch.
            if (entityClass == com.telsaria.taxi.mobile.driver.app.SessionManager.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate.class) {
                // Going through an accessor means a class-keyed request also creates the producer
                // if it is missing, and yields the same object the typed accessor returns.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_ExtraTemplate_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.utils.DriverRouteUtils.class) {
                // Only the exact DriverRouteUtils class lands here; a request for the parent
                // RouteUtils class is not in this chain and falls to super.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_utils_DriverRouteUtils_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankNotifyPresenter.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankNotifyPresenter_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.StatusBarFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_StatusBarFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.driver.GetDriverStatusAction.class) {
                // Returns the shared producer for both GetDriverStatusAction overloads; the caller
                // still chooses the overload when calling getInstance.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_driver_GetDriverStatusAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.map.GetRouteToChargerAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_map_GetRouteToChargerAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.DriverPaymentActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_driver_payment_DriverPaymentActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.presenters.TaximeterPresenter.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_TaximeterPresenter_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.job.JobEditorFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_job_JobEditorFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.RelateToAreaFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_RelateToAreaFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager.class) {
                // Only DriverTelephonyManager.class is listed; the parent TelephonyManager class
                // falls to super.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_base_DriverTelephonyManager_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.job.ConfirmJobActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_job_ConfirmJobActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_ExecutionHistory_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.fsm.InstructionManager.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_fsm_InstructionManager_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.job.stop.SetPickupArrivedTimeAction.class) {
                // Class-keyed access to the SetPickupArrivedTimeAction producer; the UUID and
                // optional Date are still supplied on the call.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_job_stop_SetPickupArrivedTimeAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.chat.controller.SendChatMessageAction.class) {
                // Returns the SendChatMessageAction producer; its getInstance needs the UUID and
                // text, so the generic MetaProducer view alone does not give a way to pass them.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_chat_controller_SendChatMessageAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.DriverProvider.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.rest.DriverRestManager.class) {
                // DriverRestManager.class maps to the provider-based producer in entity18; the
                // parent RestManager class is not in this chain.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_rest_DriverRestManager_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.prefs.DriverSharedPreferencesInitializer.class) {
                // Maps the driver preferences initializer class to entity19.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_prefs_DriverSharedPreferencesInitializer_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DeclineJobAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DeclineJobAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.chat.controller.ReceiveChatMessagesAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_chat_controller_ReceiveChatMessagesAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.job.NewJobNotificationActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_job_NewJobNotificationActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.services.DriverFcmMessageService.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_services_DriverFcmMessageService_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.Job.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_Job_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.payment.PaymentFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_payment_PaymentFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.job.AcceptJobActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_job_AcceptJobActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.job.SignatureFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_job_SignatureFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.dialogs.JobSwitcherDialogFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_dialogs_JobSwitcherDialogFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneListFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneListFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.job.stop.CommitNewStopAction.class) {
                // Class-keyed access to CommitNewStopAction's producer, whose only getInstance
                // takes the job UUID and Stop.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_job_stop_CommitNewStopAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.chat.passenger.SyncAsReadPassengerChatMessageAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_chat_passenger_SyncAsReadPassengerChatMessageAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.log.DriverLoggerProvider.class) {
                // DriverLoggerProvider.class goes to entity33; the Logger class has its own branch
                // further down.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_log_DriverLoggerProvider_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.fsm.ProcessInstructionAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_fsm_ProcessInstructionAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.MainActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_MainActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryItemActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryItemActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == retrofit.client.Client.class) {
                // retrofit Client.class maps to the driver Client producer in entity37.
                return (MetaProducer<? extends E>) retrofit_client_Client_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.job.stop.StartPickupStopAndWaitTimerAction.class) {
                // Returns the producer used by both StartPickupStopAndWaitTimerAction forms.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_job_stop_StartPickupStopAndWaitTimerAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatSyncTime.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_PassengerChatSyncTime_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.JobProvider.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.job.stop.GetStopAndWaitTsAction.class) {
                // Class-keyed access to GetStopAndWaitTsAction's producer; the caller still
                // supplies both UUIDs.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_job_stop_GetStopAndWaitTsAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.utils.PaymentUtils.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_utils_PaymentUtils_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.gcm.DriverGcmMessageType.class) {
                // DriverGcmMessageType.class returns entity43, whose contract has only the parent
                // GcmMessageType's methods.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_gcm_DriverGcmMessageType_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.PreferenceActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_PreferenceActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.login.PasswordLoginFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_login_PasswordLoginFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.LoginActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_LoginActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.MapFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_MapFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.DriverDbManager.class) {
                // DriverDbManager.class returns the two-argument producer in entity48;
                // DbManager.class, below, returns a different producer.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_DriverDbManager_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment.FinishJobConfirmDialog.class) {
                // The nested FinishJobConfirmDialog has its own Class object, so it never matches
                // the outer JobFinisherFragment branch or the reverse.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_FinishJobConfirmDialog_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.MeetingBoard.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_MeetingBoard_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.fsm.handlers.StatusChangedAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_fsm_handlers_StatusChangedAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.dialogs.DeclineJobDialogFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_dialogs_DeclineJobDialogFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.presenters.GeneralScreenPresenter.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_GeneralScreenPresenter_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.chat.PassengerChatFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_chat_PassengerChatFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverAtPickupAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DriverAtPickupAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.job.FinishJobActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_job_FinishJobActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.DriverAlertManager.class) {
                // Only DriverAlertManager.class is listed; the parent AlertManager class falls to
                // super.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.EditExtraDialog.class) {
                // One producer covers both EditExtraDialog forms.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_dialogs_job_editor_EditExtraDialog_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.job.JobDetailsFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_job_JobDetailsFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == retrofit.RequestInterceptor.class) {
                // retrofit RequestInterceptor.class maps to the driver provider-based producer in
                // entity61.
                return (MetaProducer<? extends E>) retrofit_RequestInterceptor_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.china.log.Logger.class) {
                // The Logger class itself maps to entity62, the provider-based producer, not to
                // DriverLoggerProvider's entity33.
                return (MetaProducer<? extends E>) com_telsaria_china_log_Logger_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.payment.FinalPriceDialogFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_payment_FinalPriceDialogFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.fsm.SyncInstructionAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_fsm_SyncInstructionAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.Passenger.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_Passenger_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.rest.pojo.JobHistoryItem.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_rest_pojo_JobHistoryItem_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.zones.RankServiceQueuesActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_zones_RankServiceQueuesActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.Price.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_Price_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.chat.PassengerChatActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_chat_PassengerChatActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosFragment.class) {
                // The fully qualified JobPhotosFragment here names the same imported class used in
                // its contract.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_attachment_JobPhotosFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoOnlineAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_fsm_handlers_GoOnlineAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_RankServiceQueue_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.services.RelateToAreaService.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_services_RelateToAreaService_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.VoiceControlFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_VoiceControlFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplatesAction.class) {
                // Returns the producer for both GetExtraTemplatesAction forms.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_job_extra_GetExtraTemplatesAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.job.TaximeterFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_job_TaximeterFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.job.EditStopFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_job_EditStopFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.job.OfferJobActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_job_OfferJobActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.chat.controller.SyncAsReadChatMessagesAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_chat_controller_SyncAsReadChatMessagesAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.app.payment.StripeCCProviderManager.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_app_payment_StripeCCProviderManager_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.job.DoingJobDetailsActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_job_DoingJobDetailsActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.Stop.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_Stop_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.job.CheckActiveJobsAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_job_CheckActiveJobsAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.job.SyncJobAction.class) {
                // Class-keyed access to SyncJobAction's producer; every overload still needs the
                // caller's job id and flags.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_job_SyncJobAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.job.TaximeterActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_job_TaximeterActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.Driver.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_Driver_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.utils.AndroidUtils.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_utils_AndroidUtils_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.SignatureMethod.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_SignatureMethod_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.rest.pojo.SystemSettings.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_rest_pojo_SystemSettings_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.DriverBalance.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_rest_pojo_driver_payment_DriverBalance_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.china.orm.DbManager.class) {
                // DbManager.class maps to the DriverDbManagerProvider-based producer in entity91,
                // which has a no-argument getInstance, unlike DriverDbManager's producer.
                return (MetaProducer<? extends E>) com_telsaria_china_orm_DbManager_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.rest.pojo.PrebooksHeatZoneDriverInfo.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_rest_pojo_PrebooksHeatZoneDriverInfo_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.Address.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_Address_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.json.DriverJsonManager.class) {
                // Only DriverJsonManager.class is listed; the parent JsonManager class goes to
                // super.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_json_DriverJsonManager_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.CountdownTimerFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_CountdownTimerFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.fsm.InstructionTypeFactory.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_fsm_InstructionTypeFactory_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.utils.StopsController.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_utils_StopsController_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.app.Availability.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.job.EditJobDetailsFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_job_EditJobDetailsFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.job.ViewJobActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_job_ViewJobActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryListActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryListActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.TaximeterOverlayWidget.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_TaximeterOverlayWidget_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.AlertViewFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_AlertViewFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.history.JobHistoryListFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_history_JobHistoryListFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == retrofit.converter.Converter.class) {
                // retrofit Converter.class maps to the driver provider-based producer in
                // entity106.
                return (MetaProducer<? extends E>) retrofit_converter_Converter_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.map.GetDirectionDataAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_map_GetDirectionDataAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.rest.DriverOkHttpClientInterceptor.class) {
                // DriverOkHttpClientInterceptor.class maps to entity108; the parent interceptor
                // class is not listed and goes to super.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_rest_DriverOkHttpClientInterceptor_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.login.DeviceIdLoginFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_login_DeviceIdLoginFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.RequestPermissionsActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_RequestPermissionsActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.job.UpdateLineJobDropoffAction.class) {
                // Returns UpdateLineJobDropoffAction's producer, whose only getInstance needs all
                // four inputs.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_job_UpdateLineJobDropoffAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.Signature.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_Signature_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.job.attachment.JobPhotosActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_job_attachment_JobPhotosActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.fsm.handlers.AllocatedJobAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_fsm_handlers_AllocatedJobAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.statement.StatementActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_statement_StatementActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.ChatNotifyFragment.class) {
                // Last listed type. Any class not matched above, including the parent types that
                // the driver types replace, is passed unchanged to the parent scope's
                // getMetaProducer.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_ChatNotifyFragment_DriverAppScope_MetaProducer();
            } else return super.getMetaProducer(entityClass);
        }
    }
}
