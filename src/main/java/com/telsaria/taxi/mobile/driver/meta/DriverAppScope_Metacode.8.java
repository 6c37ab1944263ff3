package com.telsaria.taxi.mobile.driver.meta;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.chat.controller.SyncAsReadChatMessagesAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.SyncInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.AllocatedJobAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverAtPickupAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoOnlineAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.StatusChangedAction;
import com.telsaria.taxi.mobile.driver.actions.job.CheckActiveJobsAction;
import com.telsaria.taxi.mobile.driver.actions.job.SyncJobAction;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateLineJobDropoffAction;
import com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplatesAction;
import com.telsaria.taxi.mobile.driver.actions.map.GetDirectionDataAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.payment.StripeCCProviderManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionTypeFactory;
import com.telsaria.taxi.mobile.driver.json.DriverJsonManager;
import com.telsaria.taxi.mobile.driver.orm.DriverDbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Account;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.Extra;
import com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate;
import com.telsaria.taxi.mobile.driver.orm.entity.MeetingBoard;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue;
import com.telsaria.taxi.mobile.driver.orm.entity.Service;
import com.telsaria.taxi.mobile.driver.orm.entity.Signature;
import com.telsaria.taxi.mobile.driver.orm.entity.SignatureMethod;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.rest.DriverOkHttpClientInterceptor;
import com.telsaria.taxi.mobile.driver.rest.pojo.JobHistoryItem;
import com.telsaria.taxi.mobile.driver.rest.pojo.LocationPoint;
import com.telsaria.taxi.mobile.driver.rest.pojo.PrebooksHeatZoneDriverInfo;
import com.telsaria.taxi.mobile.driver.rest.pojo.SystemSettings;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.DriverBalance;
import com.telsaria.taxi.mobile.driver.services.RelateToAreaService;
import com.telsaria.taxi.mobile.driver.ui.DriverAlertManager;
import com.telsaria.taxi.mobile.driver.ui.TaximeterOverlayWidget;
import com.telsaria.taxi.mobile.driver.ui.activities.LoginActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.RequestPermissionsActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.chat.PassengerChatActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryListActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.DoingJobDetailsActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.FinishJobActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.OfferJobActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.TaximeterActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.ViewJobActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.attachment.JobPhotosActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.statement.StatementActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.zones.RankServiceQueuesActivity;
import com.telsaria.taxi.mobile.driver.ui.dialogs.DeclineJobDialogFragment;
import com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.EditExtraDialog;
import com.telsaria.taxi.mobile.driver.ui.fragments.AlertViewFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.ChatNotifyFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.CountdownTimerFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.MapFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.VoiceControlFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.chat.PassengerChatFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.history.JobHistoryListFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.EditJobDetailsFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.EditStopFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobDetailsFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.TaximeterFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.login.DeviceIdLoginFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.payment.FinalPriceDialogFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneFragment;
import com.telsaria.taxi.mobile.driver.ui.presenters.GeneralScreenPresenter;
import com.telsaria.taxi.mobile.driver.utils.AndroidUtils;
import com.telsaria.taxi.mobile.driver.utils.StopsController;
import java.util.List;
import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScopeMetacode;

import retrofit.RequestInterceptor;
import retrofit.converter.Converter;

/**
 * Producer contracts for the types DriverAppScope provides. Each nested interface takes the
 * produced type's fully qualified name with dots turned into underscores, so two types with the
 * same simple name in different packages still get separate interfaces. Moving or renaming a type
 * changes its interface name, and every reference to the old name has to follow. Apart from the
 * overloads noted below, each getInstance takes no arguments and returns the produced type.
 */
public class DriverAppScope_Metacode implements
        Metacode<DriverAppScope>,
        MetaScopeMetacode<DriverAppScope> {

    /**
     * A no-argument getInstance means the instance is obtained without caller-supplied values.
     * Adding a parameter here changes the contract for every place that uses this producer.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_ChatNotifyFragment_MetaProducer extends MetaProducer<ChatNotifyFragment> {
        public ChatNotifyFragment getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_activities_statement_StatementActivity_MetaProducer extends MetaProducer<StatementActivity> {
        public StatementActivity getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_actions_fsm_handlers_AllocatedJobAction_MetaProducer extends MetaProducer<AllocatedJobAction> {
        public AllocatedJobAction getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_activities_job_attachment_JobPhotosActivity_MetaProducer extends MetaProducer<JobPhotosActivity> {
        public JobPhotosActivity getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_orm_entity_Signature_MetaProducer extends MetaProducer<Signature> {
        public Signature getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_actions_job_UpdateLineJobDropoffAction_MetaProducer extends MetaProducer<UpdateLineJobDropoffAction> {
        /**
         * Parameter order is part of the contract. The first three arguments have distinct types,
         * so the compiler rejects a call that swaps them. The isDropoff2 flag has no such
         * protection, and a wrong true or false compiles silently.
         */
        public UpdateLineJobDropoffAction getInstance(
                UUID jobId,
                LocationPoint location,
                Address endAddress,
                boolean isDropoff2
        );
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_activities_RequestPermissionsActivity_MetaProducer extends MetaProducer<RequestPermissionsActivity> {
        public RequestPermissionsActivity getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_login_DeviceIdLoginFragment_MetaProducer extends MetaProducer<DeviceIdLoginFragment> {
        public DeviceIdLoginFragment getInstance();
        
    }
    /**
     * Extends the parent scope's interceptor producer and narrows the return type to
     * DriverOkHttpClientInterceptor. Java accepts this covariant return only while
     * DriverOkHttpClientInterceptor is a subtype of the parent's return type. This producer can
     * therefore be passed wherever the parent's interceptor producer is expected.
     */
    public interface com_telsaria_taxi_mobile_driver_rest_DriverOkHttpClientInterceptor_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer {
        public DriverOkHttpClientInterceptor getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_actions_map_GetDirectionDataAction_MetaProducer extends MetaProducer<GetDirectionDataAction> {
        public GetDirectionDataAction getInstance();
        
    }
    public interface retrofit_converter_Converter_MetaProducer extends ChinaAppScope_Metacode.retrofit_converter_Converter_MetaProducer {
        @Override
        public Converter getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_history_JobHistoryListFragment_MetaProducer extends MetaProducer<JobHistoryListFragment> {
        public JobHistoryListFragment getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_AlertViewFragment_MetaProducer extends MetaProducer<AlertViewFragment> {
        public AlertViewFragment getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_TaximeterOverlayWidget_MetaProducer extends MetaProducer<TaximeterOverlayWidget> {
        public TaximeterOverlayWidget getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryListActivity_MetaProducer extends MetaProducer<JobHistoryListActivity> {
        public JobHistoryListActivity getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_activities_job_ViewJobActivity_MetaProducer extends MetaProducer<ViewJobActivity> {
        public ViewJobActivity getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_job_EditJobDetailsFragment_MetaProducer extends MetaProducer<EditJobDetailsFragment> {
        public EditJobDetailsFragment getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_app_Availability_MetaProducer extends MetaProducer<Availability> {
        public Availability getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_utils_StopsController_MetaProducer extends MetaProducer<StopsController> {
        public StopsController getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_MetaProducer extends MetaProducer<JobFinisherFragment> {
        public JobFinisherFragment getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_fsm_InstructionTypeFactory_MetaProducer extends MetaProducer<InstructionTypeFactory> {
        public InstructionTypeFactory getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_CountdownTimerFragment_MetaProducer extends MetaProducer<CountdownTimerFragment> {
        public CountdownTimerFragment getInstance();
        
    }
    /**
     * Same narrowing as the interceptor producer. JsonManager becomes DriverJsonManager, which
     * must stay a subtype of JsonManager for this to compile.
     */
    public interface com_telsaria_taxi_mobile_driver_json_DriverJsonManager_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_json_JsonManager_MetaProducer {
        public DriverJsonManager getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_orm_entity_Address_MetaProducer extends MetaProducer<Address> {
        public Address getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_rest_pojo_PrebooksHeatZoneDriverInfo_MetaProducer extends MetaProducer<PrebooksHeatZoneDriverInfo> {
        public PrebooksHeatZoneDriverInfo getInstance();
        
    }
    /**
     * Keeps the parent's DbManager return type. The DriverDbManager producer further down is a
     * separate interface and does not extend this one.
     */
    public interface com_telsaria_china_orm_DbManager_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_orm_DbManager_MetaProducer {
        @Override
        public DbManager getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_rest_pojo_driver_payment_DriverBalance_MetaProducer extends MetaProducer<DriverBalance> {
        public DriverBalance getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_rest_pojo_SystemSettings_MetaProducer extends MetaProducer<SystemSettings> {
        public SystemSettings getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_orm_entity_SignatureMethod_MetaProducer extends MetaProducer<SignatureMethod> {
        public SignatureMethod getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_utils_AndroidUtils_MetaProducer extends MetaProducer<AndroidUtils> {
        public AndroidUtils getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_orm_entity_Driver_MetaProducer extends MetaProducer<Driver> {
        public Driver getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_activities_job_TaximeterActivity_MetaProducer extends MetaProducer<TaximeterActivity> {
        public TaximeterActivity getInstance();
        
    }
    /**
     * Three overloads, chosen at compile time by argument list: six arguments, two, or four. Only
     * this six-argument form takes an Account and a Service. A new overload must differ in
     * parameter count or types from all three, or the class no longer compiles. The trailing job,
     * forced and eta flags are all boolean, so swapping them at a call site compiles unchanged.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_job_SyncJobAction_MetaProducer extends MetaProducer<SyncJobAction> {
        public SyncJobAction getInstance(
                UUID jobId,
                Account account,
                Service service,
                boolean job,
                boolean forced,
                boolean eta
        );
        /**
         * A call with just a UUID and one boolean binds here. That boolean is forced, not job or
         * eta.
         */
        public SyncJobAction getInstance(
                UUID jobId,
                boolean forced
        );
        /**
         * Three booleans in a row: forced, notifyAboutChanges, checkGlobalSettings. Reordering
         * them at a call site is not caught by the compiler.
         */
        public SyncJobAction getInstance(
                UUID jobId,
                boolean forced,
                boolean notifyAboutChanges,
                boolean checkGlobalSettings
        );
        
    }
    public interface com_telsaria_taxi_mobile_driver_actions_job_CheckActiveJobsAction_MetaProducer extends MetaProducer<CheckActiveJobsAction> {
        public CheckActiveJobsAction getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_orm_entity_Stop_MetaProducer extends MetaProducer<Stop> {
        public Stop getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_activities_job_DoingJobDetailsActivity_MetaProducer extends MetaProducer<DoingJobDetailsActivity> {
        public DoingJobDetailsActivity getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_app_payment_StripeCCProviderManager_MetaProducer extends MetaProducer<StripeCCProviderManager> {
        public StripeCCProviderManager getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_actions_chat_controller_SyncAsReadChatMessagesAction_MetaProducer extends MetaProducer<SyncAsReadChatMessagesAction> {
        public SyncAsReadChatMessagesAction getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_activities_job_OfferJobActivity_MetaProducer extends MetaProducer<OfferJobActivity> {
        public OfferJobActivity getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_job_EditStopFragment_MetaProducer extends MetaProducer<EditStopFragment> {
        public EditStopFragment getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_job_TaximeterFragment_MetaProducer extends MetaProducer<TaximeterFragment> {
        public TaximeterFragment getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_actions_job_extra_GetExtraTemplatesAction_MetaProducer extends MetaProducer<GetExtraTemplatesAction> {
        public GetExtraTemplatesAction getInstance();
        /**
         * Both forms stay available. Callers of the no-argument form pass no forceRefresh value.
         * Removing either form breaks the callers that use it.
         */
        public GetExtraTemplatesAction getInstance(
                boolean forceRefresh
        );
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_VoiceControlFragment_MetaProducer extends MetaProducer<VoiceControlFragment> {
        public VoiceControlFragment getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_services_RelateToAreaService_MetaProducer extends MetaProducer<RelateToAreaService> {
        public RelateToAreaService getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_orm_entity_RankServiceQueue_MetaProducer extends MetaProducer<RankServiceQueue> {
        public RankServiceQueue getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_actions_fsm_handlers_GoOnlineAction_MetaProducer extends MetaProducer<GoOnlineAction> {
        public GoOnlineAction getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_attachment_JobPhotosFragment_MetaProducer extends MetaProducer<JobPhotosFragment> {
        public JobPhotosFragment getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_activities_chat_PassengerChatActivity_MetaProducer extends MetaProducer<PassengerChatActivity> {
        public PassengerChatActivity getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_orm_entity_Price_MetaProducer extends MetaProducer<Price> {
        public Price getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_activities_zones_RankServiceQueuesActivity_MetaProducer extends MetaProducer<RankServiceQueuesActivity> {
        public RankServiceQueuesActivity getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_rest_pojo_JobHistoryItem_MetaProducer extends MetaProducer<JobHistoryItem> {
        public JobHistoryItem getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_orm_entity_Passenger_MetaProducer extends MetaProducer<Passenger> {
        public Passenger getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_actions_fsm_SyncInstructionAction_MetaProducer extends MetaProducer<SyncInstructionAction> {
        public SyncInstructionAction getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_payment_FinalPriceDialogFragment_MetaProducer extends MetaProducer<FinalPriceDialogFragment> {
        public FinalPriceDialogFragment getInstance();
        
    }
    public interface com_telsaria_china_log_Logger_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_log_Logger_MetaProducer {
        @Override
        public Logger getInstance();
        
    }
    public interface retrofit_RequestInterceptor_MetaProducer extends ChinaAppScope_Metacode.retrofit_RequestInterceptor_MetaProducer {
        @Override
        public RequestInterceptor getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_job_JobDetailsFragment_MetaProducer extends MetaProducer<JobDetailsFragment> {
        public JobDetailsFragment getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_dialogs_job_editor_EditExtraDialog_MetaProducer extends MetaProducer<EditExtraDialog> {
        public EditExtraDialog getInstance();
        
        /**
         * Two forms: no arguments, or the template list, a position, the Extra and jpoHash. These
         * four parameters have distinct types, so the compiler checks their order.
         */
        public EditExtraDialog getInstance(
                List<ExtraTemplate> extraTemplates,
                int extraTemplatePositionInCache,
                Extra extra,
                String jpoHash
        );
        
    }
    /**
     * Narrows the parent's AlertManager producer to DriverAlertManager. This compiles only while
     * DriverAlertManager is a subtype of the parent's return type.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_ui_AlertManager_MetaProducer {
        public DriverAlertManager getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_activities_job_FinishJobActivity_MetaProducer extends MetaProducer<FinishJobActivity> {
        public FinishJobActivity getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DriverAtPickupAction_MetaProducer extends MetaProducer<DriverAtPickupAction> {
        public DriverAtPickupAction getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_chat_PassengerChatFragment_MetaProducer extends MetaProducer<PassengerChatFragment> {
        public PassengerChatFragment getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneFragment_MetaProducer extends MetaProducer<PrebooksHeatZoneFragment> {
        public PrebooksHeatZoneFragment getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_presenters_GeneralScreenPresenter_MetaProducer extends MetaProducer<GeneralScreenPresenter> {
        public GeneralScreenPresenter getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_dialogs_DeclineJobDialogFragment_MetaProducer extends MetaProducer<DeclineJobDialogFragment> {
        public DeclineJobDialogFragment getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_actions_fsm_handlers_StatusChangedAction_MetaProducer extends MetaProducer<StatusChangedAction> {
        public StatusChangedAction getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_orm_entity_MeetingBoard_MetaProducer extends MetaProducer<MeetingBoard> {
        public MeetingBoard getInstance();
        
    }
    /**
     * For a nested class, the outer and inner names are joined with an underscore. This keeps the
     * interface distinct from the producer for JobFinisherFragment itself.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_FinishJobConfirmDialog_MetaProducer extends MetaProducer<JobFinisherFragment.FinishJobConfirmDialog> {
        public JobFinisherFragment.FinishJobConfirmDialog getInstance();
        
    }
    /**
     * There is no no-argument form, so a DriverDbManager is obtained only with a database name and
     * a version. This extends plain MetaProducer rather than the parent's DbManager producer. It
     * is therefore not interchangeable with the DbManager producer declared above.
     */
    public interface com_telsaria_taxi_mobile_driver_orm_DriverDbManager_MetaProducer extends MetaProducer<DriverDbManager> {
        public DriverDbManager getInstance(
                String name,
                int version
        );
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_MapFragment_MetaProducer extends MetaProducer<MapFragment> {
        public MapFragment getInstance();
        
    }
    public interface com_telsaria_taxi_mobile_driver_ui_activities_LoginActivity_MetaProducer extends MetaProducer<LoginActivity> {
        public LoginActivity getInstance();
        
    }
}
